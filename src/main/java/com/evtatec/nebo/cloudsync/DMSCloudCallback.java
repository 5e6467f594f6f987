/*
 * Adapts the cloud sync engine's callback interface to the app. Questions about cloud state go to
 * the CloudManager singleton. Cursor, paths, extension and per-notebook sync results are forwarded
 * to the LibraryRepository given at construction. Progress reports and token or permission
 * problems become events posted on MainThreadBus, and deleteLocally is the only method that hands
 * its work to the main thread.
 */
package com.evtatec.nebo.cloudsync;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.dms.cloud.common.IDMSCloudCallback;
import com.evtatec.nebo.dms.core.LibraryRepository;
import com.evtatec.nebo.dms.core.model.CollectionModel;
import com.evtatec.nebo.dms.event.OnGlobalNotebookSyncProgressEvent;
import com.evtatec.nebo.dms.event.OnNotebookSyncProgressEvent;
import com.evtatec.nebo.events.OnCloudTokenInvalidEvent;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.nebo.utils.Session;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.dms.Notebook;

public class DMSCloudCallback implements IDMSCloudCallback {


    /**
     * Used only to query CloudManager and UserData, which take it as an argument.
     */
    private Context mContext;
    /**
     * Target of every library-related callback; this class adds no state of its own.
     */
    private LibraryRepository mLibraryRepository;

    public DMSCloudCallback(Context context, LibraryRepository libraryRepository) {
        mContext = context;
        mLibraryRepository = libraryRepository;
    }

    @Override
    public boolean isCloudEnabled() {
        // Reports whether a cloud provider is connected, not whether the network is up.
        return CloudManager.getInstance().isCloudConnected(mContext);
    }

    @Override
    public boolean isSyncOverCellularEnabled() {
        return CloudManager.getInstance().isSyncOverCellularEnabled(mContext);
    }

    @Override
    public String getCursor() {
        // The sync cursor is stored by the repository, so getCursor returns whatever setCursor
        // last saved there.
        return mLibraryRepository.getCursor();
    }

    @Override
    public void setCursor(String cursor) {
        mLibraryRepository.setCursor(cursor);
    }

    @Override
    public String getRootPath() {
        return mLibraryRepository.getRootPath();
    }

    @Override
    public String getCloudRootPath() {
        return mLibraryRepository.getCloudRootPath();
    }

    @Override
    public String getExtension() {
        return mLibraryRepository.getExtension();
    }

    @Override
    public void onNotebookUpdated(Notebook notebook) {
        // Only the notebook's key is passed on; the repository looks up the rest itself.
        mLibraryRepository.onNotebookUpdated(notebook.key());
    }

    @Override
    public void onNotebookStartSyncing(NotebookKey notebookKey) {
        mLibraryRepository.onNotebookStartSyncing(notebookKey);
    }

    @Override
    public void onSyncFailed(NotebookKey notebookKey) {
        // The repository has no separate failure hook, so a failed sync is treated as a cancelled
        // one.
        mLibraryRepository.onNotebookCancelSync(notebookKey);
    }

    @Override
    public void deleteLocally(NotebookKey notebookKey) {
        // run the deletion on the main thread
        new Handler(Looper.getMainLooper()).post(() -> {
            // The notebook's collection is looked up first, to decide whether removing the
            // notebook would leave it empty.
            CollectionKey collectionKey = mLibraryRepository.getCollectionKeyFromNotebookKey(notebookKey);
            final CollectionModel collectionModel = mLibraryRepository.findCollection(collectionKey);
            // A collection whose only child is this notebook is deleted whole. With three
            // children, or when no collection is found, only the notebook is deleted.
            if (collectionModel != null && collectionModel.getChildList().size() == 1) {
                mLibraryRepository.deleteCollection(collectionKey);
            } else {
                mLibraryRepository.deleteNotebook(notebookKey);
            }
        });
    }

    @Override
    public void onInsufficientSpace() {
        // Nothing to do here.
    }

    @Override
    public void onDriveCredentialsError() {
        // Nothing to do here.
    }

    @Override
    public void onDownloadComplete(NotebookKey notebookKey) {
        mLibraryRepository.onDownloadComplete(notebookKey);
    }

    @Override
    public void onUploadComplete(NotebookKey notebookKey, String newRevision, String fullId) {
        mLibraryRepository.onUploadComplete(notebookKey, newRevision, fullId);
    }

    @Override
    public void onDeleteComplete(NotebookKey notebookKey) {
        mLibraryRepository.onDeleteComplete(notebookKey);
    }

    @Override
    public void onDeleteComplete(CollectionKey collectionKey) {
        mLibraryRepository.onDeleteComplete(collectionKey);
    }

    @Override
    public void onMoveComplete(NotebookKey notebookKey, String pathFrom, String pathTo, String fullId) {
        mLibraryRepository.onMoveComplete(notebookKey, pathFrom, pathTo, fullId);
    }

    @Override
    public void onMoveComplete(CollectionKey collectionKey, String pathFrom, String pathTo, String fullId) {
        mLibraryRepository.onMoveComplete(collectionKey, pathFrom, pathTo, fullId);
    }

    @Override
    public void onDeleteCompleteWithId(String fullId) {
        mLibraryRepository.onDeleteCompleteWithId(fullId);
    }

    @Override
    public void onCloudTokenInvalidated() {
        // The provider is read before disconnecting, so the event can still name the provider that
        // was lost.
        CloudManager.CloudProviderType type = CloudManager.getInstance().getConnectedProvider(mContext);
        CloudManager.getInstance().disconnect(mContext, false);

        // Only for Dropbox is the stored token cleared and the session flag set so the
        // invalidation can be shown to the user.
        if(type.equals(CloudManager.CloudProviderType.Dropbox)){
            UserData.getInstance().setDropboxToken(mContext, null);
            Session.needToDisplayDropboxTokenInvalidated = true;
        }

        MainThreadBus.eventBus.post(new OnCloudTokenInvalidEvent(type));
    }

    @Override
    public void onInsufficientPermission(Intent intent) {
        CloudManager.CloudProviderType type = CloudManager.getInstance().getConnectedProvider(mContext);
        CloudManager.getInstance().disconnect(mContext, false);
        // Same disconnect as for an invalid token, but the event carries the given intent and no
        // stored token is cleared.
        MainThreadBus.eventBus.post(new OnCloudTokenInvalidEvent(type, intent));
    }

    @Override
    public void onGlobalNotebookDownloadProgressed(int currentDownloadCount, int totalDownloadCount, int currentNotebookCount, int totalNotebookCount, NotebookKey notebookKey, int progress, int max) {
        // The final argument tags the direction: 1 for download here, 0 for upload, -1 when a
        // global sync starts.
        MainThreadBus.eventBus.post(new OnGlobalNotebookSyncProgressEvent(currentDownloadCount, totalDownloadCount, currentNotebookCount, totalNotebookCount, notebookKey, progress, max, 1));
    }

    @Override
    public void onGlobalNotebookUploadProgressed(int currentUploadCount, int totalUploadCount, int currentNotebookCount, int totalNotebookCount, NotebookKey notebookKey, int progress, int max) {
        MainThreadBus.eventBus.post(new OnGlobalNotebookSyncProgressEvent(currentUploadCount, totalUploadCount, currentNotebookCount, totalNotebookCount, notebookKey, progress, max, 0));
    }

    @Override
    public void onGlobalNotebookStartProgressed(int totalNotebookCount) {
        // Only the total notebook count varies; the other arguments are fixed, with a null key and
        // the -1 start tag.
        MainThreadBus.eventBus.post(new OnGlobalNotebookSyncProgressEvent(totalNotebookCount, 0, 100, 0, null,0, 0, -1));
    }

    @Override
    public void onNotebookDownloadProgressed(NotebookKey notebookKey, int progress, int max) {
        // Per-notebook progress uses the same tags as the global events: 1 for download, 0 for
        // upload.
        MainThreadBus.eventBus.post(new OnNotebookSyncProgressEvent(notebookKey, progress, max, 1));
    }

    @Override
    public void onNotebookUploadProgressed(NotebookKey notebookKey, int progress, int max) {
        MainThreadBus.eventBus.post(new OnNotebookSyncProgressEvent(notebookKey, progress, max, 0));
    }
}
