/*
 * Starts and tracks language downloads through the platform DownloadManager. download checks the
 * language against a synced RepositoryManager and parks it in a waiting list while the remote file
 * list is fetched outside the lock. It then rechecks and builds a DownloadInfo: files found
 * unchanged in an older version folder are copied locally, and the rest are enqueued into uniquely
 * named temporary files. A filled DownloadInfo goes into a map shared with
 * DownloadProgressManager, which polls it and fires the events. cancelDownload, release and the
 * error paths remove queued ids and delete the temporary files. mDownloadLock guards the waiting
 * list and the check-then-act steps on the shared map.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.internal.DownloadListener;
import com.evtatec.atk.resourcemanager.internal.bean.DownloadInfo;
import com.evtatec.atk.resourcemanager.internal.bean.FileInfo;
import com.evtatec.atk.resourcemanager.internal.helper.Md5Helper;
import com.evtatec.atk.resourcemanager.internal.utils.FilesUtils;
import com.evtatec.atk.resourcemanager.utils.Version;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LanguagesDownloadManager 
{
    private static final String TAG                            = "LanguagesDownloadManager";
    /**
     * Largest number of path parts, file name included, that isInvalidPath accepts.
     */
    private static final int    MAX_NUM_OF_FILES_SEPARATOR     = 4;
    /**
     * Largest count of ".." parts isInvalidPath accepts.
     */
    private static final int    MAX_NUM_OF_GOING_PARENT        = 3;
    /**
     * Highest net climb above the destination folder that isInvalidPath accepts, where each ".."
     * goes up one and each named folder comes down one.
     */
    private static final int    DEPTH_OF_LANGUAGE_FOLDER       = 2;
    private static int          cpt;
    /**
     * File counter for the temporary downloaded files.
     */
    private int                 mFileCounter                   = 0;
    
    /**
     * Count the request to send a unique user agent for each request
     */
    private int                 mRequestCounter                = 0;

    /**
     * The download manager.
     */
    private final DownloadManager mDownloadManager;

    /**
     * The temporary directory of the downloaded files.
     */
    private final File            mTemporaryDownloadDir;

    /**
     * The user-agent used to send the HTTP requests.<br>
     * Looks like: "UUID:RM2-Version:VERSION_NAME.VERSION_CODE:device:id:manufacturer:model:product:sdk:level:request:"
     */
    private final String          mUserAgent;
    
    /**
     * The language resource that the user wants to download.
     */
    private final List<Language>             mWaitingLanguages;

    /**
     * The repository manager.
     */
    private final RepositoryManager     mRepositoryManager;

    /**
     * The list of downloading languages.<br>
     * the key is the Language and the value is the download information of the language.
     */
    private final Map<Language, DownloadInfo> mLanguageDownloadInfos;
    
    private final DownloadProgressManager     mDownloadProgressManager;
    
    private final DownloadEventManager     mDownloadEventManager;
    
    /**
     * Guards mWaitingLanguages, a plain ArrayList, and makes each check of both collections
     * together with the add or put that follows one atomic step.
     */
    private final Object mDownloadLock = new Object();

    
    public LanguagesDownloadManager(Application application, RepositoryManager repositoryManager, File tempoDownloadDir)
    {
        mDownloadManager = (DownloadManager)application.getSystemService(Context.DOWNLOAD_SERVICE);
        mRepositoryManager = repositoryManager;
        mLanguageDownloadInfos = new ConcurrentHashMap<Language, DownloadInfo>();
        mWaitingLanguages = new ArrayList<Language>();
        mDownloadEventManager = new DownloadEventManager();
        // The progress manager gets this same map: entries put here are polled there, and entries
        // it removes are gone here too.
        mDownloadProgressManager = new DownloadProgressManager(application, mLanguageDownloadInfos, mDownloadEventManager);
        // Built once from device build fields; createDownloadRequest appends a request number
        // after the trailing "request:".
        mUserAgent = "UUID:RM2" + "-Version:" + "VERSION_NAME" + "." + "VERSION_CODE" + ":" + android.os.Build.DEVICE + ":" + android.os.Build.ID + ":" + android.os.Build.MANUFACTURER + ":"
            + android.os.Build.MODEL + ":" + android.os.Build.PRODUCT + ":sdk:" + android.os.Build.VERSION.SDK_INT + ":request:";
        mTemporaryDownloadDir = tempoDownloadDir;
        if (!mTemporaryDownloadDir.exists()) {
            mTemporaryDownloadDir.mkdirs();
        }
    }
    
    public void release() {
        synchronized (mDownloadLock) {
            // Each language's pending ids are removed from the DownloadManager before its
            // temporary files are deleted.
            for (Map.Entry<Language, DownloadInfo> entry : mLanguageDownloadInfos.entrySet()) {
                final DownloadInfo downloadInfo = entry.getValue();
                for (long id : downloadInfo.getDownloadPendingIds()) {
                    mDownloadManager.remove(id);
                }
                cleanupLocalFiles(downloadInfo);
            }
            mLanguageDownloadInfos.clear();
            mWaitingLanguages.clear();
        }
    }
    
    private void cleanupLocalFiles(DownloadInfo downloadInfo) {
        // remove the temporary files of all pending downloads
        long[] ids = downloadInfo.getDownloadPendingIds();
        // Only the temporary files recorded per id are deleted; files already placed in the
        // language folder stay.
        for (long aId : ids)
        {
            File file = downloadInfo.getLocalFile(aId);
            if (file != null && file.exists())
            {
                file.delete();
            }
        }
    }

    public void addDownloadListener(DownloadListener listener) {
        mDownloadEventManager.addDownloadListener(listener);
    }
    
    public void removeDownloadListener(DownloadListener listener) {
        mDownloadEventManager.removeDownloadListener(listener);
    }
    
    public DownloadInfo getDownloadInfo(Language language){
        return mDownloadProgressManager.getDownloadInfo(language);
    }

    public Set<Language> getCurrentDownloads(){
        synchronized (mDownloadLock) {
            // A new set on each call gives the caller a snapshot that later changes don't touch; a
            // language in both collections appears once.
            Set<Language> languageDownloads = new HashSet<Language>();
            languageDownloads.addAll(mLanguageDownloadInfos.keySet());
            languageDownloads.addAll(mWaitingLanguages);
            return languageDownloads;
        }
    }
    
    public void processEachFileDownload(Language language, long downloadId) throws IOException, NoSuchAlgorithmException
    {
        // Fails with IOException when the repository no longer lists the language, or when neither
        // in-progress nor completed info exists for it.
        if (!mRepositoryManager.contains(language))
        {
            Log.e(TAG, "\t[Error] processEachFileDownload : Language list doesn't have "+language);
            throw new IOException(String.format("Was not able to find the language from the language list : %s", language.getLanguageKey()));
        }

        // Goes through the progress manager, so info of a language already cleared on completion
        // is still found.
        DownloadInfo downloadInfo = getDownloadInfo(language);
        if (downloadInfo == null)
        {
            Log.e(TAG, "\t[Error] processEachFileDownload : Was not able to find download information for "+language);
            throw new IOException(String.format("Was not able to find the language from download information : %s", language.getLanguageKey()));
        }

        mRepositoryManager.processEachFileDownload(downloadInfo, downloadId);
    }

    public void download(Language language)
    {
        boolean canDownload  = true;
        synchronized (mDownloadLock)
        {
            // Don't start a new download for a language if a download is already started
            if (mLanguageDownloadInfos.containsKey(language) || mWaitingLanguages.contains(language))
            {
                // A second request for a language already waiting or downloading is ignored
                // without any event.
                return;
            }
            // Filter the language
            try
            {
                // The sync and the checks run under the lock; any exception from them becomes an
                // error event and nothing is queued.
                mRepositoryManager.sync();
    
                if (!mRepositoryManager.contains(language))
                {
                    mDownloadEventManager.dispatchCanceled(language);
                    canDownload = false;
                }
                else
                {
                    boolean isAvailable = language.isAvailable();
                    // A null from isUpToDate counts as not up to date.
                    boolean isUpToDate = Boolean.TRUE.equals(language.isUpToDate());
                    // An available, up-to-date language needs nothing, so a cancel event is sent
                    // instead of a download.
                    if (isAvailable && isUpToDate)
                    {
                        mDownloadEventManager.dispatchCanceled(language);
                        canDownload = false;
                    }
                    else
                    {
                        // The language waits for its file list
                        mWaitingLanguages.add(language);
                    }
                }
    
            }
            catch(Exception ex)
            {
                // network stuff exception.
                // Just dispatch an error event happen
                mDownloadEventManager.dispatchError(language, ex);
                canDownload = false;
            }
            if(!canDownload){
                return;
            }
        }
        // Get the list of file to download for the asked language
        List<FileInfo> languageFileInfoList;
        try
        {
            // The remote file list is fetched without the lock held, so cancelDownload and other
            // download calls are not blocked during the fetch.
            languageFileInfoList = mRepositoryManager.getRemoteLanguageFilesInfo(language.getLanguageKey());
        }
        catch (Exception e)
        {
            // If the list is not complete for some reason
            // Just stop here and throw error
            synchronized (mDownloadLock)
            {
                // On failure the language leaves the waiting list, so a later call can try again.
                mWaitingLanguages.remove(language);
            }
            mDownloadEventManager.dispatchError(language, e);
            return;
        }
        synchronized (mDownloadLock)
        {
            try
            {
                // if the language is not in the mWatingLanguages list anymore
                // may have been cancel or error
                if(!mWaitingLanguages.contains(language))
                {
                    // A missing entry means cancelDownload or release removed it during the fetch;
                    // the cancel path already sent its event.
                    return;
                }
                DownloadInfo downloadInfo = new DownloadInfo();
                // Starts as an error, so a language dropped from the repository ends in the
                // cleanup branch, with nothing to remove, after its cancel event.
                boolean hasDownloadError = true;
                mWaitingLanguages.remove(language);
                // Refresh the local repository list
                mRepositoryManager.sync();
                // check if the language is still available
                if (mRepositoryManager.contains(language))
                {
                    // check if the language is up to date
                    boolean isAvailable = language.isAvailable();
                    boolean isUpToDate = Boolean.TRUE.equals(language.isUpToDate());
                    if (isAvailable && isUpToDate)
                    {
                        mDownloadEventManager.dispatchCanceled(language);
                        // Being up to date on the second check is not an error, and the empty info
                        // adds nothing to the shared map.
                        hasDownloadError = false;
                    }
                    else
                    {
                        hasDownloadError = !(downloadForRepository(downloadInfo, language, mRepositoryManager, languageFileInfoList));
                    }
                }
                else
                {
                    mDownloadEventManager.dispatchCanceled(language);
                }
                // Only a non-empty info with no error starts tracking; register sends the start
                // event and starts polling.
                if (!downloadInfo.isEmpty() && !hasDownloadError){
                    mLanguageDownloadInfos.put(language, downloadInfo);
                    mDownloadProgressManager.register(language);
                }
                else if (hasDownloadError){
                    // On error every id already enqueued is removed and its temporary file
                    // deleted, so a half set-up language leaves nothing queued.
                    for (long id : downloadInfo.getDownloadPendingIds()) {
                        mDownloadManager.remove(id);
                    }
                    cleanupLocalFiles(downloadInfo);
                }

            }
            catch(Exception ex)
            {
                // network stuff exception.
                // Just dispatch an error event happen
                mDownloadEventManager.dispatchError(language, ex);
            }
        }
    }

    
    /**
     * Try to download the language in the specified repository.
     * @param downloadInfo The download information to fill
     *
     * @param language The language to download
     * @param repositoryManager The repository where to download
     * @param languageFileInfoList The list of files to download
     * @return true if the downloads were set up without error, false otherwise
     */
    private boolean downloadForRepository(DownloadInfo downloadInfo, Language language, RepositoryManager repositoryManager, List<FileInfo> languageFileInfoList)
    {
        boolean hasDownloadError;
        String languageKey = language.getLanguageKey();
        Version newVersion = repositoryManager.getRemoteVersion();
        File destinationLanguageFolder = repositoryManager.makeNewLanguageFolder(newVersion, languageKey);

        List<Version> previousVersion = repositoryManager.findLanguageVersions(languageKey);

        List<File> previousVersionLanguageFolder = new ArrayList<File>();
        boolean newVersionAlreadyExist = false;
        if (previousVersion.size() > 0)
        {
            for (Version tmpV : previousVersion)
            {
                // Older version folders are gathered in the order findLanguageVersions returns
                // them; reaching the remote version itself stops the scan and turns off cache
                // lookups.
                if (tmpV.compareTo(newVersion) == 0)
                {
                    newVersionAlreadyExist = true;
                    break;
                }
                previousVersionLanguageFolder.add(repositoryManager.getLanguageFolder(tmpV, languageKey));
            }
        }

        if (!languageFileInfoList.isEmpty())
        {
            // Add download information for the language
            int totalSize = 0;
            int totalCachedSize = 0;
            hasDownloadError = false;
            for (FileInfo fileInfo : languageFileInfoList)
            {
                // prevent downloading resources files into folders outside the language folder.
                if (isInvalidPath(fileInfo.getFilename()))
                {
                    hasDownloadError = true;
                    String msg = "\t[Error] Don't need to go up to upper folder such many times.. Hacking try? "+" : "+fileInfo.getFilename();
                    Log.e(TAG, msg);
                    mDownloadEventManager.dispatchError(language, new RuntimeException(msg));
                    break;
                }
                int size = fileInfo.getSize();
                
                File fileToCopy = new File(destinationLanguageFolder, fileInfo.getFilename());
                
                File parentFile = fileToCopy.getParentFile();
                // Missing parent folders are made readable and traversable by everyone, and
                // writable by the owner.
                if (!parentFile.isDirectory())
                {
                    parentFile.mkdirs();
                    parentFile.setReadable(true, false);
                    parentFile.setWritable(true);
                    parentFile.setExecutable(true, false);
                }
                
                // copy by local cache
                boolean useCache = (
                            !fileInfo.getFilename().endsWith(".conf")
                        && previousVersion.size() > 0 
                        && !newVersionAlreadyExist 
                        && !fileToCopy.isFile()
                    );
                // The cache is skipped for .conf files, when there is no older version, when the
                // remote version is already installed, or when the target file already exists.
                if (useCache)
                {
                    // look up the file in the previous versions
                    for (File toLookupDir : previousVersionLanguageFolder)
                    {
                        if (toLookupDir != null)
                        {
                            File sourceFile = new File(toLookupDir, fileInfo.getFilename());
                            // The length check runs before the MD5 check. A source missing from an
                            // older folder has length 0, so it is hashed only when the expected
                            // size is 0, and then opening it fails into the catch.
                            if ((int) sourceFile.length() == size)
                            {
                                try
                                {
                                    if (Md5Helper.getMd5(new FileInputStream(sourceFile)).equals(fileInfo.getHash()))
                                    {
                                        fileToCopy.createNewFile();
                                        FilesUtils.copy(sourceFile, fileToCopy);
                                        // The first older copy that matches wins, and later
                                        // folders are not read.
                                        break;
                                    }
                                }
                                catch (Exception e)
                                {
                                    // A failed read or copy deletes the partial target, so the
                                    // file is downloaded instead.
                                    fileToCopy.delete();
                                }
                            }
                        }
                    }
                }
                
                if (!fileToCopy.isFile())
                {
                    // totalSize counts only bytes that must be fetched; it becomes the progress
                    // total.
                    totalSize += size;
                    File newFile = new File(mTemporaryDownloadDir, getRandomFileName());
                    Uri uriDestination = Uri.fromFile(newFile);
                    DownloadManager.Request request = createDownloadRequest(fileInfo.getUri(), uriDestination);
                    long downloadId = mDownloadManager.enqueue(request);
                    // DownloadInfo keeps, for each id, the final destination in the language
                    // folder, the language key, the temporary file and the expected hash.
                    downloadInfo.setDestinationFile(downloadId, new File(destinationLanguageFolder, fileInfo.getFilename()));
                    downloadInfo.addDownloadId(downloadId, languageKey);
                    downloadInfo.setLocalFile(downloadId, newFile);
                    downloadInfo.setFileHash(downloadId, fileInfo.getHash());
                    
                }
                else
                {
                    if (fileInfo.getFilename().endsWith(".conf"))
                    {
                        Log.w(TAG, "\t[WARNING] STRANGE!! conf file should be moved at the very last.. Why already exist? : "+language+" - Deleting .conf file");
                        // A .conf already in the target folder is deleted and then fetched again
                        // like any missing file.
                        FilesUtils.delete(fileToCopy);
                        
                        totalSize += size;
                        File newFile = new File(mTemporaryDownloadDir, getRandomFileName());
                        Uri uriDestination = Uri.fromFile(newFile);
                        DownloadManager.Request request = createDownloadRequest(fileInfo.getUri(), uriDestination);
                        long downloadId = mDownloadManager.enqueue(request);
                        downloadInfo.setDestinationFile(downloadId, new File(destinationLanguageFolder, fileInfo.getFilename()));
                        downloadInfo.addDownloadId(downloadId, languageKey);
                        downloadInfo.setLocalFile(downloadId, newFile);
                        downloadInfo.setFileHash(downloadId, fileInfo.getHash());
                    }
                    else
                    {
                        // A file already in place, copied from the cache or present before, counts
                        // toward totalCachedSize instead.
                        totalCachedSize += fileInfo.getSize();
                    }
                }
            }
            // If every file was found locally, totalSize stays 0 and the branch below reports an
            // error; for example, two cached files of 300 and 200 bytes give totalCachedSize 500
            // and totalSize 0, and the method returns false.
            if (totalSize != 0)
            {
                // After an invalid path the sizes stay unset; the false result makes the caller
                // discard the info.
                if (!hasDownloadError)
                {
                    downloadInfo.setAlreadyExistSize(totalCachedSize);
                    downloadInfo.setSize(totalSize);
                }
            }
            else
            {
                String msg = String.format("No files to download for language '%s' on repository '%s'.", languageKey, repositoryManager);
                Log.w(TAG, msg);
                mDownloadEventManager.dispatchError(language, new IllegalArgumentException(msg));
                hasDownloadError = true;
            }
        }
        else
        {
            String msg = String.format("No files to download for language '%s' on repository '%s'.", languageKey, repositoryManager);
            Log.w(TAG, msg);
            mDownloadEventManager.dispatchError(language, new IllegalArgumentException(msg));
            hasDownloadError = true;
        }
        return !hasDownloadError;
    }

    /**
     * Create a download request using the DownloadManager.
     * @param sourceUri The source to download.
     * @param destinationUri The destination of the downloaded files.
     * @return the {@link DownloadManager.Request}.
     */
    private  DownloadManager.Request createDownloadRequest(Uri sourceUri, Uri destinationUri)
    {
        DownloadManager.Request request = new DownloadManager.Request(sourceUri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN); //No notification
        // The counter gives each request a new number at the end of its User-Agent, so the value
        // ends in "request:1", then "request:2", and so on.
        request.addRequestHeader("User-Agent", mUserAgent + (++mRequestCounter));
        request.setMimeType("application/octet-stream");
        request.setVisibleInDownloadsUi(false); // Don't clutter the downloads user interface
        request.setDestinationUri(destinationUri); // Destination is a temporary file
        return request;
    }
    
    
    
    /**
     * Cancel the download of the language.
     *
     * @param language The language to cancel the download on.
     */
    public void cancelDownload(Language language)
    {
        synchronized (mDownloadLock) {
            // A waiting language has nothing queued yet; removing it makes the pending download
            // call return when it rechecks the list.
            if (mWaitingLanguages.contains(language)) {
                mWaitingLanguages.remove(language);
                mDownloadEventManager.dispatchCanceled(language);
            }else{
                // Otherwise the progress manager sends the cancel event and drops the language
                // from the shared map, and removeDownloadInfos handles any entry still present
                // together with its queued ids.
                mDownloadProgressManager.cancelDownload(language);
                removeDownloadInfos(language);
                
            }
        }

    }
    
    private void removeDownloadInfos(Language language){
        // Java monitors are reentrant, so this nested block inside cancelDownload does not block
        // itself.
        synchronized (mDownloadLock) {
            final DownloadInfo downloadInfo = mLanguageDownloadInfos.remove(language);
            if (downloadInfo != null) {
                long[] ids = downloadInfo.getDownloadPendingIds();
                for (long id : ids) {
                    mDownloadManager.remove(id);
                }
            }
        }
    }
    
    
    /**
     * A small method to create a random name to not conflict in the temporary download folder
     *
     * @return A randomfile name
     */
    private String getRandomFileName()
    {
        // Joins the first 20 characters of a random UUID string, the current time in milliseconds
        // and a per-instance counter, so two names made in the same millisecond still differ.
        return "tempoVoFiles" + UUID.randomUUID().toString().substring(0, 20) + System.currentTimeMillis() + (++mFileCounter);
    }

    
    
    private boolean isInvalidPath(String path)
    {
        // A null name is not rejected here.
        if (path == null) return false;
        String separator = File.separator;
        // split drops trailing empty parts, so "a/b/" counts as two parts.
        String[] parts = path.split(separator);
        int numOfSeparator = parts.length;
        // More than four parts is rejected at once: "a/b/c/d/e" splits into five.
        if (numOfSeparator > MAX_NUM_OF_FILES_SEPARATOR)
        {
            return true;
        }

        int languageFolderDepth = 0;
        int fileParentCount = 0;
        // scan but never the last part , because that's filename
        for (int i = 0; i < numOfSeparator - 1; i++)
        {
            // A leading separator yields an empty first part, which is ignored like ".".
            if (parts[i].equals("") || parts[i].equals("."))
            {
                // empty and current folder parts don't change the depth
            }
            else if (parts[i].equals(".."))
            {
                languageFolderDepth++;
                fileParentCount++;
            }
            else
            {
                languageFolderDepth--;
            }
        }
        // "../../x.dat" climbs 2 and passes, "../../../x.dat" climbs 3 and fails, and
        // "a/../../x.dat" nets 1 and passes.
        return languageFolderDepth > DEPTH_OF_LANGUAGE_FOLDER || fileParentCount > MAX_NUM_OF_GOING_PARENT;
    }
    
}
