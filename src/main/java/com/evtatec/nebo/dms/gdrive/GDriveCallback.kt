/*
 * Implements the cloud drive interface against the Google Drive app data space, turning the native
 * layer's path and id requests into Drive API calls. Metadata for app data files is held in an
 * in-memory map, filled by a full listing and then advanced with change pages from a stored start
 * page token. A second map caches path-to-id lookups. Each public operation opens a logger action,
 * does its work, and passes any failure to the error callback, which never returns. Batch
 * operations fan out over fixed thread pools or Drive batch requests and record failures per
 * request id in a BatchResult. Duplicate same-named folders found on the way are merged, which
 * clears the path cache and forces the next refresh to be a full one.
 */
package com.evtatec.nebo.dms.gdrive

import android.app.Application
import android.net.http.NetworkException
import android.os.Build
import android.os.ext.SdkExtensions
import com.google.api.client.googleapis.batch.json.JsonBatchCallback
import com.google.api.client.googleapis.json.GoogleJsonError
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpHeaders
import com.google.api.client.http.HttpResponseException
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.Change
import com.google.api.services.drive.model.File
import com.evtatec.android.utils.sha256
import com.evtatec.nebo.dms.cloud.common.utils.ProgressOutputStream
import com.evtatec.nebo.dms.cloud.common.utils.asCloudError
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
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking

/**
 * Mime type of the version marker files. A marker's name holds a version number, which
 * isV2Initialized parses as a Double.
 */
private const val GDRIVE_VERSION_MIMETYPE = "application/vnd.myscript.neboversion"
const val GDRIVE_MIME_TYPE_FOLDER = "application/vnd.google-apps.folder"
/**
 * App property set to "true" on the "2.0" root folder. requestV2Markers filters on it, and
 * isV2VersionFolder reads it back.
 */
private const val IS_V2_ROOT_FOLDER_PROPERTY_KEY = "isV2RootFolder"
private const val GDRIVE_AUTO_SYNC_INTERVAL_IN_SECONDS = 60L

/**
 * Returns true if this exception reports one of the Drive rate limit reasons.
 */
fun Exception.isUserLimitExceeded(): Boolean = when (this) {
    is GoogleJsonResponseException ->
        details?.errors?.any { it.reason in GDriveCallback.GDRIVE_LIMIT_EXCEEDED_REASONS } ?: false
    is HttpResponseException ->
        content.findAnyOf(GDriveCallback.GDRIVE_LIMIT_EXCEEDED_REASONS) != null
    else -> false
}

/**
 * Returns true if this exception is an HTTP 403 error reporting an exceeded Drive storage quota.
 */
fun Exception.isStorageQuotaExceeded(): Boolean = when (this) {
    is GoogleJsonResponseException ->
        statusCode == 403 &&
            details?.errors?.any { it.reason in GDriveCallback.GDRIVE_STORAGE_QUOTA_EXCEEDED_REASONS } ?: false
    else -> false
}

/**
 * Returns true if the mime type can be considered to be a folder.
 */
internal fun isFolderMimeType(mimeType: String?): Boolean = (GDRIVE_MIME_TYPE_FOLDER == mimeType) || mimeType == null

/**
 * True only for version marker files. These are dropped from listings and excluded from the last
 * step of a path lookup.
 */
internal fun isVersionFileMimeType(mimeType: String?): Boolean = GDRIVE_VERSION_MIMETYPE == mimeType

/**
 * Returns the equivalent GDrive mime type for the specified [mimeType].
 */
internal fun String.toGDriveMimeType() = if (this == "application/vnd.myscript.folder") GDRIVE_MIME_TYPE_FOLDER else this

/**
 * Returns [CloudFileData] based on this [File].
 */
internal fun File.toCloudFileData() = CloudFileData().apply {
    setId(this@toCloudFileData.id)
    setIsFolder(isFolderMimeType(this@toCloudFileData.mimeType))
    setLastModificationDate(this@toCloudFileData.modifiedTime?.let {
        it.value * 1000
    } ?: 0) // Falls back to 0 when the modified time is missing
    setName(this@toCloudFileData.name ?: "")
    // Only the first parent is reported. A file with no parents list gets an empty parent id.
    setParentId(this@toCloudFileData.parents?.firstOrNull() ?: "")
    setRevision(this@toCloudFileData.headRevisionId ?: "")
    // A missing size becomes 0.
    setSize(this@toCloudFileData.getSize() ?: 0L)
    setMimeType(this@toCloudFileData.mimeType)
}

/**
 * Depends on appProperties being fetched. Files from requestFiles, whose field list lacks
 * appProperties, therefore never match, while cache entries and requestV2Markers results do.
 */
internal fun isV2VersionFolder(file: File) = file.appProperties?.get(IS_V2_ROOT_FOLDER_PROPERTY_KEY) == "true"

/**
 * Every Drive request is gated by statusCallback through checkConnectivity. Every failure ends in
 * errorCallback, which must throw. onInsufficientStorage runs when a create or upload fails
 * because the Drive quota is full.
 */
class GDriveCallback @JvmOverloads constructor(
    private val application: Application,
    private val statusCallback: StatusCallback,
    private val errorCallback: ErrorCallback,
    internal val cloudOperationLogger: CloudOperationLogger? = null,
    private val onInsufficientStorage: (() -> Unit)? = null,
) : ICloudDriveInterface {

    /**
     * Queried before each network call. A false result makes checkConnectivity throw
     * IOException("Canceled").
     */
    fun interface StatusCallback {
        fun isGDriveAvailable(): Boolean
    }

    /**
     * Receives the logger action id together with the failure. Because it returns Nothing, callers
     * use it as a throw, and no code after a call to it runs.
     */
    fun interface ErrorCallback {
        fun handleAndThrowError(actionId: String?, exception: Exception): Nothing
    }

    companion object {
        private const val CURRENT_VERSION = 2.1

        /**
         * Field list fetched for each file. toCloudFileData reads only these fields, and listings
         * that need V2 folder detection add appProperties to them.
         */
        private const val DRIVE_FILE_FIELDS = "id, name, parents, mimeType, headRevisionId, md5Checksum, modifiedTime, size, trashed"
        private const val GDRIVE_TOKEN_BAD_AUTHENTICATION = "BadAuthentication"
        private const val GDRIVE_TOKEN_ERROR = "Invalid Credentials"
        /**
         * Drive alias for the root of the app data space. It is the parent used whenever a
         * request's parent id is blank.
         */
        private const val DRIVE_ROOT_PATH_ID = "appDataFolder"
        /**
         * Compared with the whole path inside getIdInternal to decide whether intermediate lookups
         * are limited to folders.
         */
        private const val DRIVE_ROOT_PATH = "App Data"
        private const val GDRIVE_V1_ROOT_NAME = ""
        /**
         * Name of the V2 root folder. exists and listFromCache treat this path specially.
         */
        private const val GDRIVE_V2_ROOT_NAME = "2.0"
        const val LIST_PAGE_SIZE = 1000
        const val GDRIVE_MAX_REQUESTS_IN_BATCH = 100
        /**
         * isUserLimitExceeded matches these against structured error reasons. For a plain
         * HttpResponseException it searches the raw content for any of them as a substring.
         */
        val GDRIVE_LIMIT_EXCEEDED_REASONS = listOf("userRateLimitExceeded", "rateLimitExceeded")
        val GDRIVE_STORAGE_QUOTA_EXCEEDED_REASONS = listOf("storageQuotaExceeded")
    }

    /**
     * Change-list position. While null, the next refreshCache does a full listing. A full listing
     * sets it, each completed change pass advances it, and merges and reset clear it.
     */
    private var startPageToken: String? = null

    /**
     * The pool sizes cap concurrency: up to 5 downloads, 10 uploads and 10 file creations run at
     * once in the batch methods.
     */
    internal val downloadDispatcher: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(5).asCoroutineDispatcher()

    internal val uploadDispatcher: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(10).asCoroutineDispatcher()

    internal val createFileDispatcher: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(10).asCoroutineDispatcher()

    /**
     * Maps a file id to its Drive metadata for app data files. List results are built from this
     * map, and it also backs the parent and duplicate checks in checkAlreadyExistsFast.
     */
    private val metadataCache = mutableMapOf<String, File>()
    /**
     * Maps a path key, as built inside getIdInternal, to a Drive id. Any successful folder merge
     * clears it entirely.
     */
    private val filePathToIdCache = mutableMapOf<String, String>()
    /**
     * The merger is given the children listing, the move operation and a delete that checks
     * connectivity first, so every Drive call it makes passes through this class.
     */
    private val folderMerger = GDriveFolderMerger(::requestChildren, ::moveFile) { fileId ->
        checkConnectivity()
        files.delete(fileId).execute()
    }

    /**
     * Read by progress listeners on pool threads, hence volatile. Only disconnect changes it, and
     * once it is false every later progress callback cancels its transfer.
     */
    @Volatile
    internal var isConnected = true
        private set

    fun disconnect() {
        isConnected = false
    }

    /**
     * Looked up from the login helper on each access, so calls always use the helper's current
     * Drive service.
     */
    private val service: Drive
        get() {
            return DriveLoginHelper.getInstance().driveService
        }

    val files: Drive.Files
        get() {
            return service.files()
        }

    /**
     * Fetches the quota and returns true when usage plus margin reaches the limit. Example: limit
     * 15000, usage 14900 and margin 200 give 15100 >= 15000, so the result is true. A missing or
     * zero limit, or any failure other than cancellation, gives false.
     */
    private fun isGDriveStorageFull(margin: Long = 0L): Boolean {
        try {
            val about = service.about().get().setFields("storageQuota(limit, usage)").execute() ?: return false
            val limit = about.storageQuota?.limit
            val usage = about.storageQuota?.usage
            if (limit != null && usage != null && limit > 0L && usage + margin >= limit) {
                return true
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // The quota is unknown, consider the storage as not full
        }
        return false
    }

    override fun isCloudEnabled() = statusCallback.isGDriveAvailable()

    override fun getV1RootPath() = GDRIVE_V1_ROOT_NAME

    override fun getV2RootPath() = GDRIVE_V2_ROOT_NAME

    override fun isV2Initialized(): Boolean {
        // Fast path with no network call. Exactly one V2 root folder in the metadata cache counts
        // as initialized. refreshCache fetches appProperties, so its entries can match.
        val lastNebo21Folders = metadataCache.values.count(::isV2VersionFolder)
        if (lastNebo21Folders == 1) {
            return true
        }

        // The logger action is ended in finally, even though the error callback leaves by
        // throwing.
        val actionId = cloudOperationLogger?.startAction()
        val allMarkers = try {
            requestV2Markers()
        } catch (exception: Exception) {
            errorCallback.handleAndThrowError(actionId, exception)
        } finally {
            cloudOperationLogger?.endAction(actionId, "IS_V2_INITIALIZED")
        }

        // Only version markers count. A name that does not parse as a number is treated as version
        // 1.0, so such a marker never blocks initialization.
        val versions = allMarkers
            .filter { file -> isVersionFileMimeType(file.mimeType) }
            .map { file ->
                try {
                    file.name.toDouble()
                } catch (exception: NumberFormatException) {
                    1.0
                }
            }

        // Fail when the cloud was written by a newer version
        if (versions.any { it > CURRENT_VERSION }) {
            errorCallback.handleAndThrowError(actionId, IllegalStateException("Unsupported Cloud Version"))
        }

        // Requires a marker whose parsed value exactly equals 2.1. A "2.0" marker alone leaves
        // this false, and the method then returns false.
        val allowCloudToInitializeV2 = versions.any { it == CURRENT_VERSION }

        // This snapshot is taken before any merge below, so the result is judged on the pre-merge
        // list.
        val v2RootFolders = allMarkers.filter(::isV2VersionFolder)

        // More than one V2 root is merged, with the merge limited to folders that carry the V2
        // property.
        if (v2RootFolders.size > 1) {
            mergeDuplicateFolders(actionId, DRIVE_ROOT_PATH_ID, GDRIVE_V2_ROOT_NAME, ::isV2VersionFolder)
        }

        return if (allowCloudToInitializeV2) {
            // The smallest id wins, the same rule getIdInternal uses for duplicates. Caching it
            // lets the next call take the fast path. With no V2 folder, the result is false.
            v2RootFolders
                .minByOrNull(File::getId)
                ?.let { file ->
                    metadataCache[file.id] = file
                    true
                } ?: false
        } else {
            false
        }
    }

    override fun initializeV2() {
        // Runs only when not initialized. isV2Initialized itself throws through the error callback
        // if the cloud holds a newer version.
        if (!isV2Initialized()) {
            val actionId = cloudOperationLogger?.startAction()

            try {
                val allMarkers = requestV2Markers()

                // Ensure the current version exists
                if (allMarkers.none { file -> isVersionFileMimeType(file.mimeType) && file.name == CURRENT_VERSION.toString() }) {
                    // The marker has no content and is created directly in the app data root,
                    // because the parent id is blank.
                    getDriveFileCreationRequest(actionId, CURRENT_VERSION.toString(), "application/vnd.myscript.neboversion").execute()
                }

                // Ensure the V2 folder exists
                val v2RootFolders = allMarkers.filter(::isV2VersionFolder)
                when (v2RootFolders.size) {
                    0     -> {
                        // A blank parent puts the folder in the app data root. The "true" property
                        // is what isV2VersionFolder and requestV2Markers look for later.
                        val folder = getDriveFileCreationRequest(actionId, GDRIVE_V2_ROOT_NAME, "application/vnd.google-apps.folder", "", "", mapOf("isV2RootFolder" to "true")).execute()
                        filePathToIdCache[GDRIVE_V2_ROOT_NAME] = folder.id
                    }
                    1     -> {} // Do nothing
                    else  -> mergeDuplicateFolders(actionId, DRIVE_ROOT_PATH_ID, GDRIVE_V2_ROOT_NAME, ::isV2VersionFolder)
                }
            } catch (exception: Exception) {
                errorCallback.handleAndThrowError(actionId, exception)
            } finally {
                cloudOperationLogger?.endAction(actionId, "INITIALIZE_V2")
            }
        }
    }

    override fun getId(filePath: String): String {
        val actionId = cloudOperationLogger?.startAction()
        return try {
            getIdInternal(actionId, filePath)
        } finally {
            cloudOperationLogger?.endAction(actionId, "GET_ID")
        }
    }

    /**
     * Resolves a slash-separated path by walking one component at a time from the app data root.
     * Each name is queried under the current parent, and each prefix's id is cached. When several
     * entries match, duplicates are merged and the query is repeated. The smallest id is then
     * taken, and a missing component ends in NoSuchElementException passed to the error callback.
     */
    private fun getIdInternal(actionId: String?, filePath: String): String {
        // The root folder is requested directly, without looking into the cache
        if (filePath.isBlank()) {
            return try {
                checkConnectivity()
                val id = files.get(DRIVE_ROOT_PATH_ID)
                    .setFields("id")
                    .execute()
                    .id
                // The real id behind the alias is cached under the empty key.
                filePathToIdCache[""] = id
                id
            } catch (exception: Exception) {
                errorCallback.handleAndThrowError(actionId, exception) // return via throw always
            }
        }

        var parentId = DRIVE_ROOT_PATH_ID
        val fileNames = filePath.split("/")

        val builder = StringBuilder()
        // Every component except the last is looked up as a folder. Example: "a/b/c" runs the loop
        // for "a" and "b", and "c" is resolved afterwards.
        val size = fileNames.lastIndex // omit last, might be a file

        // Read across the path to the given file and find the Id of the directory that contains the given file
        for (i in 0 until size) {
            if (i > 0) {
                builder.append("/")
            }
            // Keys grow as "/a", then "/a//b" for "a/b/c", while the final id is stored under the
            // path exactly as given. Lookups only hit the cache when built the same way.
            builder.append("/${fileNames[i]}")
            val partialPath = builder.toString()
            if (partialPath in filePathToIdCache) {
                // get from cache
                parentId = filePathToIdCache[partialPath] ?: DRIVE_ROOT_PATH_ID
            } else if (fileNames[i].isBlank()) {
                parentId = DRIVE_ROOT_PATH_ID
            } else {
                val queryGoogleDrive = buildString {
                    if (fileNames[i].isNotBlank()) {
                        appendToQuery("name = '${fileNames[i].escapeQueryValue()}'")
                    }
                    if (parentId.isNotBlank()) {
                        appendToQuery("'$parentId' in parents")
                    }
                    // Restrict to folders unless the path is the root path
                    if (filePath != DRIVE_ROOT_PATH) {
                        appendToQuery("mimeType = 'application/vnd.google-apps.folder'")
                    }
                    appendToQuery("trashed = false")
                }
                try {
                    checkConnectivity()
                    var matchingFiles = requestFiles(queryGoogleDrive)
                    // A merge is attempted only when more than one folder matches. The query is
                    // repeated only if the merge changed something, since the merge clears the
                    // path cache.
                    if (matchingFiles.size > 1 && mergeDuplicateFolders(actionId, parentId, fileNames[i])) {
                        matchingFiles = requestFiles(queryGoogleDrive)
                    }
                    parentId = when {
                        // Thrown inside the try so the error callback receives it like any other
                        // lookup failure.
                        matchingFiles.isEmpty() -> throw NoSuchElementException() // catch next line
                        else                    -> matchingFiles.minOf(File::getId) // keep the smallest id
                    }
                    filePathToIdCache[partialPath] = parentId
                } catch (exception: Exception) {
                    errorCallback.handleAndThrowError(actionId, exception)
                }
            }
        }

        // Look for the file in the folder that contains it
        val fileName = fileNames.last()
        // The last component may be a file or a folder, so no folder filter is used. Version
        // markers are excluded so they cannot shadow a real entry.
        val queryGoogleDrive = buildString {
            appendToQuery("name = '${fileName.escapeQueryValue()}'")
            // exclude versions
            appendToQuery("mimeType != 'application/vnd.myscript.neboversion'")
            if (parentId.isNotBlank()) {
                appendToQuery("'$parentId' in parents")
            }
            appendToQuery("trashed = false")
        }

        return try {
            checkConnectivity()
            var matchingFiles = requestFiles(queryGoogleDrive)
            // Same rule as for folders: merge, repeat the query if anything changed, then keep the
            // smallest id.
            if (matchingFiles.size > 1 && mergeDuplicateFolders(actionId, parentId, fileName)) {
                matchingFiles = requestFiles(queryGoogleDrive)
            }
            if (matchingFiles.isEmpty()) {
                throw NoSuchElementException() // catch next line
            }
            val id = matchingFiles.minOf(File::getId) // keep the smallest id
            filePathToIdCache[filePath] = id
            id
        } catch (exception: Exception) {
            errorCallback.handleAndThrowError(actionId, exception) // return via throw always
        }
    }

    override fun list(folder: CloudFile, needsLastModificationDate: Boolean): List<CloudFileData> {
        val actionId = cloudOperationLogger?.startAction()
        try {
            // The cache is refreshed first, so the result includes every change reported since the
            // stored token.
            refreshCache(actionId)
            return listFromCache(actionId, folder)
        } finally {
            cloudOperationLogger?.endAction(actionId, "LIST")
        }
    }

    /**
     * With a stored token and no force flag, reads change pages from that token, removals
     * included, and updates the cache in place. Otherwise lists every non-trashed app data file
     * page by page, then stores a fresh start token so the next call is incremental. The full
     * listing only adds or overwrites cache entries.
     */
    private fun refreshCache(actionId: String?, forceFullRefresh: Boolean = false) {
        if (startPageToken != null && !forceFullRefresh) {
            try {
                var nextPageToken: String? = null
                do {
                    checkConnectivity()
                    val request = service.changes().list(startPageToken).apply {
                        setFields("nextPageToken, newStartPageToken, changes(file($DRIVE_FILE_FIELDS, appProperties), removed, fileId)")
                        setSpaces("appDataFolder")
                        setPageSize(LIST_PAGE_SIZE)
                        setIncludeRemoved(true)
                        // No page token is sent for the first page.
                        nextPageToken?.let(::setPageToken)
                    }
                    val list = request.execute()
                    cacheChanges(list.changes)
                    // once the iteration is done, this token is the most recent one
                    list.newStartPageToken?.let { startPageToken = it }
                    nextPageToken = list.nextPageToken
                } while (nextPageToken != null)

                // A successful incremental pass skips the full listing.
                return
            } catch (exception: Exception) {
                // A failure during the incremental pass is thrown and does not fall back to a full
                // listing.
                errorCallback.handleAndThrowError(actionId, exception)
            }
        }

        try {
            var nextPageToken: String? = null
            do {
                checkConnectivity()
                val request = files.list().apply {
                    setFields("nextPageToken, files($DRIVE_FILE_FIELDS, appProperties)")
                    setQ("trashed = false")
                    setSpaces("appDataFolder")
                    setPageSize(LIST_PAGE_SIZE)
                    nextPageToken?.let(::setPageToken)
                }
                val list = request.execute()
                cacheFiles(list.files)
                nextPageToken = list.nextPageToken
            } while (nextPageToken != null)
            // Taken after the listing, so the next call asks only for changes from this point on.
            startPageToken = service.changes().startPageToken.execute().startPageToken
        } catch (exception: Exception) {
            errorCallback.handleAndThrowError(actionId, exception)
        }
    }

    private fun listFromCache(actionId: String?, folder: CloudFile): List<CloudFileData> {
        // The root and "2.0" paths skip the existence check. Any other folder id must already be
        // in the refreshed cache.
        if (folder.path != "" && folder.path != GDRIVE_V2_ROOT_NAME && folder.id !in metadataCache) {
            errorCallback.handleAndThrowError(actionId, NoSuchElementException("Folder with id ${folder.id} not found"))
        }

        // A copy is needed because populateFileList removes entries from its input as it uses
        // them.
        val allFiles = ArrayList(metadataCache.values)

        val cloudFileData = SWIGVectorCloudFileData()
        for (file in populateFileList(folder.id, allFiles)) {
            cloudFileData.push_back(file.toCloudFileData())
        }
        return cloudFileData
    }

    /**
     * Collects all descendants of parentId from the cache snapshot. It pulls direct children out
     * of the shared list first, then recurses into each child folder with what remains. Removing
     * matched entries means a file with several parents appears only once. Example: root holding
     * folder A and file f, with g inside A, gives A and f in cache order, then g.
     */
    private fun populateFileList(parentId: String, inputFiles: MutableList<File>): List<File> {
        val outputFiles = mutableListOf<File>()
        val childFolders = mutableListOf<File>()

        with(inputFiles.iterator()) {
            while (hasNext()) {
                val currentFile = next()
                // Removed from the input so no later recursion scans them again.
                if (isVersionFileMimeType(currentFile.mimeType) || isV2VersionFolder(currentFile)) {
                    // Ignore this file because it is a nebo version file (Hidden file)
                    remove()
                } else {
                    // If the parentId is equal to the Id of one of the parents of the model,
                    // this is the parent folder & to avoid populating again with the same file,
                    // remove this file
                    if (currentFile.parents?.contains(parentId) == true) {
                        outputFiles.add(currentFile)
                        childFolders.add(currentFile)
                        remove()
                    }
                }
            }
        }

        // Loop only on the folders from listed files and parse each folder to populate its files
        // recursively, and add its content to the output
        childFolders.forEach { itFolder ->
            if (isFolderMimeType(itFolder.mimeType)) {
                // Entries with a null mime type also recurse, since isFolderMimeType treats null
                // as a folder.
                outputFiles.addAll(populateFileList(itFolder.id, inputFiles))
            }
        }

        return outputFiles
    }

    override fun getRevision(file: CloudFile): String {
        val actionId = cloudOperationLogger?.startAction()
        return try {
            checkConnectivity()
            // Read from Drive each time, not from the metadata cache.
            files.get(file.id)
                .setFields("id, headRevisionId")
                .execute()
                .headRevisionId
        } catch (exception: Exception) {
            errorCallback.handleAndThrowError(actionId, exception) // return via throw always
        } finally {
            cloudOperationLogger?.endAction(actionId, "GET_REVISION")
        }
    }

    override fun createFile(request: CloudCreateFileRequest, progressCallback: CancelableCloudTaskProgressHandler, checkAlreadyExists: Boolean): CloudFileIdRev {
        val actionId = cloudOperationLogger?.startAction()
        try {
            if (checkAlreadyExists) {
                // Refreshes only when a duplicate check follows, so passing false skips both the
                // refresh and the check.
                refreshCache(actionId)
            }
            return createFileInternal(actionId, request, progressCallback, checkAlreadyExists)
        } finally {
            cloudOperationLogger?.endAction(actionId, "CREATE_FILE", request.localPath)
        }
    }

    internal fun createFileInternal(actionId: String?, request: CloudCreateFileRequest, progressCallback: CancelableCloudTaskProgressHandler, checkAlreadyExists: Boolean = true): CloudFileIdRev {
        try {
            if (checkAlreadyExists) {
                // Throws through the error callback if the cached parent is missing or the name
                // already exists under it.
                checkAlreadyExistsFast(actionId, request.parent, request.name)
            }
            checkConnectivity()
            // The native folder mime type is translated to the Drive folder type. A non-blank
            // localPath is uploaded as the content, with progress reported and cancellation
            // possible.
            val file = getDriveFileCreationRequest(actionId, request.name, request.mimeType.toGDriveMimeType(), request.parent.id, request.localPath, progressCallback = progressCallback, requestId = request.requestId).execute()
            return CloudFileIdRev().apply {
                id = file.id
                revision = file.headRevisionId
            }
        } catch (exception: Exception) {
            // The local file size is the margin for the quota check. A blank path or a missing
            // file counts as 0.
            val localFileSize = if (request.localPath.isBlank()) 0L else java.io.File(request.localPath).let { if (it.exists()) it.length() else 0L }
            // Storage is reported as full when Drive gives the quota reason. It is also reported
            // for a 403 with no error details when the quota check shows no room. Example: limit
            // 100, usage 90 and a 15-byte file give 105 >= 100.
            if (exception.isStorageQuotaExceeded() || (exception is GoogleJsonResponseException && exception.statusCode == 403 && exception.details == null && isGDriveStorageFull(localFileSize))) {
                onInsufficientStorage?.invoke()
            }
            // A 404 means the parent folder is missing
            val exceptionToHandle = if (exception is GoogleJsonResponseException &&  exception.statusCode == 404) {
                NoSuchElementException("Parent folder ${request.parent.path} not found")
            } else {
                exception
            }
            errorCallback.handleAndThrowError(actionId, exceptionToHandle)
        }
    }

    /**
     * Refreshes once, then runs createFileInternal for each request on the creation pool. Each
     * request still gets the cached duplicate check, but the cache is reloaded only if a parent is
     * missing. Failures are recorded under their request id and never stop the other requests.
     */
    override fun createFiles(requests: SWIGVectorCloudCreateFileRequest, progressCallback: CancelableCloudTaskProgressHandler): BatchResult {
        val actionId = cloudOperationLogger?.startAction()
        val errorMessages = mutableListOf<String>()
        val batchResult = BatchResult()

        // Update the cache
        refreshCache(actionId)

        // Blocks the calling thread until every creation has finished.
        runBlocking {
            requests.map { request ->
                async(createFileDispatcher) {
                    try {
                        createFileInternal(actionId, request, progressCallback)
                    } catch (exception: Exception) {
                        batchResult.put(request.requestId, exception.asCloudError)
                        // Returning the exception as the result lets the following mapNotNull keep
                        // only failures, since successful results fail the Exception cast.
                        exception
                    }
                }
            }
                .mapNotNull { deferred -> (deferred.await() as? Exception)?.toString() }
                .toCollection(errorMessages)
        }

        cloudOperationLogger?.endActionBatch(actionId, "CREATE_FILES", errorMessages)

        return batchResult
    }

    override fun createFolder(request: CloudCreateFolderRequest): String {
        val actionId = cloudOperationLogger?.startAction()
        // A blank parent id means the app data root, both for the sibling listing and for the
        // create call.
        val parentId = request.parent.id.ifBlank { DRIVE_ROOT_PATH_ID }
        val name = request.name
        try {
            // Update the cache
            refreshCache(actionId)
            // Siblings are listed live from Drive, and duplicates matching this name are merged
            // first. Only the parent's existence is judged from the cache.
            checkAlreadyExistsFast(actionId, request.parent, name, siblings = requestSiblings(actionId, parentId, setOf(name)))
            checkConnectivity()
            return getDriveFileCreationRequest(actionId, name, "application/vnd.google-apps.folder", parentId, requestId = request.requestId).execute().id
        } catch (exception: Exception) {
            // A 404 means the parent folder is missing
            val exceptionToHandle = if (exception is GoogleJsonResponseException && exception.statusCode == 404) {
                NoSuchElementException("Parent folder ${request.parent.path} not found")
            } else {
                exception
            }
            // The error callback throws, so this return only satisfies the String return type.
            return errorCallback.handleAndThrowError(actionId, exceptionToHandle) // return via throw always
        } finally {
            cloudOperationLogger?.endAction(actionId, "CREATE_FOLDER")
        }
    }

    /**
     * Creates the specified folders on Google Drive, if they do not exist yet.
     * A folder already exists if there is another folder with the exact same name in the same parent
     *
     * @param requests requests to create folders
     * @param progressCallback Callback to get progress from created folders
     */
    override fun createFolders(requests: SWIGVectorCloudCreateFolderRequest, progressCallback: CancelableCloudTaskProgressHandler): BatchResult {
        val actionId = cloudOperationLogger?.startAction()
        val batchResult = BatchResult()
        var queue = service.batch()
        // Total used in every progress report. Example: 250 requests report progress against 250,
        // across three batches of 100, 100 and 50.
        val requestCount = requests.size.toLong()
        var successCount = 0L
        // Each chunk of at most 100 requests is sent as one Drive batch call.
        val chunkedRequests = requests.chunked(100)
        // Pairs of parent and name that were queued for creation, checked for duplicates after all
        // batches run.
        val createdParentAndName = mutableSetOf<Pair<String, String>>()

        try {
            // Update the cache
            refreshCache(actionId)

            // Warm the cache for a more up-to-date list of children across all parents
            // Use that to eliminate duplicates
            val siblingsByParent = requests
                .groupBy({ request -> request.parent.id.ifBlank { DRIVE_ROOT_PATH_ID } }, CloudCreateFolderRequest::getName)
                .mapValues { (parentId, names) -> requestSiblings(actionId, parentId, names.toSet()) }

            chunkedRequests.forEach { requestList ->
                for (request in requestList) {
                    val parentId = request.parent.id.ifBlank { DRIVE_ROOT_PATH_ID }
                    // Not thrown, so an existing folder fails only its own request. The sibling
                    // list does not include folders queued in this call, so two requests with the
                    // same parent and name are both sent, and mergeDuplicatesCreated handles the
                    // result afterwards.
                    val folderExistsException = checkAlreadyExistsFast(actionId, request.parent, request.name, throwAutomatically = false, siblings = siblingsByParent[parentId].orEmpty())
                    if (folderExistsException != null) {
                        cloudOperationLogger?.addError(actionId, folderExistsException.toString())
                        batchResult.put(request.requestId, folderExistsException.asCloudError)
                    } else {
                        createdParentAndName.add(parentId to request.name)
                        getDriveFileCreationRequest(actionId, request.name, "application/vnd.google-apps.folder", request.parent.id, requestId = request.requestId)
                            .queue(queue, object : JsonBatchCallback<File>() {
                                // These callbacks run on the calling thread during the batch's
                                // execute. successCount keeps counting across chunks.
                                override fun onSuccess(data: File, headers: HttpHeaders?) {
                                    successCount++
                                    progressCallback.progress(request.requestId, false, successCount, requestCount)
                                }

                                override fun onFailure(e: GoogleJsonError, headers: HttpHeaders?) {
                                    cloudOperationLogger?.addError(actionId, e.toString())
                                    // A failed entry is recorded for its own request id, and the
                                    // rest of the batch continues.
                                    batchResult.put(request.requestId, IOException(e.message).asCloudError)
                                }
                            })
                    }
                }
                // Send the chunk
                if (queue.size() > 0) {
                    // The only point where we're forced to block: while we wait for GDrive to respond, we can't move any requests
                    checkConnectivity()
                    queue.execute()
                    // A used batch object is replaced before the next chunk is queued.
                    queue = service.batch()
                }
            }

            if (createdParentAndName.isNotEmpty()) {
                mergeDuplicatesCreated(actionId, createdParentAndName)
            }
        } catch (exception: Exception) {
            // Any other failure stops the remaining chunks and is thrown through the error
            // callback.
            errorCallback.handleAndThrowError(actionId, exception)
        }
        // Per-request errors were already added with addError, so no messages are passed here.
        cloudOperationLogger?.endActionBatch(actionId, "CREATE_FOLDERS", emptyList())
        return batchResult
    }

    /**
     * Builds the request creating a file or folder on Google Drive
     */
    private fun getDriveFileCreationRequest(actionId: String?, name: String, mimeType: String, parentId: String = "", localPath: String = "", properties: Map<String, String> = mapOf(), progressCallback: CancelableCloudTaskProgressHandler? = null, requestId: Long? = null): Drive.Files.Create {
        val fileMetadata = File().apply {
            setName(name)
            setParents(listOf(parentId.ifBlank { DRIVE_ROOT_PATH_ID }))
            setMimeType(mimeType)
            setAppProperties(properties)
        }

        // Without a local path the request carries metadata only, as for folders and version
        // markers.
        val fileContent = if (localPath.isBlank()) null else FileContent(mimeType, java.io.File(localPath))

        // Runs during the upload. It shrinks the chunk size so progress arrives often, and
        // throwing through the error callback aborts the upload. With no requestId or no content,
        // it never cancels.
        val progressListener = MediaHttpUploaderProgressListener { uploader ->
            uploader.setDirectUploadEnabled(false)
            // Note: default chunk size is 10 MB, we obviously don't want the client to know it can only cancel after we've sent 10 MB
            // we're in the middle of a request&callback cycle so we're free to tune it to our liking (min. size is 256 KB)
            uploader.setChunkSize(MediaHttpUploader.MINIMUM_CHUNK_SIZE)
            fileContent?.let { content ->
                val size = content.file.length()
                requestId?.let { id ->
                    if (!isConnected || (progressCallback != null && !progressCallback.progress(id, false, uploader.numBytesUploaded, size))) {
                        errorCallback.handleAndThrowError(actionId, IOException("Canceled"))
                    }
                }
            }
        }

        return if (fileContent == null) {
            // A metadata-only create has no media uploader, so the listener is attached only when
            // content exists.
            files.create(fileMetadata).also { createRequest -> createRequest.mediaHttpUploader?.setProgressListener(progressListener) }
        } else {
            files.create(fileMetadata, fileContent).also { createRequest -> createRequest.mediaHttpUploader?.setProgressListener(progressListener) }
        }.apply { setFields(DRIVE_FILE_FIELDS) }
    }

    /**
     * Remove an existing file from the cloud
     *
     * @param file File that needs to be removed
     */
    override fun deleteFile(file: CloudFile) {
        val actionId = cloudOperationLogger?.startAction()
        try {
            deleteInternal(actionId, file)
        } finally {
            cloudOperationLogger?.endAction(actionId, "DELETE_FILE")
        }
    }

    override fun deleteFolder(folder: CloudFile) {
        val actionId = cloudOperationLogger?.startAction()
        try {
            deleteInternal(actionId, folder)
        } finally {
            cloudOperationLogger?.endAction(actionId, "DELETE_FOLDER")
        }
    }

    private fun deleteInternal(actionId: String?, file: CloudFile) {
        // A blank id makes the delete a silent no-op. files.delete removes the item permanently,
        // without moving it to the trash. The metadata cache is not touched here and catches up on
        // the next refresh.
        file.id.takeUnless(String::isBlank)?.let { fileId ->
            try {
                checkConnectivity()
                files.delete(fileId).execute()
            } catch (exception: Exception) {
                val exceptionToHandle = if (exception is GoogleJsonResponseException && exception.statusCode == 404) {
                    NoSuchElementException("File ${file.id} not found")
                } else {
                    exception
                }
                errorCallback.handleAndThrowError(actionId, exceptionToHandle)
            }
        }
    }

    /**
     * Download the content of a specific file revision
     */
    internal fun downloadFileInternal(actionId: String?, fileRequest: CloudFileRequest, progressCallback: CancelableCloudTaskProgressHandler) {
        // The first progress call passes true and zero sizes, so the caller can cancel before the
        // output file is opened.
        if (!isConnected || !progressCallback.progress(fileRequest.requestId, true, 0L, 0L)) {
            errorCallback.handleAndThrowError(actionId, IOException("Canceled"))
        }
        var fileSize = 0L
        // The first value the stream reports is kept in fileSize for the final progress call.
        // Cancelling throws from inside the write, which stops the download.
        val outputStream = ProgressOutputStream(0L, FileOutputStream(fileRequest.outputPath)) { currentFileSize, chunkFileSize ->
            fileSize = currentFileSize
            if (!isConnected || !progressCallback.progress(fileRequest.requestId, false, currentFileSize, chunkFileSize)) {
                errorCallback.handleAndThrowError(actionId, IOException("Canceled"))
            }
        }
        try {
            // Downloads the requested revision, not necessarily the head. use closes the file
            // whether or not the download throws.
            outputStream.use { out ->
                service.revisions().get(fileRequest.file.id, fileRequest.revision)
                    .executeMediaAndDownloadTo(out)
            }
            // Call the callback one more time to make the final callback with full size
            progressCallback.progress(fileRequest.requestId, false, fileSize, fileSize)
        } catch (exception: Exception) {
            // Any HTTP 404 maps to NoSuchElementException, including errors that do not carry a
            // JSON body.
            val exceptionToHandle = if (exception is HttpResponseException && exception.statusCode == 404) {
                NoSuchElementException("File ${fileRequest.file.id} not found")
            } else {
                exception
            }
            errorCallback.handleAndThrowError(actionId, exceptionToHandle)
        }
    }

    override fun downloadFile(fileRequest: CloudFileRequest, progressCallback: CancelableCloudTaskProgressHandler) {
        val actionId = cloudOperationLogger?.startAction()
        try {
            downloadFileInternal(actionId, fileRequest, progressCallback)
        } finally {
            cloudOperationLogger?.endAction(actionId, "DOWNLOAD_FILE", fileRequest.outputPath)
        }
    }

    /**
     * Downloads the requested files in parallel
     *
     * @param fileRequests A list of Cloud request to download
     * @param progressCallback Progress callback
     */
    override fun downloadFiles(fileRequests: SWIGVectorCloudFileRequest?, progressCallback: CancelableCloudTaskProgressHandler, doneCallback: CloudDownloadFileTaskHandler): BatchResult {
        // Null requests throw before any logger action starts.
        val requests = requireNotNull(fileRequests)
        val actionId = cloudOperationLogger?.startAction()
        val errorMessages = mutableListOf<String>()
        val batchResult = BatchResult()
        runBlocking {
            requests
                .map { request ->
                    async(downloadDispatcher) {
                        try {
                            downloadFileInternal(actionId, request, progressCallback)
                            // Runs on the download pool thread, and only after the file has been
                            // fully written.
                            doneCallback.downloaded(request.requestId)
                            // Null marks success, so only failure messages reach the batch log.
                            null
                        } catch (exception: Exception) {
                            batchResult.put(request.requestId, exception.asCloudError)
                            exception.toString()
                        }
                    }
                }
                .mapNotNull { deferred -> deferred.await() }
                .toCollection(errorMessages)
        }

        cloudOperationLogger?.endActionBatch(actionId, "DOWNLOAD_FILES", errorMessages)

        return batchResult

    }

    /**
     * Uploads the content of a local file as a new revision of an existing Drive file
     *
     * @param uploadRequest Upload request that contains the local file and the remote path
     * @param progressCallback Progress callback
     */
    override fun uploadFile(uploadRequest: CloudUploadFileRequest, progressCallback: CancelableCloudTaskProgressHandler): String {
        // Replaces the content of an existing Drive file and returns the new head revision id. The
        // file's metadata is left unchanged.
        val actionId = cloudOperationLogger?.startAction()
        try {
            val fileId = uploadRequest.file.id
            val localFile = java.io.File(uploadRequest.localPath)
            if (!localFile.exists()) {
                val exceptionMessage = "The file ${localFile.absolutePath} does not exist locally"
                errorCallback.handleAndThrowError(actionId, NoSuchElementException(exceptionMessage))
            }
            // Empty metadata changes only the content, leaving name and parents as they are. Its
            // null mime type is passed to the content.
            val fileMetadata = File()
            val fileContent = FileContent(fileMetadata.mimeType, localFile)
            val uploadCall = files.update(fileId, fileMetadata, fileContent)
                .setFields(DRIVE_FILE_FIELDS)
            with(uploadCall.mediaHttpUploader) {
                setDirectUploadEnabled(false)
                setChunkSize(MediaHttpUploader.MINIMUM_CHUNK_SIZE)
                // Chunked upload with the minimum chunk size, so the progress handler can cancel
                // early.
                setProgressListener { mediaHttpUploader ->
                    if (!isConnected || !progressCallback.progress(uploadRequest.requestId, false, mediaHttpUploader.numBytesUploaded, fileContent.file.length())) {
                        errorCallback.handleAndThrowError(actionId, IOException("Canceled"))
                    }
                }
            }
            return try {
                checkConnectivity()
                uploadCall.execute().headRevisionId
            } catch (exception: Exception) {
                // Notify when the Drive storage quota is exhausted
                if (exception.isStorageQuotaExceeded() || (exception is GoogleJsonResponseException && exception.statusCode == 403 && exception.details == null && isGDriveStorageFull(localFile.takeIf(java.io.File::exists)?.length() ?: 0))) {
                    onInsufficientStorage?.invoke()
                }
                val exceptionToHandle = if (exception is GoogleJsonResponseException && exception.statusCode == 404) {
                    NoSuchElementException("File $fileId does not exist remotely")
                } else {
                    exception
                }
                errorCallback.handleAndThrowError(actionId, exceptionToHandle)
            }
        } finally {
            cloudOperationLogger?.endAction(actionId, "UPLOAD_FILE", uploadRequest.localPath)
        }
    }

    /**
     * Uploads the requested files in parallel
     *
     * @param entries A list of Cloud request to upload
     * @param progressCallback progress callback
     */
    override fun uploadFiles(entries: SWIGVectorCloudUploadFileRequest, progressCallback: CancelableCloudTaskProgressHandler): BatchResult {
        // Each entry runs uploadFile on the upload pool, up to 10 at a time. Each upload opens its
        // own logger action inside the batch action, and failures are recorded per request id.
        val actionId = cloudOperationLogger?.startAction()
        val batchResult = BatchResult()
        val errorMessages = mutableListOf<String>()
        runBlocking {
            entries
                .map { request ->
                    async(uploadDispatcher) {
                        try {
                            uploadFile(request, progressCallback)
                            null
                        } catch (exception: Exception) {
                            batchResult.put(request.requestId, exception.asCloudError)
                            exception.toString()
                        }
                    }
                }
                .mapNotNull { deferred -> deferred.await() }
                .toCollection(errorMessages)
        }

        cloudOperationLogger?.endActionBatch(actionId, "UPLOAD_FILES", errorMessages)

        return batchResult
    }

    override fun exists(filePath: String): Boolean {
        // The root always exists and no call is made.
        if (filePath == "") {
            return true
        }
        if (filePath == "2.0") {
            // Handled outside the try, so failures from isV2Initialized are thrown, not turned
            // into false.
            return isV2Initialized()
        }
        val actionId = cloudOperationLogger?.startAction()
        return try {
            // Every failure becomes false, including a connectivity cancel. The error callback has
            // still received the failure inside getIdInternal before it is swallowed here.
            getIdInternal(actionId, filePath)
            true
        } catch (ignore: Exception) {
            false
        } finally {
            cloudOperationLogger?.endAction(actionId, "EXISTS")
        }
    }

    fun getAutoSyncIntervalInSeconds(): Long {
        return 60
    }

    override fun getProfileId(): String {
        val temporaryUniqueId = "GDrive/TODO"
        return temporaryUniqueId.sha256
    }

    private fun cacheChanges(changes: Collection<Change>) {
        for (change in changes) {
            // Removed or trashed files leave the cache. A change with no file that is not a
            // removal is ignored.
            if (change.removed || change.file?.trashed == true) {
                metadataCache.remove(change.fileId)
            } else {
                // A present file replaces the cached entry with the fresh metadata.
                change.file?.id?.let { id ->
                    metadataCache[id] = change.file
                }
            }
        }
    }

    private fun cacheFiles(files: Collection<File>) {
        for (file in files) {
            // Overwrites by id, so listing again only refreshes existing entries.
            metadataCache[file.id] = file
        }
    }

    private fun requestFiles(query: String): List<File> {
        // Reads a single page at Drive's default page size, without appProperties. Callers use it
        // for name lookups.
        return files.list().apply {
            setFields("files($DRIVE_FILE_FIELDS)")
            setQ(query)
            setSpaces("appDataFolder")
        }.execute().files.orEmpty()
    }

    /**
     * Follows every page. includeTrashed lets the folder merger also see trashed children.
     */
    internal fun requestChildren(parentId: String, includeTrashed: Boolean = false): List<File> {
        val query = buildString {
            appendToQuery("'$parentId' in parents")
            if (!includeTrashed) {
                appendToQuery("trashed = false")
            }
        }
        val children = mutableListOf<File>()

        var nextPageToken: String? = null
        do {
            checkConnectivity()
            val list = files.list().apply {
                setFields("nextPageToken, files($DRIVE_FILE_FIELDS, appProperties)")
                setQ(query)
                setSpaces("appDataFolder")
                setPageSize(LIST_PAGE_SIZE)
                nextPageToken?.let(::setPageToken)
            }.execute()
            children.addAll(list.files.orEmpty())
            nextPageToken = list.nextPageToken
        } while (nextPageToken != null)

        return children
    }

    /**
     * Lists the parent's children and merges only the duplicate groups whose name was requested.
     * Example: names {"a"} with children a, a, b, b merges only "a". The listing is fetched again
     * if any merge changed something.
     */
    private fun requestSiblings(actionId: String?, parentId: String, names: Set<String>): List<File> {
        var siblings = requestChildren(parentId)
        var updated = false

        siblings
            .groupBy(File::getName)
            .filterValues { it.size > 1 }
            // Minimize the number of merge operations by picking only the duplicates that might conflict with something the client tries to create
            .keys.intersect(names)
            .forEach { updated = mergeDuplicateFolders(actionId, parentId, it) || updated }

        if (updated) {
            siblings = requestChildren(parentId)
        }
        return siblings
    }

    /**
     * Merge failures are logged and reported as false, never thrown. Files that could not be moved
     * are logged one by one.
     */
    private fun mergeDuplicateFolders(actionId: String?, parentId: String, name: String, filter: (File) -> Boolean = { true }): Boolean {
        val result = try {
            folderMerger.mergeDuplicateFolders(parentId, name, filter)
        } catch (exception: Exception) {
            cloudOperationLogger?.addError(actionId, "Could not merge the folders named '$name' in $parentId: $exception")
            return false
        }

        result.unmerged.forEach { exception ->
            cloudOperationLogger?.addError(actionId, exception.toString())
        }

        if (result.changed) {
            // Deleted folders leave the metadata cache. All path keys may now point at removed
            // folders, so the path cache is cleared.
            result.deleted.forEach(metadataCache::remove)
            filePathToIdCache.clear()
            startPageToken = null // Invalidate to enforce an actual refresh, since metadata has been modified
        }

        return result.changed
    }

    /**
     * Lists each affected parent once, then merges every queued name that now appears more than
     * once there.
     */
    private fun mergeDuplicatesCreated(actionId: String?, createdParentAndName: Set<Pair<String, String>>) {
        val siblings = mutableMapOf<String, List<File>>()

        try {
            createdParentAndName
                .map(Pair<String, String>::first)
                .distinct()
                .forEach { parentId ->
                    siblings[parentId] = requestChildren(parentId)
                }
        } catch (exception: Exception) {
            // Treat this issue as a secondary objective
            cloudOperationLogger?.addError(actionId, "Could not look for duplicates of the folders just created: $exception")
            // A failed listing skips duplicate merging entirely. The folders themselves were
            // already created.
            return
        }

        createdParentAndName.forEach { parentAndName ->
            val (parentId, name) = parentAndName
            val siblingFolders = siblings[parentId].orEmpty()

            if (siblingFolders.count { it.name == name } > 1) {
                mergeDuplicateFolders(actionId, parentId, name)
            }
        }
    }

    /**
     * One unpaged query returns version markers and V2 root folders together. appProperties is
     * included so isV2VersionFolder works on the results.
     */
    private fun requestV2Markers(): List<File> {
        checkConnectivity()
        return files.list().apply {
            val mimeTypeVersion = "mimeType = 'application/vnd.myscript.neboversion'"
            val mimeTypeFolder = "mimeType = 'application/vnd.google-apps.folder'"
            val isV2RootFolder = "appProperties has { key='isV2RootFolder' and value='true' }"
            val filter = "($mimeTypeVersion or ($mimeTypeFolder and $isV2RootFolder)) and trashed = false"
            setQ(filter)
            setFields("files(id, mimeType, name, appProperties)")
            setSpaces("appDataFolder")
        }.execute().files.orEmpty()
    }

    /**
     * Adds one parent and removes another in a single update. A null removeParentId leaves the
     * current parents in place.
     */
    internal fun moveFile(fileId: String, addParentId: String, removeParentId: String?) {
        checkConnectivity()
        files.update(fileId, File()).apply {
            setAddParents(addParentId)
            setRemoveParents(removeParentId)
            setFields("id, parents")
        }.execute()
    }

    /**
     * Clears both caches and the token, so the next refresh is a full listing.
     */
    fun reset() {
        metadataCache.clear()
        filePathToIdCache.clear()
        folderMerger.reset()
        startPageToken = null
    }

    /**
     * Synchronized because createFiles calls it from several pool threads, and the forced refresh
     * rewrites shared state. A parent missing from the cache triggers one full refresh. With
     * siblings supplied, only names are compared; without them, the cache is searched for the name
     * under this parent. The exception is either thrown or returned, depending on
     * throwAutomatically.
     */
    private fun checkAlreadyExistsFast(actionId: String?, parent: CloudFile, name: String, throwAutomatically: Boolean = true, siblings: List<File>? = null): Exception? {
        val (parentExists, alreadyExists) = synchronized(this) {
            if (!metadataCache.containsKey(parent.id)) {
                // Ensure auto-recovery for missing parents created by other clients
                refreshCache(actionId, true)
            }
            metadataCache.containsKey(parent.id) to when (siblings) {
                null -> metadataCache.values.any { file -> file.name == name && file.parents?.contains(parent.id) == true }
                else -> siblings.any { file -> file.name == name }
            }
        }
        val exception: Exception? = try {
            when {
                !parentExists -> NoSuchElementException("Parent ${parent.path} (${parent.id}) does not exist")
                alreadyExists -> IllegalStateException("$name already exists in folder ${parent.path} (${parent.id})")
                else -> null
            }
        } catch (creationException: Exception) {
            creationException
        }
        if (throwAutomatically && exception != null ) {
            errorCallback.handleAndThrowError(actionId, exception)
        }
        return exception
    }

    fun errorLevelForException(exception: Exception): DMSLogLevel {
        return when {
            // Expected outcomes, a newer cloud version or a user cancel, log at INFO. Missing
            // items log at WARNING.
            exception is IllegalStateException && exception.message?.contains("Unsupported Cloud Version") == true -> DMSLogLevel.INFO
            exception is NoSuchElementException -> DMSLogLevel.WARNING
            exception is IOException && exception.message?.contains("Canceled") == true -> DMSLogLevel.INFO
            // NetworkException is only available from the S extension version 7
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 7 && (exception is NetworkException || exception.cause is NetworkException) -> DMSLogLevel.WARNING
            else -> DMSLogLevel.ERR
        }
    }

    /** @throws IOException with the "Canceled" message if the cloud is no longer available */
    private fun checkConnectivity() {
        // The "Canceled" message is what errorLevelForException maps to INFO.
        if (!isCloudEnabled()) {
            throw IOException("Canceled")
        }
    }

    fun isAuthenticateError(exception: Exception): Boolean {
        // The cause's message is used only when the exception's own message is null. With neither,
        // the result is false.
        val message = exception.message ?: exception.cause?.message ?: return false
        return message.contains(GDRIVE_TOKEN_ERROR) || message.contains(GDRIVE_TOKEN_BAD_AUTHENTICATION)
    }

    /**
     * Joins clauses with " and ". Example: "name = 'x'" followed by "trashed = false" gives "name
     * = 'x' and trashed = false".
     */
    private fun StringBuilder.appendToQuery(queryParameter: String) {
        if (isNotEmpty()) {
            append(" and ")
        }
        append(queryParameter)
    }

    /** Escapes a value placed between single quotes in a Drive query */
    private fun String.escapeQueryValue(): String = replace("\\", "\\\\").replace("'", "\\'")
}
