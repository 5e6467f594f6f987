package com.evtatec.atk.resourcemanager.internal.manager;

import android.app.Application;
import android.util.Log;

import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.internal.DownloadListener;
import com.evtatec.atk.resourcemanager.internal.bean.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * To recognize the local language or remote language, we need previously make sure that language is
 * already downloaded. This code handles a series of downloads in background.
 */
public class ServerLanguagesManager {

    private static final String TAG = "ServerLanguagesManager";

    // set of GlobalDownloadsCallbacks that have been explicitly registered
    private final Set<GlobalDownloadsCallback> mDownloadsCallbacks;

    private final RepositoryManager mRepositoryManager;

    private final LanguagesDownloadManager mLanguagesDownloadManager;

    /**
     * Fans each download event out to every registered callback. Where a callback throws, the
     * exception goes back to that same callback as a download error (an exception from the error
     * handler itself is only logged), and the remaining callbacks are still notified.
     */
    private final DownloadListener mDownloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(Language language) {
            for (GlobalDownloadsCallback downloadsCallback : mDownloadsCallbacks) {
                try {
                    downloadsCallback.onLanguageDownloadStart(language);
                } catch (Exception e) {
                    Log.e(TAG, "Something went wrong while starting the download of a language "
                            + language, e);
                    dispatchException(downloadsCallback, language, e);
                }
            }
        }

        @Override
        public void onDownloadProgress(Language language, int downloaded, int total) {
            for (GlobalDownloadsCallback downloadsCallback : mDownloadsCallbacks) {
                try {
                    downloadsCallback.onLanguageDownloadProgress(language, downloaded, total);
                } catch (Exception e) {
                    Log.e(TAG, "Something went wrong during language download " + language, e);
                    dispatchException(downloadsCallback, language, e);
                }
            }
        }

        // Per-file completion goes only to the download manager and is never passed to callbacks.
        // Any failure here is logged and swallowed.
        @Override
        public void onDownloadEachFileSuccess(Language language, long fileTotalLenght) {
            try {
                mLanguagesDownloadManager.processEachFileDownload(language, fileTotalLenght);
            } catch (Exception e) {
                Log.e(TAG, "Something went wrong on onDownloadEachFileSuccess of repositoryManager"
                        + e.getMessage(), e);
            }
        }

        @Override
        public void onDownloadSuccess(Language language) {
            // get info
            DownloadInfo downloadInfo = mLanguagesDownloadManager.getDownloadInfo(language);
            // If we have more than one folder, it means the language zip file contains multiples language zip packages. They are batched, so we need
            // to keep track of them all
            if (downloadInfo != null) {
                // Each folder in a batched package is registered as its own Language, so a package
                // with two folders makes two repository updates. A failing folder does not stop
                // the others, and its error is reported under the requested language, not the
                // folder's.
                for (String folder : downloadInfo.getFolders()) {
                    final Language resourceLanguage = new Language(folder);
                    try {
                        mRepositoryManager.onDownloadSuccess(resourceLanguage, downloadInfo);
                    } catch (Exception e) {
                        Log.e(TAG, "Something went wrong on onDownloadSuccess of repositoryManager" + e.getMessage(), e);
                        for (GlobalDownloadsCallback downloadsCallback : mDownloadsCallbacks) {
                            dispatchException(downloadsCallback, language, e);
                        }
                    }
                }
            }

            // With no callbacks, the repository updates above still happen, but the refreshed
            // language view is skipped because nobody would receive it.
            if (mDownloadsCallbacks.isEmpty()) {
                return;
            }

            // compute updated language view
            Language updatedLanguage = language;
            // If the refresh fails, callbacks first get an error and then still get success,
            // carrying the language as it was passed in.
            try {
                updatedLanguage = mRepositoryManager.updateLanguage(language);
            } catch (IOException e) {
                Log.e(TAG, "Something went wrong on updateLanguage" + e.getMessage(), e);
                for (GlobalDownloadsCallback downloadsCallback : mDownloadsCallbacks) {
                    dispatchException(downloadsCallback, language, e);
                }

            }

            for (GlobalDownloadsCallback downloadsCallback : mDownloadsCallbacks) {
                try {
                    downloadsCallback.onLanguageDownloadSuccess(updatedLanguage);
                } catch (Exception e) {
                    Log.e(TAG, "Something went wrong during onLanguageDownloadSuccess" + e.getMessage(), e);
                    dispatchException(downloadsCallback, language, e);
                }

            }
        }

        @Override
        public void onDownloadError(Language language, Exception error) {
            // The repository refresh only runs when someone is listening. If it fails, callbacks
            // receive the unrefreshed language.
            if (mDownloadsCallbacks.size() > 0) {
                try {
                    language = mRepositoryManager.updateLanguage(language);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }

                for (GlobalDownloadsCallback downloadsCallback : mDownloadsCallbacks) {
                    try {
                        downloadsCallback.onLanguageDownloadError(language, error);
                    } catch (Exception e) {
                        Log.e(TAG, "Something went wrong during onLanguageDownloadError" + e.getMessage(), e);
                    }
                }
            }
        }

        @Override
        public void onDownloadCanceled(Language language) {
            if (mDownloadsCallbacks.size() > 0) {
                try {
                    language = mRepositoryManager.updateLanguage(language);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }

                for (GlobalDownloadsCallback downloadsCallback : mDownloadsCallbacks) {
                    try {
                        downloadsCallback.onLanguageDownloadCanceled(language);
                    } catch (Exception e) {
                        Log.e(TAG, "Something went wrong during onLanguageDownloadCanceled" + e.getMessage(), e);
                        dispatchException(downloadsCallback, language, e);
                    }
                }
            }

        }

        // Callback failures reuse the same error path as a failed download, so a callback cannot
        // tell the two apart.
        private void dispatchException(GlobalDownloadsCallback downloadsCallback,
                                       Language language, Exception exception) {
            downloadsCallback.onLanguageDownloadError(language, exception);
        }

    };

    /**
     * Constructor
     *
     * @param application     Application
     * @param repositoryManager RepositoryManager instance.
     * @param cacheDir         File object handed to the download manager
     */
    public ServerLanguagesManager(Application application, RepositoryManager repositoryManager
            , File cacheDir) {
        // The copy-on-write set lets dispatch loops iterate a snapshot while callbacks are added
        // or removed from other threads, without ConcurrentModificationException. Being a set, it
        // ignores duplicate registrations, so one callback receives one notification per event.
        mDownloadsCallbacks = new CopyOnWriteArraySet<GlobalDownloadsCallback>();
        mRepositoryManager = repositoryManager;
        // The listener is attached here, so events reach any callback as soon as it is added.
        mLanguagesDownloadManager = new LanguagesDownloadManager(application, mRepositoryManager, cacheDir);
        mLanguagesDownloadManager.addDownloadListener(mDownloadListener);
    }

    /**
     * add GlobalDownloadsCallback for monitoring the downloads.
     *
     * @param callback GlobalDownloadsCallback object
     */
    public void addDownloadsCallbacks(GlobalDownloadsCallback callback) {
        mDownloadsCallbacks.add(callback);
    }

    /**
     * Remove Global downloads callbacks
     *
     * @param callback {@link GlobalDownloadsCallback}
     */
    public void removeDownloadsCallbacks(GlobalDownloadsCallback callback) {
        mDownloadsCallbacks.remove(callback);
    }

    /**
     * Returns the number of {@link GlobalDownloadsCallback}
     *
     * @return the current number of registered
     * {@link GlobalDownloadsCallback} objects
     */
    public int getNumOfResourceManagerDownloadCallbacks() {
        return this.mDownloadsCallbacks.size();
    }

    /**
     * Downloads the given language and notifies the registered callbacks with events during the download.
     *
     * @param language {@link Language} to be downloaded.
     */
    public void download(Language language) {
        mLanguagesDownloadManager.download(language);
    }

    /**
     * Cancels the download of the given language with this resource manager.
     *
     * @param language to be canceled on downloading progress.
     */
    public void cancelDownload(Language language) {
        mLanguagesDownloadManager.cancelDownload(language);
    }

    /**
     * Gets the set of languages that are currently downloading.
     *
     * @return a Set of Language objects currently being downloaded.
     */
    public Set<Language> getCurrentDownloads() {
        return mLanguagesDownloadManager.getCurrentDownloads();
    }

    /**
     * Releases the download manager.
     */
    public void release() {
        mLanguagesDownloadManager.release();
    }

}
