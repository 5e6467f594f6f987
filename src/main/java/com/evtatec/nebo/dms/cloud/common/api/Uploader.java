/*
 * Defines the contract for cancelable uploaders. A caller builds UploadItem entries, passes them
 * with a ProgressListener to upload, and gets back a list of UploadResult. Both nested classes
 * hold data in public fields that only their constructors fill. The shorter constructors leave the
 * optional fields null or false.
 */
package com.evtatec.nebo.dms.cloud.common.api;

import java.util.List;
import java.util.UUID;

abstract public class Uploader implements Cancelable {

    public static class UploadResult {

        /**
         * Shortcut for a result not yet marked successful: content_hash, lastError and extra are
         * null, and both flags are false.
         */
        public UploadResult(long requestId, String cloudId, String cloudPath, String revision, String localPath, long size) {
            this(requestId, cloudId, cloudPath, revision, localPath, null, false, false, null, null, size);
        }

        public UploadResult(long requestId, String cloudId, String cloudPath, String revision, String localPath, String content_hash, boolean success, boolean insufficientStorage, Exception error, Object extra, long size) {
            this.requestId = requestId;
            this.cloudId = cloudId;
            this.cloudPath = cloudPath;
            this.revision = revision;
            this.localPath = localPath;
            this.content_hash = content_hash;
            this.success = success;
            this.insufficientStorage = insufficientStorage;
            lastError = error;
            this.extra = extra;
            this.size = size;
        }

        public long requestId;
        public String cloudId;
        public String cloudPath;
        public String revision;
        public String localPath;
        public String content_hash;
        public boolean success;
        public boolean insufficientStorage;
        public Exception lastError;
        public Object extra;
        /**
         * Boxed, although both constructors take a primitive size, so it is never null when built
         * through them.
         */
        public Long size;
    }

    public static class UploadItem {

        /**
         * Shortcut carrying only the request id, cloud path and temporary path; id, title, parent,
         * modification time and size stay null.
         */
        public UploadItem(Long requestId, String path, String tempPath) {
            this(requestId, null, null, null, path, tempPath, null, null);
        }

        public UploadItem(Long requestId, String id, String title, String parentId, String path, String tempPath, Long lastModificationInMilliSeconds, Long size) {
            this.requestId = requestId;
            fileId = id;
            notebookName = title;
            this.parentId = parentId;
            notebookCloudPath = path;
            notebookTempUploadPath = tempPath;
            this.lastModificationInMilliSeconds = lastModificationInMilliSeconds;
            this.size = size;

            // A fresh random identifier for each item, so two items that share a requestId can
            // still be told apart.
            uuid = UUID.randomUUID();
        }

        public Long requestId;
        public String fileId;
        public String notebookName;
        public String parentId;
        public String notebookCloudPath;
        public String notebookTempUploadPath;
        public Long lastModificationInMilliSeconds;
        public Long size;
        public UUID uuid;
    }

    /**
     * Implementations receive the whole batch at once, and the signature lets them throw instead
     * of returning a result.
     */
    public abstract List<UploadResult> upload(List<UploadItem> items, ProgressListener listener) throws Exception;

}
