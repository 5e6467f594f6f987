/*
 * Polls the platform DownloadManager on the main thread every 800 ms for each language in a map it
 * shares with LanguagesDownloadManager. It turns the row states into start, per-file success,
 * progress, success, error and cancel events on a DownloadEventManager. register starts the
 * polling loop, and the loop stops itself once the shared map is empty. A language leaves the
 * shared map on completion, failure or cancel, and every event method except start and cancel
 * first checks that the language is still there. Info that saw a finished file is also kept in a
 * second map, so it stays readable after the language leaves the shared map.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.internal.bean.DownloadInfo;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadProgressManager {

    /**
     * The refresh interval for the download listener.
     */
    private static final long DOWNLOAD_REFRESH_INTERVAL = 800;
    
    private final DownloadEventManager mDownloadEventManager;

    /**
     * The list of downloading languages.<br>
     * the key is the Language and the value is the download information of the language.
     */
    private final Map<Language, DownloadInfo> mLanguageDownloadInfos;

    /**
     * Languages with at least one finished file; entries outlive removal from the shared map, and
     * getDownloadInfo checks this map first.
     */
    private final Map<Language, DownloadInfo> mLanguageDownloadCompleteInfos;
    
    /**
     * The download manager.
     */
    private final DownloadManager mDownloadManager;

    /**
     * Indicates that the handler is listening for downloads.
     */
    private boolean mIsListenerStarted;

    /**
     * The handler used to run tasks on the main thread.
     */
    private final Handler mHandler;

    /**
     * The runnable used in the handler to track the download progress.
     */
    private final Runnable mDownloadListener = new Runnable()
    {
        @Override
        public void run()
        {
            // Rescheduling before the update lets stopDownloadListener, called inside
            // updateDownloadStatus, remove this very post; posting afterwards would restart the
            // loop right after it was stopped.
            mHandler.postDelayed(this, DOWNLOAD_REFRESH_INTERVAL);
            updateDownloadStatus();
        }
    };
    
    public DownloadProgressManager(Application application, Map<Language, DownloadInfo> downloadInfo, DownloadEventManager downloadEventManager) {
        mDownloadEventManager = downloadEventManager;
        mDownloadManager = (DownloadManager)application.getSystemService(Context.DOWNLOAD_SERVICE);
        mLanguageDownloadInfos = downloadInfo;
        mLanguageDownloadCompleteInfos = new ConcurrentHashMap<Language, DownloadInfo>(0, 0.9f, 1);
        mHandler = new Handler(Looper.getMainLooper());

    }
    
    /**
     * Register a Language to be tracked if need be
     * @param language the language 
     */
    public void register(Language language){
        // A completed entry left from an earlier download is dropped so getDownloadInfo returns
        // the new in-progress info.
        mLanguageDownloadCompleteInfos.remove(language);
        onStartDownload(language);
        // Set a handler to update the download progress
        // after the download started only if not already started
        if (!mIsListenerStarted){
            // The flag keeps a second register from posting the runnable again and running two
            // polling loops.
            startDownloadListener();
        }
    }
    
    public void cancelDownload(Language language){
        onCanceled(language);
        clearLanguage(language);
        // The shared map is empty only when no language is left, which is when polling can stop.
        if (mLanguageDownloadInfos.isEmpty()){
            stopDownloadListener();
        }
    }

    public DownloadInfo getDownloadInfo(Language language){
        // Completed info wins over in-progress info for the same language; null when neither map
        // has it.
        if (mLanguageDownloadCompleteInfos.containsKey(language)) {
            return mLanguageDownloadCompleteInfos.get(language);

        }else if (mLanguageDownloadInfos.containsKey(language)) {
            return mLanguageDownloadInfos.get(language);

        }
        return null;
    }

    private void clearLanguage(Language language) {
        mLanguageDownloadInfos.remove(language);
    }

    private void startDownloadListener(){
        mHandler.postDelayed(mDownloadListener, DOWNLOAD_REFRESH_INTERVAL);
        mIsListenerStarted = true;
    }

    private void stopDownloadListener(){
        mHandler.removeCallbacks(mDownloadListener);
        mIsListenerStarted = false;
    }

    private void updateDownloadStatus(){
        final DownloadManager.Query query = new DownloadManager.Query();
        // The shared map built by LanguagesDownloadManager is a ConcurrentHashMap, so the fail and
        // complete handlers can remove entries while this loop runs.
        for (Map.Entry<Language, DownloadInfo> entry : mLanguageDownloadInfos.entrySet()) {
            final Language language = entry.getKey();
            final DownloadInfo downloadInfo = entry.getValue();
            // One query filters on all pending ids of the language, so the cursor holds a row for
            // each of them the platform still knows.
            query.setFilterById(downloadInfo.getDownloadPendingIds());
            Cursor cursor = mDownloadManager.query(query);
            if (cursor.getCount() > 0) {
                final int IDColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
                final int statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                final int detailColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                final int downloadedColumnIndex =
                    cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                //loop on each download to know the status of the entire Language
                while (cursor.moveToNext()) {
                    long downloadId = cursor.getLong(IDColumnIndex);
                    int status = cursor.getInt(statusColumnIndex);
                    int downloaded = cursor.getInt(downloadedColumnIndex);
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                        {
                            try
                            {
                                // A file whose success handling throws IOException turns into a
                                // failure of the whole language.
                                onDownloadSuccess(language, downloadId);
                            }
                            catch (IOException e)
                            {
                                onDownloadFail(language, e);
                            }
                            break;
                        }
                        case DownloadManager.STATUS_FAILED:
                        {
                            int reason = cursor.getInt(detailColumnIndex);
                            // The REASON column holds the platform's error code, which goes into
                            // the message.
                            onDownloadFail(language, new IllegalStateException("Download error #" + reason));
                            break;
                        }
                    }
                    // Bytes are recorded even for a language a failure just cleared; the guards in
                    // the event methods keep it silent from then on.
                    downloadInfo.setDownloadedSoFar(downloadId, downloaded);
                }
                // dispatch the progression
                onDownloadProgress(language, downloadInfo.getSize() + downloadInfo.getAlreadyExistSize(),
                    downloadInfo.getDownloadedSoFar() + downloadInfo.getAlreadyExistSize());
                if(downloadInfo.isDownloadComplete()){
                    onLanguageDownloadComplete(language);
                }
            }else{
                // No rows at all means the platform knows none of the ids, which counts as a
                // failure.
                onDownloadFail(language, new IllegalStateException("No download information."));
            }
            cursor.close();
        }
        // No more download on going
        // stop the download listener
        if (mLanguageDownloadInfos.isEmpty()){
            stopDownloadListener();
        }
    }
    
    private boolean canDispatchEvents(Language language){
        return mLanguageDownloadInfos.containsKey(language);
    }

    private void onStartDownload(Language language) {
        mDownloadEventManager.dispatchStart(language);
    }

    private void onDownloadSuccess(Language language, long downloadId) throws IOException {
        // Marks the id complete in the info and copies the info into the completed map before the
        // per-file event, so listeners already see the updated state.
        if (!canDispatchEvents(language)) return;
        DownloadInfo downloadInfo = mLanguageDownloadInfos.get(language);
        downloadInfo.setDownloadComplete(downloadId);
        mLanguageDownloadCompleteInfos.put(language, downloadInfo);
        mDownloadEventManager.dispatchEachFileSuccess(language, downloadId);
    }

    /**
     * Cached bytes are added to both sides by the caller: with size 1000, 500 already cached and
     * 200 fetched, the event reports 700 of 1500.
     */
    private void onDownloadProgress(Language language, int size, int downloaded) {
        if (!canDispatchEvents(language)) return;
        // Nothing is sent while both fetched and cached bytes are zero.
        if (downloaded == 0) return;
        mDownloadEventManager.dispatchProgress(language, size, downloaded);
    }

    private void onCanceled(Language language) {
        mDownloadEventManager.dispatchCanceled(language);
    }

    private void onLanguageDownloadComplete(Language language) {
        if (!canDispatchEvents(language)) return;
        mDownloadEventManager.dispatchSuccess(language);
        // Success clears the language, so later polls skip it and the loop stops once no other
        // language remains.
        clearLanguage(language);
    }

    private void onDownloadFail(Language language, Exception e) {
        if(!mLanguageDownloadInfos.containsKey(language)) return;
        // All pending ids of the language are removed from the DownloadManager, so the other files
        // of a failed language stop as well.
        long[] ids = mLanguageDownloadInfos.get(language).getDownloadPendingIds();
        mDownloadManager.remove(ids);
        mDownloadEventManager.dispatchError(language, e);
        clearLanguage(language);
    }
}
