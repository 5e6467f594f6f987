/*
 * Queues notebook uploads and downloads as intents for a subclass of this IntentService, which
 * handles them one at a time on its worker thread, while cancel requests act at once in
 * onStartCommand on the main thread. The static helpers pack a CloudNotebook's fields into extras.
 * onStartCommand updates the pending count, total byte size and cancel state as each intent
 * arrives. onHandleIntent later skips canceled entries and dispatches to upload or download, which
 * report progress and results through the abstract hooks. A static running flag under a lock keeps
 * cancel requests from starting the service, and SyncManager turns a list of notebook actions into
 * these requests.
 */
package com.evtatec.nebo.dms.cloud.common;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnCloudSyncCellularChangedEvent;
import com.evtatec.nebo.common.events.OnNetworkStatusChangedEvent;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.dms.cloud.common.api.Cancelable;
import com.evtatec.nebo.dms.cloud.common.api.Downloader;
import com.evtatec.nebo.dms.cloud.common.api.Uploader;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.dms.CloudNotebook;
import com.evtatec.snt.core.dms.CloudNotebookAction;
import com.evtatec.snt.core.dms.Notebook;
import com.evtatec.snt.core.dms.NotebookAction;
import com.evtatec.snt.core.dms.NotebookType;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public abstract class BaseSyncIntentService extends IntentService {

    public static final String TAG = BaseSyncIntentService.class.getSimpleName();

    /**
     * Extra keys are fully qualified so they cannot clash with other extras on the same intent.
     */
    private static final String EXTRA_NOTEBOOK_KEY =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_NOTEBOOK_KEY";

    private static final String EXTRA_NOTEBOOK_FILE_ID =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_NOTEBOOK_FILE_ID";

    private static final String EXTRA_NOTEBOOK_PARENT_ID =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_NOTEBOOK_PARENT_ID";

    private static final String EXTRA_NOTEBOOK_CLOUD_PATH =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_NOTEBOOK_CLOUD_PATH";

    private static final String EXTRA_NOTEBOOK_RELATIVE_PATH =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_NOTEBOOK_RELATIVE_PATH";

    private static final String EXTRA_NOTEBOOK_FULL_PATH =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_NOTEBOOK_FULL_PATH";

    private static final String EXTRA_NOTEBOOK_TEMP_UPLOAD_PATH =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_NOTEBOOK_TEMP_UPLOAD_PATH";

    private static final String EXTRA_NOTEBOOK_NOTEBOOK_SIZE =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_NOTEBOOK_NOTEBOOK_SIZE";

    private static final String EXTRA_NOTEBOOK_LAST_MODIF =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_NOTEBOOK_LAST_MODIF";

    private static final String EXTRA_SYNC_TYPE =
            "com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService.EXTRA_SYNC_TYPE";

    /**
     * Only these three values are accepted by add(); any other sync type is dropped there.
     */
    private static final int SYNC_TYPE_UPLOAD = 0x00000000;

    private static final int SYNC_TYPE_DOWNLOAD = 0x00000001;

    private static final int SYNC_TYPE_CANCEL = 0x00000002;

    /**
     * Static, so it is shared by every subclass; true from onCreate to onDestroy and read by add()
     * under sLock.
     */
    private static boolean mIsRunning;

    private static final Object sLock = new Object();

    /**
     * Registered on the main-thread bus only while the service exists; it cancels all work when
     * the device is offline, or when it is on a non-Wi-Fi network and cellular sync is disabled.
     */
    private Object mBusEventListener = new Object() {
        @Subscribe
        public void onNetworkStatusChangedEvent(OnNetworkStatusChangedEvent event) {
            if (!NetworkUtils.isConnected(BaseSyncIntentService.this)
                    || (!isSyncOverCellularEnabled() && !NetworkUtils.isActiveNetworkWifi(BaseSyncIntentService.this))) {
                cancel(BaseSyncIntentService.this, BaseSyncIntentService.this.getClass());
            }
        }

        @Subscribe
        public void onCloudSyncCellularChangedEvent(OnCloudSyncCellularChangedEvent event) {
            // Uses the flag carried by the event instead of isSyncOverCellularEnabled(), so the
            // decision reflects the setting that just changed.
            if (!event.mSyncOverCellularEnabled && !NetworkUtils.isActiveNetworkWifi(BaseSyncIntentService.this)) {
                cancel(BaseSyncIntentService.this, BaseSyncIntentService.this.getClass());
            }
        }
    };

    /**
     * Incremented for each queued upload or download and decremented for each cancel intent, in
     * onStartCommand; passed to the global progress hooks as the item count.
     */
    private int mNumberOfItemsToSync = 0;
    private int mNumberOfSyncedItems = 0;
    /**
     * Sum of the sizes of queued requests, the denominator of every global progress figure;
     * mCompletedSize grows by each finished item's size.
     */
    private long mTotalSize = 0;
    private long mCompletedSize = 0;
    private String mCurrentNotebookPath = null;
    private Cancelable mCurrentJob = null;
    /**
     * Synchronized because onStartCommand adds to it on the main thread while the worker thread
     * and progress callbacks read it; holds full local paths.
     */
    private List<String> mCanceledNotebooks = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean mIsGloballyCanceled = false;

    // Used to cancel all syncs of one notebook
    public static void cancel(Context context, Class<? extends BaseSyncIntentService> serviceClass, CloudNotebook notebook) {
        // Passes size 0, so handling this cancel leaves mTotalSize unchanged.
        add(context, serviceClass, SYNC_TYPE_CANCEL, notebook.key(), notebook.cloudId(), notebook.parentCloudId(), notebook.getFullCloudPath(), notebook.getRelativePath(), notebook.getFullPath(), notebook.getTempUploadPath(), 0, notebook.getLastModificationDate());
    }

    // Used to cancel all uploads / downloads
    public static void cancel(Context context, Class<? extends BaseSyncIntentService> serviceClass) {
        if (context == null) {
            return;
        }
        add(context, serviceClass, SYNC_TYPE_CANCEL,  null, null, null, null, null, null, null, 0, 0);
    }

    public static void toUpload(Context context, Class<? extends BaseSyncIntentService> serviceClass, CloudNotebook notebook) {
        // Uploads carry the local file size and local modification date, while downloads below
        // carry the cloud size and cloud modification date.
        add(context, serviceClass, SYNC_TYPE_UPLOAD, notebook.key(), notebook.cloudId(), notebook.parentCloudId(), notebook.getFullCloudPath(), notebook.getRelativePath(), notebook.getFullPath(), notebook.getTempUploadPath(), notebook.localFileSize(), notebook.getLastModificationDate());
    }

    public static void toDownload(Context context, Class<? extends BaseSyncIntentService> serviceClass, CloudNotebook notebook) {
        add(context, serviceClass, SYNC_TYPE_DOWNLOAD, notebook.key(), notebook.cloudId(), notebook.parentCloudId(), notebook.getFullCloudPath(), notebook.getRelativePath(), notebook.getFullPath(), notebook.getTempUploadPath(), notebook.cloudFileSize(), notebook.getCloudModificationDate());
    }

    private static void add(Context context, Class<? extends BaseSyncIntentService> serviceClass, int syncType, NotebookKey key, String cloudId, String parentCloudId, String fullCloudPath, String relativePath, String absolutePath, String tempUploadPath, long size, long lastModificationDate) {
        // Null contexts and unknown sync types are ignored without error.
        if (context == null || (syncType != SYNC_TYPE_DOWNLOAD && syncType != SYNC_TYPE_UPLOAD && syncType != SYNC_TYPE_CANCEL)) {
            return;
        }
        synchronized (sLock) {
            // avoid starting 1 sync by cancellation
            if (!mIsRunning && syncType == SYNC_TYPE_CANCEL) {
                return;
            }
        }
        Intent intent = new Intent(context, serviceClass);
        // The key is serialized to a string so it fits in an extra; a global cancel carries a null
        // key.
        intent.putExtra(EXTRA_NOTEBOOK_KEY, key != null ? key.serialize() : null);
        intent.putExtra(EXTRA_NOTEBOOK_FILE_ID, cloudId);
        intent.putExtra(EXTRA_NOTEBOOK_PARENT_ID, parentCloudId);
        intent.putExtra(EXTRA_NOTEBOOK_CLOUD_PATH, fullCloudPath);
        intent.putExtra(EXTRA_NOTEBOOK_RELATIVE_PATH, relativePath);
        intent.putExtra(EXTRA_NOTEBOOK_FULL_PATH, absolutePath);
        intent.putExtra(EXTRA_NOTEBOOK_TEMP_UPLOAD_PATH, tempUploadPath);
        intent.putExtra(EXTRA_NOTEBOOK_NOTEBOOK_SIZE, size);
        intent.putExtra(EXTRA_SYNC_TYPE, syncType);
        intent.putExtra(EXTRA_NOTEBOOK_LAST_MODIF, lastModificationDate);
        // If the service is not running this creates it, so onCreate sets mIsRunning before
        // onStartCommand sees the intent.
        context.startService(intent);
    }

    protected abstract boolean isSyncOverCellularEnabled();
    /**
     * The returned uploader is also stored as the current job, so it must be cancelable from the
     * main thread while upload() runs.
     */
    protected abstract Uploader getUploader();
    protected abstract Downloader getDownloader();
    protected abstract void onSyncFailed(NotebookKey notebookKey);
    protected abstract void onGlobalNotebookUploadProgressed(int numberOfItems, int itemsProcessed, int maxItemProgress, int itemProgress, NotebookKey notebookKey, int maxProgress, int progress);
    protected abstract void onGlobalNotebookDownloadProgressed(int numberOfItems, int itemsProcessed, int maxItemProgress, int itemProgress, NotebookKey notebookKey, int maxProgress, int progress);
    protected abstract void onUploadComplete(NotebookKey notebookKey, String cloudRevision, String fileId);
    protected abstract void onDownloadComplete(NotebookKey notebookKey);
    protected abstract void onNotebookUploadProgressed(NotebookKey notebookKey, int fileSize, int completedSize);
    protected abstract void onNotebookDownloadProgressed(NotebookKey notebookKey, int fileSize, int completedSize);
    protected abstract void onNotebookStartSyncing(NotebookKey notebookKey);
    protected abstract void handleError(Exception e);

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (sLock) {
            // Set before any onStartCommand call, so from here on cancel requests reach the
            // service.
            mIsRunning = true;
        }
        MainThreadBus.eventBus.register(mBusEventListener);
    }

    @Override
    public void onDestroy() {
        // IntentService stops itself once its queue is drained, after which cancels are dropped by
        // add() until a new upload or download restarts it.
        super.onDestroy();
        synchronized (sLock) {
            mIsRunning = false;
        }
        MainThreadBus.eventBus.unregister(mBusEventListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread for each intent before super queues it, so a cancel takes effect
        // ahead of work already waiting in the queue.
        boolean cancel = SYNC_TYPE_CANCEL == intent.getIntExtra(EXTRA_SYNC_TYPE, -1);

        String path = intent.getStringExtra(EXTRA_NOTEBOOK_FULL_PATH);
        if (cancel) {
            // A null full path comes only from the global cancel(context, class) request.
            if (path == null) {
                mIsGloballyCanceled = true;
                if (mCurrentJob != null) {
                    mCurrentJob.cancel();
                }
            } else {
                // Recorded so queued intents for this path are skipped in onHandleIntent and its
                // progress callbacks are suppressed.
                mCanceledNotebooks.add(path);
                if (path.equals(mCurrentNotebookPath) && mCurrentJob != null) {
                    mCurrentJob.cancel();
                }
            }
        } else {
            // A new upload or download clears the global flag and removes this path from the
            // canceled list, so a notebook canceled earlier can be synced again.
            mIsGloballyCanceled = false;
            mCanceledNotebooks.remove(path);
        }

        // Example: queuing uploads of 300 and 700 bytes gives 2 items and 1000 total; a later
        // cancel intent gives 1 item and leaves 1000, since cancels carry size 0.
        mNumberOfItemsToSync = cancel ? mNumberOfItemsToSync - 1 : mNumberOfItemsToSync + 1;
        long size = intent.getLongExtra(EXTRA_NOTEBOOK_NOTEBOOK_SIZE, 0);
        mTotalSize = cancel ?  mTotalSize - size : mTotalSize + size;
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time, in arrival order.
     */
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String serializedKey = intent.getStringExtra(EXTRA_NOTEBOOK_KEY);
        NotebookKey key = serializedKey != null ? NotebookKey.deserialize(serializedKey) : null;
        String cloudId = intent.getStringExtra(EXTRA_NOTEBOOK_FILE_ID);
        String parentCloudId = intent.getStringExtra(EXTRA_NOTEBOOK_PARENT_ID);
        String fullCloudPath = intent.getStringExtra(EXTRA_NOTEBOOK_CLOUD_PATH);
        String relativePath = intent.getStringExtra(EXTRA_NOTEBOOK_RELATIVE_PATH);
        String absolutePath = intent.getStringExtra(EXTRA_NOTEBOOK_FULL_PATH);
        String tempUploadPath = intent.getStringExtra(EXTRA_NOTEBOOK_TEMP_UPLOAD_PATH);
        long size = intent.getLongExtra(EXTRA_NOTEBOOK_NOTEBOOK_SIZE, 0);
        int syncType = intent.getIntExtra(EXTRA_SYNC_TYPE, -1);
        // The default applies only when the extra is absent; add() always writes it.
        long lastModificationDate = intent.getLongExtra(EXTRA_NOTEBOOK_LAST_MODIF, Calendar.getInstance().getTimeInMillis() * 1000);

        // Both kinds of cancel intent stop here too: a path cancel has already put its path in the
        // list, and a global cancel has set the flag.
        if (mCanceledNotebooks.contains(absolutePath) || mIsGloballyCanceled) {
            return;
        }
        // Lets onStartCommand tell whether a cancel for a path targets the job now running.
        mCurrentNotebookPath = absolutePath;

        // A cancel intent that reaches this point matches no case and does nothing.
        switch (syncType) {
            case SYNC_TYPE_UPLOAD:
                upload(key, cloudId, parentCloudId, fullCloudPath, absolutePath, tempUploadPath, size, lastModificationDate);
                break;
            case SYNC_TYPE_DOWNLOAD:
                download(key, cloudId, fullCloudPath, relativePath, absolutePath, size);
                break;
        }
    }

    private void upload(NotebookKey key, String cloudId, String parentCloudId, String fullCloudPath, String absolutePath, String tempUploadPath, long size, long lastModificationDate) {
        boolean isUploading = false;
        Uploader.UploadResult uploadResult = null;
        // Resets the notebook's progress to zero before it is announced as syncing.
        onNotebookUploadProgressed(key, 0, 0);
        onNotebookStartSyncing(key);

        try {
            Uploader uploader = getUploader();
            mCurrentJob = uploader;
            File file = new File(absolutePath);
            uploadResult = uploader.upload(cloudId,
                                    file.getName(),
                                    parentCloudId,
                                    fullCloudPath,
                                    tempUploadPath,
                                    lastModificationDate,
                                    progress -> {
                        if (!mCanceledNotebooks.contains(absolutePath) && !mIsGloballyCanceled) {
                            onNotebookUploadProgressed(key, 100, progress);
                            // Example: mCompletedSize 300, size 700, progress 50 and mTotalSize
                            // 1000 give (300 + 350) / 1000 = 0.65, reported as 65.
                            float globalProgress = (mCompletedSize + (float) size * progress / 100) / mTotalSize;
                            int finalProgress = Math.round(globalProgress * 100);
                            onGlobalNotebookUploadProgressed(mNumberOfItemsToSync, mNumberOfSyncedItems, 100, finalProgress, key, 100, progress);
                        }
            });
            // Reached only when upload() returned without throwing; a thrown exception has already
            // been reported as a failure in the catch block.
            isUploading = true;

        } catch (Exception e) {
            onSyncFailed(key);
            handleError(e);
        }

        // A null result without an exception is also a failure, so each failed attempt reports
        // onSyncFailed once.
        if (uploadResult == null && isUploading) {
            onSyncFailed(key);
        }

        // Always closes the notebook's progress at 100, even after failure or cancel.
        onNotebookUploadProgressed(key, 100, 100);

        // Only a successful, uncanceled upload advances the counters and reports completion.
        if (!mCanceledNotebooks.contains(absolutePath) && !mIsGloballyCanceled && isUploading && uploadResult != null) {
            float globalProgress = ((float) (mCompletedSize + size)) / mTotalSize;
            int finalProgress = Math.round(globalProgress * 100);
            onGlobalNotebookUploadProgressed(mNumberOfItemsToSync, mNumberOfSyncedItems, 100, finalProgress, key, 100, 100);
            // Global progress is reported with the old synced count, then the counters advance
            // before onUploadComplete.
            mNumberOfSyncedItems++;
            mCompletedSize = mCompletedSize + size;
            onUploadComplete(key, uploadResult.revision, uploadResult.cloudId);
        }
    }

    private void download(NotebookKey key, String cloudId, String fullCloudPath, String relativePath, String absolutePath, long size) {
        boolean isDownloading = false;

        onNotebookDownloadProgressed(key, 0, 0);
        onNotebookStartSyncing(key);
        // The file is downloaded into the cache directory first and moved to absolutePath only on
        // success, so a failed or canceled download never replaces the local notebook.
        File outputFile = new File(getCacheDir(), relativePath);

        try {
            Downloader downloader = getDownloader();
            mCurrentJob = downloader;
            downloader.download(cloudId,
                                     fullCloudPath,
                                     outputFile.getAbsolutePath(),
                                     size,
                                     progress -> {
                if (!mCanceledNotebooks.contains(absolutePath) && !mIsGloballyCanceled) {
                    onNotebookDownloadProgressed(key, 100, progress);
                    float globalProgress = (mCompletedSize + (float) size * progress / 100) / mTotalSize;
                    int finalProgress = Math.round(globalProgress * 100);
                    onGlobalNotebookDownloadProgressed(mNumberOfItemsToSync, mNumberOfSyncedItems, 100, finalProgress, key, 100, progress);
                }
            });
            isDownloading = true;

        } catch (Exception e) {
            onSyncFailed(key);
            handleError(e);
        }

        onNotebookDownloadProgressed(key, 100, 100);

        if (!mCanceledNotebooks.contains(absolutePath) && !mIsGloballyCanceled && isDownloading) {
            File file = new File(absolutePath);
            // Creates the target directory so the rename has somewhere to land.
            file.getParentFile().mkdirs();
            // A failed move counts as a sync failure and leaves the counters unchanged.
            if (!outputFile.renameTo(file)) {
                onSyncFailed(key);
                return;
            }
            // Truncates instead of rounding as upload does; with 300 completed, size 700 and total
            // 1000 this gives (1000 / 1000) * 100 = 100.
            int finalProgress = (int) (((float) (mCompletedSize + size)) / mTotalSize * 100);
            onGlobalNotebookDownloadProgressed(mNumberOfItemsToSync, mNumberOfSyncedItems, 100, finalProgress, key, 100, 100);
            mNumberOfSyncedItems++;
            mCompletedSize = mCompletedSize + size;
            onDownloadComplete(key);
        }
    }

    /**
     * Subclasses name the concrete service class; the helpers below forward requests to it.
     */
    public static abstract class SyncManager {

        protected abstract Class<? extends BaseSyncIntentService> getServiceClass();

        private void upload(Context context, CloudNotebook notebook) {
            toUpload(context, getServiceClass(), notebook);
        }

        private void download(Context context, CloudNotebook notebook) {
            toDownload(context, getServiceClass(), notebook);
        }

        public void cancel(Context context) {
            BaseSyncIntentService.cancel(context, getServiceClass());
        }

        /**
         * Entries that are null or lack a notebook or action are skipped without deleting
         * anything.
         */
        public void handleSyncQueue(Context context,
                                    List<CloudNotebookAction> notebooksActions,
                                    SyncQueueListener listener) {
            for (CloudNotebookAction notebookAction : notebooksActions) {
                Notebook notebook = notebookAction != null ? notebookAction.getNotebook() : null;
                NotebookAction syncAction = notebookAction != null ? notebookAction.getAction() : null;

                if (notebook != null && syncAction != null) {
                    CloudNotebook cloudNotebook = getCloudNotebook(notebook);
                    // File-type notebooks have no cloud counterpart, so their action record is
                    // deleted and nothing is sent.
                    if (cloudNotebook == null) {
                        notebook.delete();
                        continue;
                    }
                    NotebookKey notebookKey = cloudNotebook.key();

                    try {
                        // Each listener callback is made before the matching request is sent to
                        // the service.
                        switch (syncAction) {
                            case UPLOADED:
                                listener.uploadQueue(notebookKey);
                                upload(context, cloudNotebook);
                                break;
                            case DOWNLOADED:
                                listener.downloadQueue(notebookKey);
                                download(context, cloudNotebook);
                                break;
                            case DELETED:
                                listener.deleteLocally(notebookKey);
                                break;
                            case CANCELED:
                                listener.cancel(cloudNotebook);
                                break;
                        }
                    } finally {
                        // Runs even if the listener throws, so each processed action's cloud and
                        // local records are always deleted.
                        cloudNotebook.delete();
                        notebook.delete();
                    }
                }
            }
        }

        private CloudNotebook getCloudNotebook(Notebook notebook) {
            // Only non-file notebook types are cast to CloudNotebook; file types yield null.
            if (!NotebookType.FILE.equals(notebook.getNotebookType())) {
                return (CloudNotebook) Notebook.derivedRef(notebook);
            }
            return null;
        }

        public interface SyncQueueListener {
            // Deleted locally
            void deleteLocally(NotebookKey key);
            // Cancel
            void cancel(CloudNotebook cloudNotebook);
            // Upload queue
            void uploadQueue(NotebookKey key);
            // Download queue
            void downloadQueue(NotebookKey key);
        }
    }
}
