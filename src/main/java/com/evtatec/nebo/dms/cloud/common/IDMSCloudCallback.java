/*
 * Declares the callbacks a cloud sync backend reports to: per-notebook and overall progress,
 * completion of uploads, downloads, moves and deletes, failures and account errors, plus the
 * settings and paths it reads. Several methods share their signatures with the abstract hooks of
 * BaseSyncIntentService.
 */
package com.evtatec.nebo.dms.cloud.common;

import android.content.Intent;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.dms.Notebook;

public interface IDMSCloudCallback {

    /**
     * When called from BaseSyncIntentService, fileSize is passed as 100 and completedSize as a
     * percentage, not as byte counts.
     */
    void onNotebookUploadProgressed(NotebookKey notebookKey, int fileSize, int completedSize);
    void onNotebookDownloadProgressed(NotebookKey notebookKey, int fileSize, int completedSize);
    void onNotebookStartSyncing(NotebookKey notebookKey);
    /**
     * itemProgress is the overall percentage computed from completed and total byte sizes;
     * progress is the current notebook's percentage.
     */
    void onGlobalNotebookUploadProgressed(int numberOfItems, int itemsProcessed, int maxItemProgress, int itemProgress, NotebookKey notebookKey, int maxProgress, int progress);
    void onGlobalNotebookDownloadProgressed(int numberOfItems, int itemsProcessed, int maxItemProgress, int itemProgress, NotebookKey notebookKey, int maxProgress, int progress);
    void onGlobalNotebookStartProgressed(int numberOfItemsToSync);
    void onUploadComplete(NotebookKey notebookKey, String cloudRevision, String fileId);
    void onDownloadComplete(NotebookKey notebookKey);
    /**
     * One overload reports a notebook by key and the other a collection by key.
     */
    void onMoveComplete(NotebookKey notebookKey, String cloudRevision, String cloudId, String trashedCloudId);
    void onMoveComplete(CollectionKey key, String cloudRevision, String cloudId, String oldCloudId);
    void onDeleteComplete(NotebookKey notebookKey);
    void onDeleteCompleteWithId(String cloudId);
    void onDeleteComplete(CollectionKey key);
    void onSyncFailed(NotebookKey notebookKey);
    void onCloudTokenInvalidated();
    void onDriveCredentialsError();
    void onInsufficientPermission(Intent intent);
    void onInsufficientSpace();
    void onNotebookUpdated(Notebook notebook);
    void deleteLocally(NotebookKey notebookKey);
    boolean isCloudEnabled();
    boolean isSyncOverCellularEnabled();
    String getCursor();
    void setCursor(String cursor);
    String getRootPath();
    String getCloudRootPath();
    String getExtension();
}
