/*
 * Tracks one multi-file download by download id. Each id added with addDownloadId counts as one
 * file, is grouped under its folder name and starts out pending. setDownloadComplete moves an id
 * from pending to completed. The destination file, local file, hash and bytes downloaded so far
 * are kept for each id in sparse arrays. Total and already-existing sizes are plain ints set by
 * the caller.
 */
package com.evtatec.atk.resourcemanager.internal.bean;

import android.util.ArrayMap;
import android.util.ArraySet;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DownloadInfo {

    /**
     * setDownloadComplete adds an id to the completed set even if it was never pending, so the two
     * sets stay disjoint only for ids that were added first.
     */
    private final Set<Long> mDownloadPending = new HashSet<>();
    private final Set<Long> mDownloadCompleted = new HashSet<>();
    private final LongSparseArray<Integer> mDownloadedSoFar = new LongSparseArray<>();

    private final LongSparseArray<File> mDestinationFiles = new LongSparseArray<>();
    private final LongSparseArray<File> mLocalFiles = new LongSparseArray<>();
    private final LongSparseArray<String> mFilesHash = new LongSparseArray<>();

    private final Map<String, Set<Long>> mFolderDownloadIds = new ArrayMap<>();

    private int mSize;
    /**
     * Increments on every addDownloadId call, including repeated ids. Adding id 5 twice gives a
     * count of 2 but only one completed entry, so isDownloadComplete stays false.
     */
    private int mFileCount;

    private int mAlreadyExistSize;

    public long[] getDownloadPendingIds() {
        return toArray(mDownloadPending);
    }

    public long[] getDownloadCompleted() {
        return toArray(mDownloadCompleted);
    }

    /**
     * Pending ids come first, then completed ones, each in HashSet iteration order.
     */
    public long[] getDownloadIds() {
        long[] result = new long[mDownloadPending.size() + mDownloadCompleted.size()];

        int i = 0;
        for (long id : mDownloadPending) {
            result[i] = id;
            i++;
        }

        for (long id : mDownloadCompleted) {
            result[i] = id;
            i++;
        }

        return result;
    }

    /**
     * Returns the stored set itself, so changes to it alter this object. An unknown folder gets a
     * new empty set that is not stored.
     */
    public Set<Long> getDownloadIds(String folderName) {
        Set<Long> ids = mFolderDownloadIds.get(folderName);

        if (ids != null) {
            return ids;
        }

        return new ArraySet<>();
    }

    /**
     * Checks only destination files, so ids added without setDestinationFile still count as empty.
     */
    public boolean isEmpty() {
        return mDestinationFiles.isEmpty();
    }

    public void addDownloadId(long downloadId, String folder) {
        mFileCount++;
        mDownloadPending.add(downloadId);

        Set<Long> downloadIds = mFolderDownloadIds.get(folder);

        if (downloadIds == null) {
            downloadIds = new ArraySet<>();
            mFolderDownloadIds.put(folder, downloadIds);
        }

        downloadIds.add(downloadId);
    }

    public void setDownloadComplete(long downloadId) {
        mDownloadCompleted.add(downloadId);
        mDownloadPending.remove(downloadId);
    }

    public void setDownloadedSoFar(long downloadId, int downloadedSoFar) {
        mDownloadedSoFar.put(downloadId, downloadedSoFar);
    }

    /**
     * Sums the latest value kept for each id; put overwrites, so id 1 at 300 and id 2 at 200 give
     * 500.
     */
    public int getDownloadedSoFar() {
        int downloadedSoFar = 0;
        for (int i = 0; i < mDownloadedSoFar.size(); i++) {
            downloadedSoFar += mDownloadedSoFar.valueAt(i);
        }
        return downloadedSoFar;
    }

    public void setAlreadyExistSize(int size) {
        mAlreadyExistSize = size;
    }

    public int getAlreadyExistSize() {
        return mAlreadyExistSize;
    }

    /**
     * With 3 files added and 2 completed this is false; with none added, 0 equals 0 and it is
     * true.
     */
    public boolean isDownloadComplete() {
        return mDownloadCompleted.size() == mFileCount;
    }

    public void setDestinationFile(long downloadId, File destinationFile) {
        mDestinationFiles.put(downloadId, destinationFile);
    }

    public File getDestinationFile(long downloadId) {
        return mDestinationFiles.get(downloadId);
    }

    public void setLocalFile(long downloadId, File localFile) {
        mLocalFiles.put(downloadId, localFile);
    }

    public File getLocalFile(long downloadId) {
        return mLocalFiles.get(downloadId);
    }

    public void setFileHash(long downloadId, String fileHash) {
        mFilesHash.put(downloadId, fileHash);
    }

    public String getFileHash(long downloadId) {
        return mFilesHash.get(downloadId);
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public Set<String> getFolders() {
        return mFolderDownloadIds.keySet();
    }

    /**
     * Only the file name is compared, not the full path, and the last match in key order wins.
     * Returns null when nothing matches.
     */
    public File findLocalFileDyDestinationName(String destination_name, String folderName) {

        File localFile = null;

        Set<Long> downloadIds = mFolderDownloadIds.get(folderName);

        for (int i = 0; i < mDestinationFiles.size(); i++) {
            if(downloadIds.contains(mDestinationFiles.keyAt(i))){
                // only check for filename
                if (mDestinationFiles.valueAt(i).getName().equals(destination_name)) {
                    long downloadId = mDestinationFiles.keyAt(i);
                    localFile = mLocalFiles.get(downloadId);
                }
            }
        }

        return localFile;

    }

    /**
     * A null set yields an empty array instead of failing.
     */
    private long[] toArray(@Nullable Set<Long> set) {
        if (set == null) {
            return new long[0];
        }

        long[] longSet = new long[set.size()];
        int i = 0;

        for(long l : set){
            longSet[i] = l;
            i ++;
        }
        return longSet;
    }

}
