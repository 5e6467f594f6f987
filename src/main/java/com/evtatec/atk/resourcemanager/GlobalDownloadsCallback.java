/*
 * Defines the callbacks for the lifecycle of one language download: start, progress as a count
 * against a total, success, error with its exception, and cancellation.
 */
package com.evtatec.atk.resourcemanager;

public interface GlobalDownloadsCallback {

    void onLanguageDownloadStart(Language language);

    void onLanguageDownloadSuccess(Language language);

    void onLanguageDownloadError(Language language, Exception e);

    void onLanguageDownloadProgress(Language language, int progress, int total);

    void onLanguageDownloadCanceled(Language language);
}
