package com.evtatec.atk.resourcemanager.callback;

import com.evtatec.atk.resourcemanager.Language;

/**
 * <p>
 * This interface define a callback informing a download progression for a given language.
 * </p>
 * <p>
 * It can be used to inform UI (for instance an activity displaying a progress bar during download).
 * </p>
 */
public interface DownloadCallback {

    /**
     * Notify the download success.
     *
     * @param item the current item downloaded.
     */
    void onLanguageDownloadSuccess(Language item);

    /**
     * Notify the progress of the current language.
     *
     * @param language language to download.
     * @param progress current progress step.
     * @param max      max progress step.
     */
    void onLanguageDownloadProgress(Language language, int progress, int max);

    /**
     * Notify cancellation of the current language.
     *
     * @param language language to download.
     */
    void onLanguageDownloadCanceled(Language language);

    /**
     * Notify download error.
     *
     * @param language language to download.
     * @param throwable the error.
     */
    void onLanguageDownloadError(Language language, Throwable throwable);

    /**
     * Notify listener that the listener has been removed.
     *
     * @param language language to download.
     */
    void onRemoveCallback(Language language);
}
