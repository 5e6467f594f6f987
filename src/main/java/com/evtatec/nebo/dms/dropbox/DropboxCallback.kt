/*
 * Implements the cloud-drive interface on top of Dropbox. Most operations open an action id on the
 * optional operation logger, call the Dropbox client directly or through the listing, folder,
 * upload and download helpers, and send any failure to the error callback. That callback never
 * returns, and the action is closed afterwards. Listings come from an in-memory tree keyed by
 * parent path, which is updated step by step through per-path list cursors. For that reason the
 * create and upload methods call refreshCache before listFromCache when they check whether an item
 * exists. Transfers pass progress to the caller's handler and stop once disconnect() clears the
 * connected flag.
 */
package com.evtatec.nebo.dms.dropbox

import android.net.http.NetworkException
import android.os.Build
import android.os.ext.SdkExtensions
import com.dropbox.core.DbxException
import com.dropbox.core.NetworkIOException
import com.dropbox.core.v2.files.CreateFolderErrorException
import com.dropbox.core.v2.files.DeleteErrorException
import com.dropbox.core.v2.files.DeletedMetadata
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.GetMetadataErrorException
import com.dropbox.core.v2.files.ListFolderErrorException
import com.dropbox.core.v2.files.Metadata
import com.evtatec.android.utils.sha256
import com.evtatec.nebo.dms.cloud.common.api.ProgressListener
import com.evtatec.nebo.dms.cloud.common.api.Uploader.UploadItem
import com.evtatec.nebo.dms.cloud.common.api.Uploader.UploadResult
import com.evtatec.nebo.dms.cloud.common.utils.checkAlreadyExists
import com.evtatec.nebo.dms.cloud.common.utils.asCloudError
import com.evtatec.nebo.dms.cloud.common.utils.asException
import com.evtatec.nebo.dms.cloud.common.utils.CloudLogger
import com.evtatec.nebo.dms.dropbox.api.CreateFolder
import com.evtatec.nebo.dms.dropbox.api.CreateFolders
import com.evtatec.nebo.dms.dropbox.api.DropboxDownloader
import com.evtatec.nebo.dms.dropbox.api.DropboxUploader
import com.evtatec.nebo.dms.dropbox.api.ListFolder
import com.evtatec.nebo.dms.dropbox.api.ListFolderByParcel
import com.evtatec.nebo.dms.dropbox.exceptions.InsufficientSpaceException
import com.evtatec.snt.dms.BatchResult
import com.evtatec.snt.dms.CancelableCloudTaskProgressHandler
import com.evtatec.snt.dms.CloudCreateFileRequest
import com.evtatec.snt.dms.CloudCreateFolderRequest
import com.evtatec.snt.dms.CloudDownloadFileTaskHandler
import com.evtatec.snt.dms.CloudFile
import com.evtatec.snt.dms.CloudFileData
import com.evtatec.snt.dms.CloudFileIdRev
import com.evtatec.snt.dms.CloudFileRequest
import com.evtatec.snt.dms.CloudOperationLogger
import com.evtatec.snt.dms.CloudUploadFileRequest
import com.evtatec.snt.dms.DMSLogLevel
import com.evtatec.snt.dms.ICloudDriveInterface
import com.evtatec.snt.dms.SWIGVectorCloudCreateFileRequest
import com.evtatec.snt.dms.SWIGVectorCloudCreateFolderRequest
import com.evtatec.snt.dms.SWIGVectorCloudFileData
import com.evtatec.snt.dms.SWIGVectorCloudFileRequest
import com.evtatec.snt.dms.SWIGVectorCloudUploadFileRequest
import java.io.File
import java.io.IOException
import java.util.NoSuchElementException

/**
 * Dropbox implementation of [ICloudDriveInterface].
 */
class DropboxCallback @JvmOverloads constructor(
    private val statusCallback: StatusCallback,
    private val errorCallback: ErrorCallback,
    private val cloudOperationLogger: CloudOperationLogger? = null,
    private val cloudLogger: CloudLogger? = null,
    private val onInsufficientStorage: (() -> Unit)? = null,
) : ICloudDriveInterface {
    /**
     * Maps a listed folder path to the cursor Dropbox returned for it, so the next refreshCache of
     * that path asks only for changes since then; absent on first use and after reset().
     */
    private val listCursors = mutableMapOf<String, String>()
    /**
     * Two-level cache: the outer key is a folder path and the inner map goes from each child's
     * path to its data. Keys are pathDisplay strings compared exactly. A folder with no children
     * usually has no outer key at all and is known only through its parent's map.
     */
    private val metadataCache = hashMapOf<String, HashMap<String, CloudFileData>>()
    /**
     * Volatile so that a disconnect() made on another thread is seen by the progress listeners;
     * nothing in this class sets it back to true.
     */
    @Volatile private var isConnected  = true

    companion object {
        private const val DROPBOX_V1_ROOT_NAME = "1.0"
        private const val DROPBOX_V2_ROOT_NAME = "2.0"
        /**
         * A Double: as a path segment it renders as "2.1", and isV2Initialized compares numeric
         * root folder names with it, so a folder named "2.2" or "3" counts as newer.
         */
        private const val CURRENT_VERSION = 2.1
        /**
         * This and the next constant are matched as substrings of exception messages by
         * isAuthenticateError.
         */
        private const val DROPBOX_TOKEN_ERROR = "invalid_access_token"
        private const val DROPBOX_TOKEN_ERROR_BIS = "refresh token is invalid or revoked"
        /**
         * Second path segment shared by both the v1 and v2 root paths below.
         */
        private const val USER_FOLDER_HASH = "0A3C1EE8BEF647028F8308E9C00EE1DC"
    }

    /**
     * One-way switch: later upload progress asks the uploader to cancel, and later download
     * progress throws IOException("Canceled").
     */
    fun disconnect() {
        isConnected = false
    }

    override fun isCloudEnabled(): Boolean = statusCallback.isDropboxAvailable()

    override fun getV1RootPath(): String = v1RootFullPath

    override fun getV2RootPath(): String = v2RootFullPath
    /**
     * Lists entries through ListFolder, keeping only folders whose name parses as a number
     * strictly greater than 2.1. With root folders "1.0", "2.0" and "2.1" nothing matches and the
     * check goes on; a "3.0" folder makes it throw. Otherwise it returns true only when both
     * "/2.1" and the v2 root path exist.
     */
    override fun isV2Initialized(): Boolean {
        var result = false
        val actionId = cloudOperationLogger?.startAction()
        try {
            val getCloudVersion = ListFolder.get(DropboxClient.getInstance(), null, false) {
                // Files give a null folder, and names that don't parse (such as "abc") give a null
                // number; both fall to false and are filtered out.
                it.toFolderMetadata()?.name?.toDoubleOrNull()?.compareTo(CURRENT_VERSION)?.let { res -> res > 0 } ?: false
            }

            // Did we find a folder superior to current root version ?
            if (!getCloudVersion.isNullOrEmpty()) {
                // Caught just below and passed to the error callback; errorLevelFromException
                // recognises this exact message and logs it at INFO.
                throw IllegalStateException("Unsupported Cloud Version")
            }

            // Are the current version folder and the root folder initialized ?
            result = existsInternal(actionId, v2VersionFullPath) && existsInternal(actionId, getV2RootPath())
        } catch (e: Exception) {
            errorCallback.handleAndThrowError(actionId, e)
        } finally {
            cloudOperationLogger?.endAction(actionId, "IS_V2_INITIALIZED")
        }

        // Reached only without an exception, because the catch cannot fall through:
        // handleAndThrowError returns Nothing.
        return result
    }

    /**
     * isV2Initialized logs its own action before this one starts. Each folder is created only if
     * it is missing, so a state where the root exists but "/2.1" does not is completed rather than
     * failing on the existing folder.
     */
    override fun initializeV2() {
        if (!isV2Initialized()) {
            val actionId = cloudOperationLogger?.startAction()
            try {
                // For Dropbox, we initialize the second version by creating 2 folders: the root folder and the version
                // folder
                if (!existsInternal(actionId, getV2RootPath())) {
                    CreateFolder.get(DropboxClient.getInstance(), getV2RootPath())
                }
                if (!existsInternal(actionId, v2VersionFullPath)) {
                    CreateFolder.get(DropboxClient.getInstance(), v2VersionFullPath)
                }
            } catch (e: Exception) {
                errorCallback.handleAndThrowError(actionId, e)
            } finally {
                cloudOperationLogger?.endAction(actionId, "INITIALIZE_V2")
            }
        }
    }

    /**
     * Resolves a path to its Dropbox id. A not-found lookup becomes NoSuchElementException, which
     * errorLevelFromException logs as a WARNING.
     */
    override fun getId(filePath: String): String {
        val actionId = cloudOperationLogger?.startAction()
        val result = try {
            DropboxClient.getInstance().files().getMetadata(filePath)
        } catch (e: Exception) {
            val exToThrow = if (e.isNotFound) NoSuchElementException("File $filePath not found") else e
            errorCallback.handleAndThrowError(actionId, exToThrow)
        } finally {
            cloudOperationLogger?.endAction(actionId, "GET_ID")
        }
        // Only file and folder metadata carry an id; any other subtype goes to the error callback.
        return when (result) {
            is FileMetadata -> result.id
            is FolderMetadata -> result.id
            else -> errorCallback.handleAndThrowError(
                actionId,
                RuntimeException("getId return invalid type ${result.javaClass.simpleName}")
            )
        }
    }

    /**
     * Returns the whole cached subtree under cloudFile, not only its direct children, after
     * pulling the latest changes for that path.
     */
    override fun list(
        cloudFile: CloudFile,
        needsLastModificationDate: Boolean,
    ): List<CloudFileData> {
        val actionId = cloudOperationLogger?.startAction()
        try {
            refreshCache(actionId, cloudFile)
            return listFromCache(actionId, cloudFile)
        } finally {
            cloudOperationLogger?.endAction(actionId, "LIST")
        }
    }

    /**
     * Defaults to the v2 root, which is what the create and upload methods refresh. It passes the
     * stored cursor for this path (null the first time) and reads pages until begin() or next()
     * gives null or an empty list. Deleted entries are removed from the cache; the others are
     * added or replace older data.
     */
    private fun refreshCache(actionId: String?, cloudFile: CloudFile = getV2RootCloudFile()) {
        try {
            val parcel = ListFolderByParcel(
                DropboxClient.getInstance(),
                cloudFile.path,
                listCursors[cloudFile.path],
                true
            )
            var list = parcel.begin()
            while (!list.isNullOrEmpty()) {
                list.forEach {
                    if (it is DeletedMetadata) {
                        removeFromMetadataCache(it.toCloudFileData())
                    } else {
                        addToMetadataCache(it.toCloudFileData())
                    }
                }
                list = parcel.next()
            }
            // The cursor is saved only after every page has been applied, so a failure part way
            // keeps the old cursor and the next call resumes from it; a null cursor leaves the old
            // one in place.
            parcel.getCursor()?.let { listCursors[cloudFile.path] = it }
        } catch (e: Exception) {
            // Every ListFolderErrorException is reported as a missing folder, whatever its
            // specific reason.
            val exToThrow = if (e is ListFolderErrorException) {
                NoSuchElementException("Folder ${cloudFile.path} not found")
            } else {
                e
            }
            errorCallback.handleAndThrowError(actionId, exToThrow)
        }
    }

    /**
     * Walks the cache depth first, pushing each child and, for folders, recursing with
     * throwIfNotFound false. With {"/a": {"/a/b": folder, "/a/c": file}, "/a/b": {"/a/b/d":
     * file}}, listing "/a" yields b, d and c, in HashMap order rather than sorted.
     */
    private fun listFromCache(
        actionId: String?,
        folder: CloudFile,
        throwIfNotFound: Boolean = true
    ): List<CloudFileData> {
        val result = SWIGVectorCloudFileData()
        if (metadataCache.containsKey(folder.path)) {
            metadataCache[folder.path]?.values?.forEach {
                result.push_back(it)
                if (it.isFolder) {
                    // The CloudFile built for recursion carries only the id and path of the
                    // subfolder.
                    listFromCache(actionId, CloudFile().apply {
                        id = it.id()
                        path = it.path()
                    }, false).forEach { result.push_back(it) }
                }
            }
        } else if (throwIfNotFound && metadataCache[File(folder.path).parent]?.containsKey(folder.path) != true) {
            errorCallback.handleAndThrowError(actionId, NoSuchElementException("Folder ${folder.path} not found"))
        }
        return result
    }

    /**
     * Converts any Metadata subtype. The id is set for files and folders only, and isFolder starts
     * false and becomes true only for FolderMetadata. A DeletedMetadata is never a FolderMetadata,
     * so the check on its line leaves isFolder false.
     */
    private fun Metadata.toCloudFileData() = CloudFileData().also {
        this.toFileMetadata()?.let { metadata -> it.setId(metadata.id) }
        this.toFolderMetadata()?.let { metadata -> it.setId(metadata.id) }
        it.setIsFolder(false)
        this.toFolderMetadata()?.let { metadata -> it.setIsFolder(metadata.isFolder()) }
        this.toDeletedMetadata()?.let { metadata -> it.setIsFolder(metadata.isFolder()) }
        // Date.time is in milliseconds since the epoch and is multiplied by 1000. For example,
        // 1,700,000,000,000 becomes 1,700,000,000,000,000. Folders and deleted entries store 0.
        it.setLastModificationDate((this.toFileMetadata()?.clientModified?.time ?: 0) * 1000)
        it.setPath(this.pathDisplay)
        it.setName(this.name)
        // Left unset when Dropbox gives no shared-folder parent id.
        this.parentSharedFolderId?.let { parentId -> it.setParentId(parentId) }
        // Only files have a revision and size.
        this.toFileMetadata()?.let { metadata ->
            it.setRevision(metadata.rev)
            it.setSize(metadata.size)
        }
    }

    /**
     * Folders have no rev, so for them, or for any non-file metadata, the method returns "1".
     */
    override fun getRevision(cloudFile: CloudFile): String {
        var myRev: String? = null
        val actionId = cloudOperationLogger?.startAction()
        try {
            myRev = DropboxClient.getInstance().files().getMetadata(cloudFile.path).toFileMetadata()?.rev
        } catch (e: Exception) {
            errorCallback.handleAndThrowError(actionId, e)
        } finally {
            cloudOperationLogger?.endAction(actionId, "GET_REVISION")
        }
        return myRev ?: "1"
    }

    /**
     * Refreshes the root cache first so that the existence check sees the current children of
     * request.parent. The lambda lets the shared checkAlreadyExists helper read those children
     * from the cache.
     */
    override fun createFile(
        request: CloudCreateFileRequest,
        progressCallback: CancelableCloudTaskProgressHandler,
        checkAlreadyExists: Boolean,
    ): CloudFileIdRev {
        val actionId = cloudOperationLogger?.startAction()
        return try {
            refreshCache(actionId)
            if (checkAlreadyExists) {
                checkAlreadyExists(actionId, request.parent, request.name) { aid, cloudFile ->
                    listFromCache(aid, cloudFile)
                }
            }

            // The remote target is the parent path and the name joined with "/".
            val files = listOf(UploadItem(
                request.requestId,
                "${request.parent.path}/${request.name}",
                request.localPath
            ))
            // If upload returns no result, id and revision keep the defaults of a new
            // CloudFileIdRev.
            return CloudFileIdRev().apply {
                upload(files, progressCallback).firstOrNull()?.let {
                    id = it.cloudId
                    revision = it.revision
                }
            }

        } catch (e: Exception) {
            errorCallback.handleAndThrowError(actionId, e)
        } finally {
            cloudOperationLogger?.endAction(actionId, "CREATE_FILE", request.localPath)
        }
    }

    /**
     * Checks each request without throwing and records failures in the BatchResult under their
     * requestId. The rest are uploaded together and matched back by requestId.
     */
    override fun createFiles(
        requests: SWIGVectorCloudCreateFileRequest,
        progressCallback: CancelableCloudTaskProgressHandler,
    ): BatchResult {
        val actionId = cloudOperationLogger?.startAction()
        // Read by the finally block, so the batch log lists only the local paths that uploaded
        // without error, even if an exception escapes.
        val localPathSucceeded = mutableListOf<String>()
        return try {
            refreshCache(actionId)
            BatchResult().also { batchResult ->
                val uploadItemsMap = mutableMapOf<String, UploadItem>()
                requests.forEach {
                    val checkError = checkAlreadyExists(actionId, it.parent, it.name, false) { aid, cloudFile ->
                        listFromCache(aid, cloudFile)
                    }
                    if (checkError != null) {
                        cloudOperationLogger?.addError(actionId, checkError.asCloudError.toString())
                        batchResult.put(it.requestId, checkError.asCloudError)
                    } else {
                        val path = "${it.parent.path}/${it.name}"
                        // Keyed by target path: two requests with the same parent and name
                        // collapse into the later one, and the earlier requestId gets no result.
                        uploadItemsMap[path] = UploadItem(
                            it.requestId,
                            path,
                            it.localPath
                        )
                    }
                }

                upload(uploadItemsMap.values.toList(), progressCallback).forEach { uploadResult ->
                    if (uploadResult.lastError != null) {
                        if (uploadResult.insufficientStorage) {
                            // Invoked once for each result flagged as out of storage, so a batch
                            // can fire it several times.
                            onInsufficientStorage?.invoke()
                        }
                        cloudOperationLogger?.addError(actionId, uploadResult.lastError.asCloudError.toString())
                        batchResult.put(uploadResult.requestId, uploadResult.lastError.asCloudError)
                    } else {
                        localPathSucceeded.add(uploadResult.localPath)
                        batchResult.put(uploadResult.requestId, CloudFileIdRev().apply {
                            id = uploadResult.cloudId
                            revision = uploadResult.revision
                        })
                    }
                }
            }
        } finally {
            cloudOperationLogger?.endActionBatch(actionId, "CREATE_FILES", localPathSucceeded)
        }
    }

    /**
     * Checks the cache first. createFolderV2 with autorename false then also rejects a name taken
     * after the refresh, and the conflict below turns that into IllegalStateException.
     */
    override fun createFolder(request: CloudCreateFolderRequest): String {
        val actionId = cloudOperationLogger?.startAction()
        refreshCache(actionId)
        checkAlreadyExists(actionId, request.parent, request.name) { aid, cloudFile ->
            listFromCache(aid, cloudFile)
        }

        return try {
            DropboxClient.getInstance().files().createFolderV2("${request.parent.path}/${request.name}", false).metadata.id ?: throw RuntimeException("Unable to create folder ${request.name} in ${request.parent.path}")
        } catch (e: Exception) {
            val exToThrow = if (e is CreateFolderErrorException && e.errorValue.pathValue.isConflict) {
                IllegalStateException("Folder ${request.name} already exists in folder ${request.parent.path}")
            } else {
                e
            }
            errorCallback.handleAndThrowError(actionId, exToThrow)
        } finally {
            cloudOperationLogger?.endAction(actionId, "CREATE_FOLDER")
        }
    }

    /**
     * Builds folders and folderRequests in step, so folders[i] and folderRequests[i] always
     * describe the same request. That lets each result's index find its requestId.
     */
    override fun createFolders(requests: SWIGVectorCloudCreateFolderRequest, progressCallback: CancelableCloudTaskProgressHandler): BatchResult {
        val actionId = cloudOperationLogger?.startAction()
        return try {
            refreshCache(actionId)
            BatchResult().also { batchResult ->
                val folders = mutableListOf<String>()
                val folderRequests = mutableListOf<CloudCreateFolderRequest>()
                requests.forEach {
                    val checkError = checkAlreadyExists(actionId, it.parent, it.name, false) { aid, cloudFile ->
                        listFromCache(aid, cloudFile)
                    }
                    if (checkError != null) {
                        cloudOperationLogger?.addError(actionId, checkError.asCloudError.toString())
                        batchResult.put(it.requestId, checkError.asCloudError)
                    } else {
                        folders.add("${it.parent.path}/${it.name}")
                        folderRequests.add(it)
                    }
                }

                CreateFolders.createFolders(DropboxClient.getInstance(), folders).forEach {
                    // A result without metadata is recorded with an empty string as its id.
                    batchResult.put(folderRequests[it.index].requestId, it.metadata?.id ?: "")
                }
            }
        } finally {
            cloudOperationLogger?.endActionBatch(actionId, "CREATE_FOLDERS", listOf())
        }
    }

    /**
     * Deletes by path. Only a path-lookup not-found becomes NoSuchElementException; other delete
     * errors pass through unchanged. The cache is left as is and changes only through
     * refreshCache.
     */
    override fun deleteFile(cloudFile: CloudFile) {
        val actionId = cloudOperationLogger?.startAction()
        try {
            DropboxClient.getInstance().files().deleteV2(cloudFile.path)
        } catch (e: Exception) {
            val exToThrow = if (e is DeleteErrorException && e.errorValue.isPathLookup && e.errorValue.pathLookupValue.isNotFound) {
                NoSuchElementException("File ${cloudFile.id} not found")
            } else {
                e
            }
            errorCallback.handleAndThrowError(actionId, exToThrow)
        } finally {
            cloudOperationLogger?.endAction(actionId, "DELETE_FILE")
        }
    }

    /**
     * Same steps as deleteFile; only the message and the log label differ.
     */
    override fun deleteFolder(cloudFile: CloudFile) {
        val actionId = cloudOperationLogger?.startAction()
        try {
            DropboxClient.getInstance().files().deleteV2(cloudFile.path)
        } catch (e: Exception) {
            val exToThrow = if (e is DeleteErrorException && e.errorValue.isPathLookup && e.errorValue.pathLookupValue.isNotFound) {
                NoSuchElementException("Folder ${cloudFile.id} not found")
            } else {
                e
            }
            errorCallback.handleAndThrowError(actionId, exToThrow)
        } finally {
            cloudOperationLogger?.endAction(actionId, "DELETE_FOLDER")
        }
    }

    /**
     * Wraps the single request in a vector and passes no done callback. A per-request error in the
     * batch result is logged to cloudLogger and then thrown through the error callback.
     */
    override fun downloadFile(cloudFileRequest: CloudFileRequest, progressCallback: CancelableCloudTaskProgressHandler) {
        val actionId = cloudOperationLogger?.startAction()
        try {
            downloadFilesInternal(
                actionId,
                SWIGVectorCloudFileRequest().apply { add(cloudFileRequest) },
                progressCallback
            ).apply {
                if (hasError(cloudFileRequest.requestId)) {
                    cloudLogger?.logError(error(cloudFileRequest.requestId).asException)
                    errorCallback.handleAndThrowError(actionId, error(cloudFileRequest.requestId).asException)
                }
            }
        } finally {
            cloudOperationLogger?.endAction(actionId, "DOWNLOAD_FILE", cloudFileRequest.outputPath)
        }
    }

    /**
     * The batch is logged in also after a result is returned, and it lists every requested output
     * path, not only those that succeeded.
     */
    override fun downloadFiles(
        files: SWIGVectorCloudFileRequest,
        progressCallback: CancelableCloudTaskProgressHandler,
        doneCallback: CloudDownloadFileTaskHandler,
    ): BatchResult {
        val actionId = cloudOperationLogger?.startAction()
        return downloadFilesInternal(
            actionId,
            files,
            progressCallback,
            doneCallback
        ).also {
            cloudOperationLogger?.endActionBatch(actionId, "DOWNLOAD_FILES", files.map { it.outputPath })
        }
    }

    /**
     * Derives the remote parent from the file path with File.parent, leaving the id blank. A path
     * with no "/" (such as "x.txt") has no parent and is reported as not found.
     */
    private fun getParentFromUploadRequest(actionId: String?, request: CloudUploadFileRequest): CloudFile {
        return File(request.file.path).parent?.let {
            CloudFile().apply {
                this.id = ""
                this.path = it
            }
        } ?: errorCallback.handleAndThrowError(actionId, NoSuchElementException("${request.file.id} not found remotely."))
    }

    /**
     * Only overwrites: the target path must already appear in the cached subtree of its parent,
     * otherwise it counts as not found remotely. On success it returns the new revision of the
     * first upload result.
     */
    override fun uploadFile(request: CloudUploadFileRequest, progressCallback: CancelableCloudTaskProgressHandler): String {
        val actionId = cloudOperationLogger?.startAction()
        try {
            return getParentFromUploadRequest(actionId, request).let { parent ->
                refreshCache(actionId)
                listFromCache(actionId, parent).any { it.path() == request.file.path }.let { exists ->
                    if (exists) {
                        uploadFilesInternal(listOf(request), progressCallback).let { uploadResults ->
                            if (uploadResults.isEmpty()) {
                                // An empty result list is reported as a failure before first() is
                                // reached.
                                errorCallback.handleAndThrowError(actionId, RuntimeException("File upload failed"))
                            }
                            uploadResults.first().let { uploadResult ->
                                if (uploadResult.lastError == null) {
                                    uploadResult.revision ?: errorCallback.handleAndThrowError(actionId, RuntimeException("File upload failed"))
                                } else {
                                    errorCallback.handleAndThrowError(actionId, uploadResult.lastError)
                                }
                            }
                        }
                    } else {
                        errorCallback.handleAndThrowError(actionId, NoSuchElementException("${request.file.id} not found remotely."))
                    }

                }
            }
        } finally {
            cloudOperationLogger?.endAction(actionId, "UPLOAD_FILE", request.localPath)
        }
    }

    /**
     * Applies the same existence rule as uploadFile, but collects misses in the BatchResult
     * instead of throwing. A path without a parent still goes through the error callback and ends
     * the whole batch.
     */
    override fun uploadFiles(
        requests: SWIGVectorCloudUploadFileRequest,
        progressCallback: CancelableCloudTaskProgressHandler,
    ): BatchResult {
        val actionId = cloudOperationLogger?.startAction()
        val result = BatchResult()
        refreshCache(actionId)
        val canUploadFiles = arrayListOf<CloudUploadFileRequest>()
        requests.forEach { request ->
            listFromCache(actionId, getParentFromUploadRequest(actionId, request)).any { it.path() == request.file.path }.let { exists ->
                if (exists) {
                    canUploadFiles.add(request)
                } else {
                    NoSuchElementException("${request.file.id} not found remotely").asCloudError.apply {
                        cloudOperationLogger?.addError(actionId, this.toString())
                        result.put(request.requestId, this)
                    }
                }
            }
        }
        uploadFilesInternal(ArrayList(canUploadFiles), progressCallback).forEach { uploadResult ->
            if (uploadResult.lastError != null) {
                // Out-of-storage failures are wrapped as InsufficientSpaceException, and the
                // storage callback runs for each one.
                val error = if (uploadResult.insufficientStorage) {
                    onInsufficientStorage?.invoke()
                    InsufficientSpaceException(uploadResult.lastError?.message).asCloudError
                } else {
                    uploadResult.lastError.asCloudError
                }
                cloudOperationLogger?.addError(actionId, error.toString())
                result.put(uploadResult.requestId, error)
            } else if (uploadResult.success) {
                result.put(uploadResult.requestId, uploadResult.revision)
            } else {
                RuntimeException("Unable to get upload metadata.").asCloudError.apply {
                    cloudOperationLogger?.addError(actionId, this.toString())
                    result.put(uploadResult.requestId, this)
                }
            }
        }
        // Logs every requested local path, including rejected and failed ones.
        cloudOperationLogger?.endActionBatch(actionId, "UPLOAD_FILES", requests.map { it.localPath })
        return result
    }

    /**
     * Uploads to each request's remote file path. A null localPath throws IllegalArgumentException
     * while the items are built, before any upload starts, and that exception does not go through
     * the error callback.
     */
    private fun uploadFilesInternal(
        entries: List<CloudUploadFileRequest>,
        progressCallback: CancelableCloudTaskProgressHandler,
    ): List<UploadResult> {
        val entriesItems = entries.map {
            UploadItem(
                it.requestId,
                it.file.path,
                it.localPath ?: throw IllegalArgumentException("Required value was null.")
            )
        }
        return upload(entriesItems, progressCallback)
    }

    override fun exists(filePath: String): Boolean {
        val actionId = cloudOperationLogger?.startAction()
        try {
            return existsInternal(actionId, filePath)
        } finally {
            cloudOperationLogger?.endAction(actionId, "EXISTS")
        }
    }

    override fun getProfileId(): String = "Dropbox/TODO".sha256

    /**
     * internal: do not cache results, do not log
     */
    private fun existsInternal(actionId: String?, filePath: String): Boolean {
        // The != null applies to the whole try expression; the not-found branch returns false
        // early, and other errors go to the error callback.
        return try {
            DropboxClient.getInstance().files().getMetadata(filePath)
        } catch (e: Exception) {
            if (e.isNotFound) {
                return false
            } else {
                errorCallback.handleAndThrowError(actionId, e)
            }
        } != null
    }

    /**
     * Downloads the requested files; progress reporting throws once disconnected or canceled.
     */
    private fun downloadFilesInternal(
        actionId: String?,
        cloudFileRequests: SWIGVectorCloudFileRequest,
        progressCallback: CancelableCloudTaskProgressHandler?,
        doneCallback: CloudDownloadFileTaskHandler? = null
    ): BatchResult {
        try {
            // onComplete forwards to doneCallback only while connected. In onProgress, returning
            // false means keep going: a null handler, or one returning true, continues.
            // Disconnection or a false from the handler throws IOException("Canceled"), which
            // errorLevelFromException logs at INFO.
            return DropboxDownloader(DropboxClient.getInstance()).download(cloudFileRequests, object : ProgressListener {
                override fun onComplete(requestId: Long, revision: String) {
                    if (isConnected) {
                        doneCallback?.downloaded(requestId)
                    }
                }

                override fun onProgress(requestId: Long, justCheckIsCanceled: Boolean, progress: Long, max: Long): Boolean {
                    if (isConnected) {
                        if (progressCallback == null || progressCallback.progress(requestId, justCheckIsCanceled, progress, max)) {
                            return false
                        }
                    }
                    throw IOException("Canceled")
                }
            })
        } catch (e: Exception) {
            errorCallback.handleAndThrowError(actionId, e)
        }
    }

    /**
     * Uploads the items; the progress listener returns true to cancel once disconnected or canceled.
     */
    private fun upload(
        uploadItems: List<UploadItem>,
        progressCallback: CancelableCloudTaskProgressHandler,
    ): List<UploadResult> {
        // This listener uses the opposite sign from the download one: it returns true to ask the
        // uploader to cancel, which happens when disconnected or when the handler returns false.
        // Errors are not routed here; the callers read them from each UploadResult.
        return DropboxUploader().upload(uploadItems, object : ProgressListener {
            override fun onComplete(requestId: Long, revision: String) {
                // unused
            }

            override fun onProgress(requestId: Long, justCheckIsCanceled: Boolean, progress: Long, max: Long): Boolean {
                if (isConnected && progressCallback.progress(requestId, justCheckIsCanceled, progress, max)) {
                    return false
                }
                return true
            }
        })
    }

    /**
     * The first time the v2 root appears, only its empty child map is created. Later appearances
     * fall to the else branch. Any other entry, such as "/x/y.txt", is stored in
     * metadataCache["/x"] under its own path, and that map is created if needed.
     */
    private fun addToMetadataCache(cloudFileData: CloudFileData) {
        if (cloudFileData.path() == getV2RootPath() && !metadataCache.containsKey(getV2RootPath())) {
            // Building ROOT cache !
            metadataCache[getV2RootPath()] = hashMapOf()
        } else {
            cloudFileData.parent()?.let { parent ->
                if (!metadataCache.containsKey(parent)) {
                    metadataCache[parent] = hashMapOf()
                }
                metadataCache[parent]?.put(cloudFileData.path(), cloudFileData)
            }
        }
    }

    /**
     * Removes the entry from its parent's map and drops its own child map if it had one; outer
     * keys for deeper descendants are left untouched.
     */
    private fun removeFromMetadataCache(cloudFileData: CloudFileData) {
        cloudFileData.parent()?.let { parent ->
            if (metadataCache.containsKey(parent)) {
                metadataCache[parent]?.remove(cloudFileData.path())
            }
        }
        metadataCache.remove(cloudFileData.path())
    }

    /**
     * Default target of refreshCache, with a blank id.
     */
    private fun getV2RootCloudFile() = CloudFile().apply {
        id = ""
        path = getV2RootPath()
    }

    private val v1RootFullPath = "/$DROPBOX_V1_ROOT_NAME/$USER_FOLDER_HASH"

    private val v2RootFullPath = "/$DROPBOX_V2_ROOT_NAME/$USER_FOLDER_HASH"

    /**
     * Renders as "/2.1" from the Double constant.
     */
    private val v2VersionFullPath = "/$CURRENT_VERSION"

    /**
     * Clears the cursors and the cache so that the next refresh lists from scratch; the connected
     * flag is not changed.
     */
    fun reset() {
        listCursors.clear()
        metadataCache.clear()
    }

    /**
     * Checks run in order, and the first match wins. Two of them match exact messages thrown in
     * isV2Initialized and downloadFilesInternal, so changing those texts changes the log level.
     * Network exceptions are checked on the exception and one level of cause.
     */
    fun errorLevelFromException(exception: Exception): DMSLogLevel {
        // network warnings, not errors
        if (exception is NetworkIOException || exception.cause is NetworkIOException) {
            return DMSLogLevel.WARNING
        }
        if (exception is IllegalStateException && exception.message?.contains("Unsupported Cloud Version") == true) {
            return DMSLogLevel.INFO
        }
        if (exception is NoSuchElementException) {
            return DMSLogLevel.WARNING
        }
        if (exception is IOException && exception.message?.contains("Canceled") == true) {
            return DMSLogLevel.INFO
        }
        // android.net.http.NetworkException is only available from this SDK extension level
        if (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(31) >= 7) {
            return if (exception is NetworkException || exception.cause is NetworkException) {
                DMSLogLevel.WARNING
            } else {
                DMSLogLevel.ERR
            }
        }
        return DMSLogLevel.ERR
    }

    /**
     * Uses the exception's own message and falls back to its cause's message only when its own is
     * null; either token, found as a substring, counts.
     */
    fun isAuthenticateError(exception: Exception): Boolean =
        (exception.message ?: exception.cause?.message)?.let {
            it.contains(DROPBOX_TOKEN_ERROR) || it.contains(DROPBOX_TOKEN_ERROR_BIS)
        } ?: false

    @Throws(DbxException::class)
    fun getName(fileIdOrFilePath: String): String? {
        return DropboxClient.getInstance().files().getMetadata(fileIdOrFilePath)?.name
    }

    /**
     * Returning Nothing forces implementations to throw. That lets call sites use the callback as
     * an expression in catch blocks and after ?:, keeping types such as getId's Metadata result.
     */
    fun interface ErrorCallback {
        fun handleAndThrowError(actionId: String?, exception: Exception): Nothing
    }

    /**
     * The only source of isCloudEnabled().
     */
    fun interface StatusCallback {
        fun isDropboxAvailable(): Boolean
    }
}

/**
 * Handle Metadata return value as Metadata, FileMetadata or a FolderMetadata
 */
fun Metadata.toFileMetadata() =
    if (this is FileMetadata)
        this
    else
        null

/**
 * True only for FolderMetadata, so file and deleted entries give false.
 */
fun Metadata.isFolder() = this is FolderMetadata

/**
 * Used with ?.let so that folder-only fields are set only when the subtype matches.
 */
fun Metadata.toFolderMetadata() =
    if (this is FolderMetadata)
        this
    else
        null

/**
 * Lets toCloudFileData read deleted entries; refreshCache itself uses an is check.
 */
fun Metadata.toDeletedMetadata() =
    if (this is DeletedMetadata)
        this
    else
        null

/**
 * True if the exception reports that the requested item doesn't exist
 */
val Exception.isNotFound
    get() = this is GetMetadataErrorException && errorValue.pathValue.isNotFound()


/**
 * Get the parent folder
 */
fun CloudFileData.parent() = File(path()).parent
