/*
 * Publishes, queries and manages shared pages against a REST backend reached through SharePageApi.
 * Each backend operation is wrapped in runBlocking, so the calling thread waits for it. Publishing
 * is a chain: send page metadata, set visibility when the reply is 201, then upload the file with
 * S3Client. Progress, cancellation and the final outcome of publishing are reported through
 * Callback. The other operations turn remote payloads and exceptions into SharePage objects or
 * SharePageRequestResultCode values. Some operations return fixed values without contacting the
 * backend.
 */
package com.evtatec.nebo.dms.sharepage.api

import android.util.Log
import com.evtatec.nebo.dms.sharepage.amazon.S3Client
import com.evtatec.nebo.dms.sharepage.api.entity.AddUsersPayload
import com.evtatec.nebo.dms.sharepage.api.entity.ContactModel
import com.evtatec.nebo.dms.sharepage.api.entity.OptionsPayload
import com.evtatec.nebo.dms.sharepage.api.entity.PagePayload
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.ISharePageManagerRequester
import com.evtatec.snt.dms.SharePage
import com.evtatec.snt.dms.SharePageOptions
import com.evtatec.snt.dms.SharePageRequestResultCode
import com.evtatec.snt.dms.SharePageResult
import com.evtatec.snt.dms.SharePageState
import com.evtatec.snt.dms.SharePageUser
import com.evtatec.snt.dms.SharePageUserRight
import com.evtatec.snt.dms.SharePageVisibility
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.HttpException

/**
 * Synchronous results come back as return values, while the asynchronous results of sharePage
 * arrive only through callback.
 */
class SharingRequester(
    private val userDataProvider: UserDataProvider,
    httpClient: OkHttpClient,
    backendUrl: String,
    val callback: Callback
) : ISharePageManagerRequester {

    /**
     * Built once per instance from the given client and base URL, and shared by every backend call
     * below.
     */
    private val sharePageApi = SharePageApi.build(httpClient, backendUrl)

    /**
     * Handed to onUploadStarted so the receiver can abort an upload that is already running.
     */
    interface Cancelable {
        fun cancel()
    }

    /**
     * Progress is a fraction from 0 to 1 together with the total byte count, and onSharePageDone
     * carries the final result of a sharePage call.
     */
    interface Callback {
        fun onSharePageProgress(pageKey: PageKey, progress: Float, totalSize: Float)
        fun onSharePageDone(pageKey: PageKey, sharePageResult: SharePageResult)
        fun onUploadStarted(pageKey: PageKey, totalSize: Float, callback: Cancelable)
    }

    /**
     * Listing shared pages is not supported: always returns an empty list.
     */
    override fun loadSharedPages(lastFetchedTimestampMicroSeconds: Long): List<SharePage> {
        return emptyList()
    }

    /**
     * Blocks only until the publish and visibility requests finish; the upload outcome arrives
     * later through the S3Client listener or a cancel.
     */
    override fun sharePage(
        sharePage: SharePage,
        tempSharingPagePath: String,
        pageFinalName: String,
        hashFile: String,
        pageKey: PageKey
    ) {
        runBlocking {
            val pagePayload = PagePayload(
                creationTimestampMicros = sharePage.creationDate(),
                lastModificationTimestampMicros = sharePage.lastModificationDate(),
                lastMetadataModificationTimestampMicros = sharePage.metadataModificationDate(),
                pageId = "",
                pageTitle = sharePage.title(),
                pageType = sharePage.pageType(),
                signature = sharePage.signature(),
                uuid = sharePage.uuid()
            )

            // Any exception from the publish request, including network failures, ends the
            // operation with GENERIC_ERROR and returns only from the runBlocking block.
            val response = try {
                sharePageApi.publishPage(pagePayload)
            } catch (e: Exception) {
                val result = SharePageResult()
                result.setIsSuccess(false)
                result.setReturnCode(SharePageRequestResultCode.GENERIC_ERROR)
                callback.onSharePageDone(pageKey, result)
                return@runBlocking
            }
            if (response.isSuccessful) {

                // Only a 201 reply leads to a visibility change and an upload; any other
                // successful code is reported as OK with nothing uploaded.
                if (response.code() == 201) {
                    val visibility = sharePage.options().visibility()
                    // Visibility is set before any bytes are sent, and if that fails no upload
                    // starts and GENERIC_ERROR is reported.
                    val result = changePageSharedVisibilty(sharePage, visibility)

                    if (result == SharePageRequestResultCode.OK) {// continue the upload
                        // The !! throws if a 201 reply has no body, and that exception is not
                        // caught here, so it propagates out of sharePage.
                        val publishResult = response.body()!!
                        val s3UploadParameter = publishResult.s3UploadParameters
                        val s3Client = S3Client(s3UploadParameter)
                        // File.length() returns 0 for a missing file, so that case reports a total
                        // size of 0.
                        val file = File(tempSharingPagePath)
                        callback.onUploadStarted(sharePage.pageKey(), file.length().toFloat(), object :
                            Cancelable {
                            override fun cancel() {
                                s3Client.cancel()
                                // Cancelling reports completion with a default SharePageResult
                                // whose success flag is not set here.
                                callback.onSharePageDone(pageKey, SharePageResult())
                            }
                        })

                        // This metadata travels with the upload: the user's login, the sharing
                        // flag and the content hash passed in as hashFile.
                        val metadata = S3Client.CollectMetadata()
                        metadata.userLogin = userDataProvider.login
                        metadata.shareWithMyscript = userDataProvider.isNotesSharingActivated
                        metadata.contentSha256 = hashFile

                        s3Client.upload(tempSharingPagePath, sharePage.uuid(), sharePage.title(), pageFinalName, metadata, object : S3Client.UploadListener {
                            override fun onProgress(bytesCurrent: Long, bytesTotal: Long) {
                                val bytesTotalF = bytesTotal.toFloat()
                                // Float division, so 512 of 2048 bytes gives 0.25, logged as
                                // "25.00%", and a total of 0 yields NaN or Infinity instead of
                                // throwing.
                                val progress = bytesCurrent / bytesTotalF
                                callback.onSharePageProgress(sharePage.pageKey(), progress, bytesTotalF)
                                // String.format uses the default locale, so the decimal separator
                                // in the log can differ between devices.
                                val progressPercent = String.format("%.2f", progress * 100)
                                Log.d(TAG, "bytesCurrent: $bytesCurrent bytesTotal: $bytesTotal $progressPercent%")
                            }

                            override fun onError() {
                                val result = SharePageResult()
                                result.setIsSuccess(false)
                                callback.onSharePageDone(pageKey, result)
                            }

                            override fun onComplete() {
                                val result = SharePageResult()
                                result.setIsSuccess(true)
                                // The timestamp is multiplied by 1000 to give microseconds, so
                                // 1,500 becomes 1,500,000.
                                result.setUploadedDateMicroSeconds(publishResult.publicationTimestamp * 1000)
                                // The !! throws inside the listener if the publish reply carried
                                // no url.
                                result.setSharedLink(publishResult.url!!)
                                callback.onSharePageDone(pageKey, result)
                            }
                        })
                    } else {
                        val result = SharePageResult()
                        result.setIsSuccess(false)
                        result.setReturnCode(SharePageRequestResultCode.GENERIC_ERROR)
                        callback.onSharePageDone(pageKey, result)
                    }

                } else {
                    // successful response other than 201: nothing to upload
                    val result = SharePageResult()
                    result.setIsSuccess(true)
                    result.setReturnCode(SharePageRequestResultCode.OK)
                    callback.onSharePageDone(pageKey, result)
                }
            } else {
                val result = SharePageResult()
                result.setIsSuccess(false)

                // A 401 maps to NOT_OWNER_ERROR, and every other failure code, such as 403 or 500,
                // maps to GENERIC_ERROR.
                when (response.code()) {
                    401 -> result.setReturnCode(SharePageRequestResultCode.NOT_OWNER_ERROR)
                    else -> result.setReturnCode(SharePageRequestResultCode.GENERIC_ERROR)
                }

                callback.onSharePageDone(pageKey, result)
            }
        }
    }


    /**
     * Fetches the remote state of a shared page.
     * Returns a deleted page on HTTP 404, and an empty page on any other failure
     * or when the page is not owned by the current user.
     */
    override fun pageInfos(uuid: String): SharePage {
        return runBlocking {
            var pagePayload: PagePayload
            try {
                pagePayload = sharePageApi.getPage(uuid)
            } catch (e: Exception) {
                // Only an HttpException with code 404 marks the page deleted; timeouts, parse
                // errors and other codes produce an empty page.
                if (e is HttpException && e.code() == 404) {
                    // page deleted
                    return@runBlocking SharePage.createDeletedSharePage(uuid)
                } else {
                    // any other failure: treat as not shared
                    return@runBlocking SharePage.createEmptySharePage(uuid)
                }
            }
            //  Return page not shared if not your page
            if (pagePayload.owner?.login != userDataProvider.login) {
                return@runBlocking SharePage.createEmptySharePage(uuid)
            }
            //  Retrieve options
            val sharePageOptions = SharePageOptions()
            if (pagePayload.contacts != null) {
                val users = mutableListOf<SharePageUser>()
                // A missing name becomes an empty string, and any permission other than READ,
                // including null, becomes DISABLE.
                pagePayload.contacts!!.forEach {
                    val user = SharePageUser(
                        it.email,
                        it.name ?: ""
                    )
                    when (it.permission) {
                        ContactModel.Permission.READ -> user.setUserRight(SharePageUserRight.READ)
                        else -> user.setUserRight(SharePageUserRight.DISABLE)
                    }
                    users.add(user)
                }
                users.forEach { sharePageOptions.addUser(it) }
            }

            // A null or unrecognised visibility becomes NONE, so the options always hold a
            // visibility value.
            when (pagePayload.visibility
            ) {
                PagePayload.Visibility.PRIVATE -> sharePageOptions.setVisibility(
                    SharePageVisibility.PRIVATE
                )
                PagePayload.Visibility.PUBLIC -> sharePageOptions.setVisibility(
                    SharePageVisibility.PUBLIC
                )
                else -> sharePageOptions.setVisibility(SharePageVisibility.NONE)
            }

            // Only READY counts as UP_TO_DATE; a null or any other status means UNPUBLISHED.
            val status =
                if (pagePayload.status == PagePayload.Status.READY) SharePageState.UP_TO_DATE else SharePageState.UNPUBLISHED

            // The !! on lastMetadataModificationDate and self sit outside the try, so a payload
            // missing either throws to the caller instead of giving an empty page.
            val sharePage = SharePage.createRemoteSharePage(
                pagePayload.uuid,
                pagePayload.signature,
                pagePayload.publicationTimestamp * 1000,
                pagePayload.metadata.lastMetadataModificationDate!!,
                pagePayload.self!!,
                false,
                sharePageOptions,
                pagePayload.status?.name ?: ""
            )
            // The state is applied after construction, from the status computed above.
            sharePage.setState(status)
            sharePage
        }

    }

    /**
     * Not implemented: always reports an error.
     */
    override fun disableSharing(sharePage: SharePage): SharePageRequestResultCode {
        return SharePageRequestResultCode.GENERIC_ERROR
    }

    /**
     * Deletes by uuid, and any exception, HTTP or network, becomes GENERIC_ERROR.
     */
    override fun removedPageShared(sharePage: SharePage): SharePageRequestResultCode {
        return runBlocking {
            try {
                sharePageApi.deletePage(sharePage.uuid())
                SharePageRequestResultCode.OK
            } catch (e: Exception) {
                SharePageRequestResultCode.GENERIC_ERROR
            }
        }
    }

    override fun addPageSharedUsers(
        sharePage: SharePage,
        users: List<SharePageUser>,
        message: String
    ): SharePageRequestResultCode {
        return runBlocking {
            // Users whose right is not READ are dropped without notice, and if none remain the
            // request is still sent with an empty list and the message.
            val payloadUsers = users.filter { user -> user.userRight() == SharePageUserRight.READ }.map {
                ContactModel(it.email(), it.name(), ContactModel.Permission.READ)
            }
            try {
                sharePageApi.addUsersToPage(sharePage.uuid(), AddUsersPayload(payloadUsers, message))
                SharePageRequestResultCode.OK
            } catch (e: Exception) {
                SharePageRequestResultCode.GENERIC_ERROR
            }
        }
    }

    override fun removePageSharedUser(
        sharePage: SharePage,
        user: SharePageUser
    ): SharePageRequestResultCode {
        return runBlocking {
            try {
                // The backend identifies the user to remove by email address alone.
                sharePageApi.removeUsersFromPage(sharePage.uuid(), user.email())
                SharePageRequestResultCode.OK
            } catch (e: Exception) {
                SharePageRequestResultCode.GENERIC_ERROR
            }
        }
    }

    override fun updatePageSharedUser(
        sharePage: SharePage,
        user: SharePageUser
    ): SharePageRequestResultCode {
        // Not implemented: always reports an error
        return SharePageRequestResultCode.GENERIC_ERROR
    }

    override fun changePageSharedVisibilty(
        sharePage: SharePage,
        newVisibility: SharePageVisibility
    ): SharePageRequestResultCode {
        return runBlocking {
            try {
                // Only PUBLIC stays public; PRIVATE and NONE are both sent as PRIVATE.
                val visibility = when (newVisibility) {
                    SharePageVisibility.PUBLIC -> PagePayload.Visibility.PUBLIC
                    else -> PagePayload.Visibility.PRIVATE
                }

                sharePageApi.changePageVisibility(sharePage.uuid(), OptionsPayload(visibility))
                SharePageRequestResultCode.OK
            } catch (e: Exception) {
                SharePageRequestResultCode.GENERIC_ERROR
            }
        }
    }

    companion object {
        private const val TAG = "SharingRequester"
    }
}
