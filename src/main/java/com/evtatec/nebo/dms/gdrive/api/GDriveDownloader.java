/*
 * Downloads one Drive file's content to a local path, wrapping the file stream in a
 * ProgressOutputStream whose byte counts become percentages for the caller's listener. download
 * keeps the wrapper in mDownloadStream so that cancel, called from another thread, can close it
 * and make the running transfer fail. Both streams are closed whether the transfer ends normally
 * or by exception.
 */
package com.evtatec.nebo.dms.gdrive.api;

import android.util.Log;

import com.google.api.services.drive.Drive;
import com.evtatec.nebo.dms.cloud.common.api.Downloader;
import com.evtatec.nebo.dms.cloud.common.api.ProgressListener;
import com.evtatec.nebo.dms.cloud.common.utils.ProgressOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GDriveDownloader extends Downloader {

    private Drive mService;
    private OutputStream mDownloadStream;
    private String mLocalPath;

    public GDriveDownloader(Drive service) {
        mService = service;
        mDownloadStream = null;
        mLocalPath = null;
    }

    @Override
    public void cancel() {
        // Before download has opened a stream there is nothing to interrupt.
        if (mDownloadStream == null) {
            return;
        }

        // The close runs on its own thread, so cancel returns as soon as that thread is started.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    mDownloadStream.close();
                } catch (IllegalStateException | IOException e) {
                    Log.e("GDriveDownloader", e.getMessage(), e);
                }
            }
        };
        thread.start();
    }

    @Override
    public void download(String fileId, String remotePath, String localRootPath, long modificationDateMs, final ProgressListener listener) throws IOException {
        mLocalPath = localRootPath;

        File downloadFile = new File(mLocalPath);
        // Missing parent directories are created first; if that fails, the method throws before
        // any file is opened.
        if (!downloadFile.getParentFile().exists()) {
            if (!downloadFile.getParentFile().mkdirs()) {
                throw new IllegalAccessError("Unable to create directory: " + downloadFile);
            }
        }

        OutputStream fileOutputStream = new FileOutputStream(downloadFile);
        ProgressOutputStream downloadStream = new ProgressOutputStream(modificationDateMs, fileOutputStream, new ProgressOutputStream.ProgressListener() {
            @Override
            public void progress(long bytesProcessed, long fileSize) {
                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25 percent.
                listener.onProgress((int) (bytesProcessed / (float) fileSize * 100));
            }
        });
        mDownloadStream = downloadStream;
        // Download the file and show progress update
        try {
            mService.files().get(fileId)
                    .executeMediaAndDownloadTo(mDownloadStream);
        } finally {
            // The nested finally blocks close the raw file stream even when closing the wrapper
            // throws.
            try {
                downloadStream.close();
            } finally {
                fileOutputStream.close();
            }
        }
    }
}
