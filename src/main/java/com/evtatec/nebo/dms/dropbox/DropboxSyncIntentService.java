/*
 * The Dropbox version of the shared sync service. It supplies a downloader built on the shared
 * DropboxClient instance and a new uploader. Every sync event, progress report, error and the
 * cellular setting is forwarded unchanged to the matching static method of DropboxCallback. The
 * base service decides when these hooks are called.
 */
package com.evtatec.nebo.dms.dropbox;

import com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService;
import com.evtatec.nebo.dms.cloud.common.api.Downloader;
import com.evtatec.nebo.dms.cloud.common.api.Uploader;
import com.evtatec.nebo.dms.dropbox.api.DropboxDownloader;
import com.evtatec.nebo.dms.dropbox.api.DropboxUploader;
import com.evtatec.snt.core.NotebookKey;

import org.jetbrains.annotations.NotNull;

public class DropboxSyncIntentService extends BaseSyncIntentService {

    @Override
    protected Downloader getDownloader() {
        // Each call builds a new downloader, while the client is the shared singleton.
        return new DropboxDownloader(DropboxClient.getInstance());
    }

    @Override
    protected Uploader getUploader() {
        // A new uploader is made per call, without the client that the downloader gets.
        return new DropboxUploader();
    }

    @Override
    protected void onNotebookStartSyncing(@NotNull NotebookKey notebookKey) {
        DropboxCallback.onNotebookStartSyncing(notebookKey);
    }

    @Override
    protected void onUploadComplete(@NotNull NotebookKey notebookKey, @NotNull String remoteNotebookRootPath, @NotNull String globalId) {
        DropboxCallback.onUploadComplete(notebookKey, remoteNotebookRootPath, globalId);
    }

    @Override
    protected void onDownloadComplete(@NotNull NotebookKey notebookKey) {
        DropboxCallback.onDownloadComplete(notebookKey);
    }

    @Override
    protected void onSyncFailed(@NotNull NotebookKey notebookKey) {
        DropboxCallback.onSyncFailed(notebookKey);
    }

    @Override
    protected void handleError(@NotNull Exception exception) {
        // Errors are handed to DropboxCallback without being handled here.
        DropboxCallback.handleDropboxError(exception);
    }

    @Override
    protected boolean isSyncOverCellularEnabled() {
        // The sync setting comes from DropboxCallback each time it is asked for, so a change
        // applies to the next check.
        return DropboxCallback.isSyncOverCellularEnabled();
    }

    @Override
    protected void onGlobalNotebookDownloadProgressed(int downloadedBytes, int totalBytes, int downloadedNotebooks, int totalNotebooks, @NotNull NotebookKey notebookKey, int notebookDownloadedBytes, int notebookTotalBytes) {
        // The overall totals and this notebook's own byte counts are passed in the same order they
        // arrive.
        DropboxCallback.onGlobalNotebookDownloadProgressed(downloadedBytes, totalBytes, downloadedNotebooks, totalNotebooks, notebookKey, notebookDownloadedBytes, notebookTotalBytes);
    }

    @Override
    protected void onNotebookDownloadProgressed(@NotNull NotebookKey notebookKey, int downloadedBytes, int totalBytes) {
        // The progress of a single notebook is forwarded as raw byte counts, not as a percentage.
        DropboxCallback.onNotebookDownloadProgressed(notebookKey, downloadedBytes, totalBytes);
    }

    @Override
    protected void onGlobalNotebookUploadProgressed(int uploadedBytes, int totalBytes, int uploadedNotebooks, int totalNotebooks, @NotNull NotebookKey notebookKey, int notebookUploadedBytes, int notebookTotalBytes) {
        DropboxCallback.onGlobalNotebookUploadProgressed(uploadedBytes, totalBytes, uploadedNotebooks, totalNotebooks, notebookKey, notebookUploadedBytes, notebookTotalBytes);
    }

    @Override
    protected void onNotebookUploadProgressed(@NotNull NotebookKey notebookKey, int uploadedBytes, int totalBytes) {
        DropboxCallback.onNotebookUploadProgressed(notebookKey, uploadedBytes, totalBytes);
    }

}
