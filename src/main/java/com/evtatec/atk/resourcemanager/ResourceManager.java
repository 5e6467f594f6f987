package com.evtatec.atk.resourcemanager;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * @hide
 */
public interface ResourceManager {

    /**
     * Provider for {@link ResourceManager}.
     */
    @FunctionalInterface
    interface Provider {

        /**
         * Implementations must return a non-null manager. Being a functional interface, a provider
         * can be given as a lambda or method reference.
         */
        @NonNull
        ResourceManager provideResourceManager();

    }

    /**
     * Add a callback for global download events.
     *
     * @param downloadsCallback Callback for download events.
     */
    void addDownloadsCallback(@NonNull GlobalDownloadsCallback downloadsCallback);

    /**
     * Remove the callback added by {@link ResourceManager#addDownloadsCallback(GlobalDownloadsCallback)}.
     *
     * @param downloadsCallback Download callback previously added.
     */
    void removeDownloadsCallback(@NonNull GlobalDownloadsCallback downloadsCallback);

    /**
     * Download the language corresponding to the
     * following {@link Language} parameter.
     *
     * @param language {@link Language} to download.
     */
    void downloadLanguage(@NonNull Language language);

    /**
     * Cancel the download of a language.
     *
     * @param language {@link Language} to cancel.
     */
    void cancelDownload(@NonNull Language language);

    /**
     * Get all current downloads.
     *
     * @return List of current download(s).
     */
    @NonNull
    List<Language> getCurrentDownloads();

    /**
     * Delete the language that matches
     * the following @param language.
     *
     * @param language {@link Language} to delete.
     */
    void deleteLanguage(@NonNull Language language);

    /**
     * Get the paths of the configuration files.
     *
     * @return List of configuration paths.
     */
    @NonNull
    List<String> getConfPaths();

    /**
     * Update the local list
     * of remote languages.
     *
     * @return The latest repository path.
     */
    String updateLanguageList();

}
