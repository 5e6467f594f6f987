/*
 * Uploads a local notebook archive into a Drive parent folder, either as a new file or as new
 * content for an existing one, and returns the resulting id and head revision. upload first
 * resolves the target id by a name search when none is given, then calls localUpload. localUpload
 * builds a create or update request and runs it as a resumable upload in 256 KiB chunks. The
 * progress callback both reports percentages and aborts the transfer once cancel has set the
 * volatile flag. A missing local file, a duplicate found after creating, or a cancel all yield
 * null.
 */
package com.evtatec.nebo.dms.gdrive.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.http.FileContent;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.Drive;
import com.evtatec.nebo.dms.cloud.common.api.ProgressListener;
import com.evtatec.nebo.dms.cloud.common.api.Uploader;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GDriveUploader extends Uploader {

    private Drive mService;
    private volatile boolean mIsCanceled;

    public GDriveUploader(Drive service) {
        mService = service;
        mIsCanceled = false;
    }

    @Override
    public void cancel() {
        mIsCanceled = true;
    }

    @Override
    public UploadResult upload(String fileId, String notebookName, String parentId, String dmsNotebookPath, String localFilePath, long lastModificationDateMs, final ProgressListener listener) throws IOException {

        File backupFile = new File(localFilePath);
        // With no local archive there is nothing to upload, so null is returned without sending
        // any request.
        if (!backupFile.exists()) {
            return null;
        }

        // check the existence of an existing file
        if (TextUtils.isEmpty(fileId)) {
            List<String> existingFilesId = SearchFile.notebook(mService, parentId, notebookName);
            if (existingFilesId != null && !existingFilesId.isEmpty()) {
                fileId = existingFilesId.get(0);
            }
        }

        com.google.api.services.drive.model.File uploadedFile = null;
        if (TextUtils.isEmpty(fileId)) {
            uploadedFile = localUpload("", notebookName, parentId, localFilePath, lastModificationDateMs, listener);

            // Check that we only have one notebook
            List<String> existingFilesId = SearchFile.notebook(mService, parentId, notebookName);
            if (existingFilesId != null && existingFilesId.size() > 1) {                                // more than one notebook
                Delete.execute(mService, uploadedFile.getId());
                return null;
            }

        } else {
            try {
                uploadedFile = localUpload(fileId, notebookName, parentId, localFilePath, lastModificationDateMs, listener);

            } catch (GoogleJsonResponseException e) {
                // A 404 pointing at fileId means the stored id no longer exists remotely, so the
                // notebook is created anew under the parent instead of failing.
                if (isNonExistingRemoteError(e.getDetails())) {
                    // the remote file is gone: upload it as a new one
                    uploadedFile = localUpload("", notebookName, parentId, localFilePath, lastModificationDateMs, listener);
                } else {
                    throw e;
                }
            }
        }
        // Completion is reported as 100 even if the chunked progress never reached exactly that
        // value.
        if (listener != null) {
            listener.onProgress(100);
        }

        // A cancel that arrives after the last chunk still discards the result, so the caller gets
        // no revision for an upload it cancelled.
        if (mIsCanceled == false) {
            return new UploadResult(uploadedFile.getId(), uploadedFile.getHeadRevisionId());
        } else {
            return null;
        }
    }

    /**
     * Only the first error entry decides, because the loop returns on reading it: the result is
     * true when that entry's location is fileId.
     */
    private boolean isNonExistingRemoteError(GoogleJsonError e) {
        if (e != null && e.getCode() == 404 && e.getErrors() != null) {
            List<GoogleJsonError.ErrorInfo> errors = e.getErrors();
            for (GoogleJsonError.ErrorInfo error : errors) {
                return error.getLocation().equals("fileId");
            }
        }
        return false;
    }

    private com.google.api.services.drive.model.File localUpload(String fileId, final String notebookName, final String parentId, String dmsFilePath, long lastModificationDateMs, final ProgressListener callback) throws IOException {
        AbstractGoogleClientRequest<com.google.api.services.drive.model.File> request;
        if (TextUtils.isEmpty(fileId)) {
            request = uploadNewFile(mService, notebookName, parentId, dmsFilePath, lastModificationDateMs);
        } else {
            request = uploadExistingFile(mService, fileId, dmsFilePath, lastModificationDateMs);
        }
        // Direct upload is turned off so the media goes out in resumable chunks of 8 * 32 * 1024 =
        // 262144 bytes. This gives the listener below one call per chunk in which to report
        // progress or abort.
        MediaHttpUploader mediaHttpUploader = request.getMediaHttpUploader();
        mediaHttpUploader.setDirectUploadEnabled(false);
        mediaHttpUploader.setChunkSize(8 * 32 * 1024);
        mediaHttpUploader.setProgressListener(new MediaHttpUploaderProgressListener() {
            @Override
            public void progressChanged(MediaHttpUploader uploader) throws IOException {
                // Throwing from the listener is how cancel interrupts a request that is already
                // running.
                if (mIsCanceled) {
                    throw new RuntimeException("Cancelled");
                }
                if (callback != null) {
                    // getProgress is a fraction, so 0.4 is reported as 40.
                    callback.onProgress((int) (uploader.getProgress() * 100));
                }
                Log.d("GDriveUploader", "Progress " + uploader.getProgress());
            }
        });
        return request.execute();
    }

    /**
     * Builds, without sending, a create request carrying the name, parent, modified time and zip
     * content, and asks for only the id and head revision in the reply.
     */
    private AbstractGoogleClientRequest<com.google.api.services.drive.model.File> uploadNewFile(Drive service, String notebookName, String parentId, String dmsFileName, long lastModificationDateMs) throws IOException {
        com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File();
        FileContent mediaContent = null;

        // Add a file attributes.
        file.setName(notebookName);
        // With a null path, the request creates a metadata-only file that has neither content nor
        // a modified time.
        if (dmsFileName != null) {
            File outputFile = new File(dmsFileName);
            file.setModifiedTime(new DateTime(lastModificationDateMs / 1000));
            mediaContent = new FileContent("application/x-zip-compressed", outputFile);
        }
        file.setParents(Collections.singletonList(parentId));
        return service.files().create(file, mediaContent)
                .setFields("id, headRevisionId");
    }

    /**
     * Builds, without sending, an update that replaces the content and modified time while sending
     * no name or parent, and asks for only the id and head revision in the reply.
     */
    private AbstractGoogleClientRequest<com.google.api.services.drive.model.File> uploadExistingFile(
            Drive service, String fileId, String dmsFileName, long lastModificationDateMs) throws IOException {
        // File's new metadata.
        com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File();
        file.setModifiedTime(new DateTime(lastModificationDateMs / 1000));

        // File's new content.
        File fileContent = new File(dmsFileName);
        FileContent mediaContent =
                new FileContent("application/x-zip-compressed", fileContent);

        // Send the request to the API.
        return service.files().update(fileId, file, mediaContent)
                .setFields("id, headRevisionId");
    }

}
