/*
 * Plugs Google Drive into the shared sync service. The base class runs the sync and asks this
 * subclass for a Drive-backed downloader and uploader. Every status, progress, error and
 * cellular-policy hook here is forwarded unchanged to the matching static method of
 * GDriveCallback. Each getter builds a new transfer object around the Drive client that the
 * DriveLoginHelper instance holds for this context, so this class keeps no transfer state between
 * calls.
 */
package com.evtatec.nebo.dms.gdrive;

import com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService;
import com.evtatec.nebo.dms.cloud.common.api.Downloader;
import com.evtatec.nebo.dms.cloud.common.api.Uploader;
import com.evtatec.nebo.dms.gdrive.api.GDriveDownloader;
import com.evtatec.nebo.dms.gdrive.api.GDriveUploader;
import com.evtatec.snt.core.NotebookKey;

public class GDriveSyncIntentService extends BaseSyncIntentService {

    @Override
    protected Downloader getDownloader() {
        return new GDriveDownloader(DriveLoginHelper.getInstance(this).getDriveService());
    }

    @Override
    protected Uploader getUploader() {
        // Uses the same Drive client as the downloader, and each new uploader starts with its
        // cancel flag cleared.
        return new GDriveUploader(DriveLoginHelper.getInstance(this).getDriveService());
    }

    @Override
    protected void onNotebookStartSyncing(NotebookKey notebookKey) {
        GDriveCallback.onNotebookStartSyncing(notebookKey);
    }

    @Override
    protected void onUploadComplete(NotebookKey notebookKey, String str, String str1) {
        GDriveCallback.onUploadComplete(notebookKey, str, str1);
    }

    @Override
    protected void onDownloadComplete(NotebookKey notebookKey) {
        GDriveCallback.onDownloadComplete(notebookKey);
    }

    @Override
    protected void onSyncFailed(NotebookKey notebookKey) {
        GDriveCallback.onSyncFailed(notebookKey);
    }

    @Override
    protected void handleError(Exception e) {
        GDriveCallback.handleDriveError(e);
    }

    @Override
    protected boolean isSyncOverCellularEnabled() {
        return GDriveCallback.isSyncOverCellularEnabled();
    }

    @Override
    protected void onGlobalNotebookDownloadProgressed(int i, int i1, int i2, int i3, NotebookKey notebookKey, int i4, int i5) {
        GDriveCallback.onGlobalNotebookDownloadProgressed(i, i1, i2, i3, notebookKey, i4, i5);
    }

    @Override
    protected void onNotebookDownloadProgressed(NotebookKey notebookKey, int i, int i1) {
        GDriveCallback.onNotebookDownloadProgressed(notebookKey, i, i1);
    }

    @Override
    protected void onGlobalNotebookUploadProgressed(int i, int i1, int i2, int i3, NotebookKey notebookKey, int i4, int i5) {
        GDriveCallback.onGlobalNotebookUploadProgressed(i, i1, i2, i3, notebookKey, i4, i5);
    }

    @Override
    protected void onNotebookUploadProgressed(NotebookKey notebookKey, int i, int i1) {
        GDriveCallback.onNotebookUploadProgressed(notebookKey, i, i1);
    }

}
