/*
 * Keeps the latest SharePage delivered by share-manager callbacks and exposes its state, progress,
 * link, title, status text and invited emails to the dialog. Most callbacks that deliver a page
 * replace the cached page and then tell the PageUpdatedListener to refresh. Errors report
 * Result.Error.Generic. onPageShared maps its result to UpdateUI, NotOwner or Generic and, on
 * success, also calls onSharedPageSuccessful. With no page cached, the getters fall back to
 * UNPUBLISHED, zero progress and empty strings or lists, and reset returns to that state.
 */
package com.evtatec.nebo.dms.sharepage.dialog

import android.content.Context
import android.text.format.Formatter
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.dms.sharepage.R
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.ISharePageManagerUIListener
import com.evtatec.snt.dms.SharePage
import com.evtatec.snt.dms.SharePageListenerTask
import com.evtatec.snt.dms.SharePageOptions
import com.evtatec.snt.dms.SharePageRequestResultCode
import com.evtatec.snt.dms.SharePageResult
import com.evtatec.snt.dms.SharePageState
import com.evtatec.snt.dms.SharePageUser
import com.evtatec.snt.dms.SharePageVisibility

/**
 * Listens to the SharePageManager callbacks in order to check if the page share is done
 */
class SinglePageUIController : ISharePageManagerUIListener {

    /**
     * onSharedPageSuccessful is raised only from onPageShared, after onPageUpdated, when the
     * result is a success.
     */
    interface PageUpdatedListener {
        fun onPageUpdated(result: Result)
        fun onSharedPageSuccessful()
    }

    /**
     * When this is null, every notification is skipped, but the cache is still updated.
     */
    private var listener: PageUpdatedListener? = null

    private var sharePage: SharePage? = null

    fun setUpdatedListener(listener: PageUpdatedListener?) {
        this.listener = listener
    }

    fun reset() {
        sharePage = null
    }

    /**
     * Treats uploadProgress as a fraction and truncates the percentage. For example, 0.457 gives
     * 45, and no page gives 0.
     */
    fun getProgress() = ((sharePage?.uploadProgress() ?: 0f) * 100f).toInt()

    fun isUploading() = getState() == SharePageState.UPLOADING

    fun isOperationInProgress() = when (getState()) {
        SharePageState.UPLOADING, SharePageState.SHARING, SharePageState.REFRESHING -> true
        else -> false
    }

    private fun getState(): SharePageState {
        // With no cached page the state reads as UNPUBLISHED, so every state check falls to the
        // not-published case.
        return sharePage?.state() ?: SharePageState.UNPUBLISHED
    }

    fun getSharedLink(): String {
        return sharePage?.sharedLink() ?: ""
    }

    fun isPublished() = when (getState()) {
        SharePageState.UP_TO_DATE, SharePageState.OUTDATED -> true
        else -> false
    }

    fun getPageTitle(): String {
        return sharePage?.title() ?: ""
    }

    fun getStatusLabel(context: Context): String {
        // This when is an expression with no else branch, so it must list each SharePageState
        // constant. A new state needs a branch here.
        return when (getState()) {
            SharePageState.UPLOADING -> {
                // The first label value is progress times size. For example, 0.25 of 4,000,000
                // bytes formats 1,000,000 bytes against the full 4,000,000.
                val pageFileSize = (sharePage?.pageFileSize() ?: 0f).toLong()
                val totalSizeLabel = Formatter.formatFileSize(context, pageFileSize)
                return context.getString(
                    R.string.share_page_publish_publish_progress,
                    Formatter.formatFileSize(context, ((sharePage?.uploadProgress() ?: 0f) * pageFileSize).toLong()),
                    totalSizeLabel
                )
            }
            SharePageState.SHARING -> context.getString(R.string.share_page_status_publishing)
            SharePageState.REFRESHING -> context.getString(R.string.share_page_fetching_data)
            SharePageState.UP_TO_DATE -> {
                // Shows the formatted modification date when one is present, and otherwise the
                // plain published label.
                if (sharePage?.lastModificationDate() != null) {
                    CommonUtils.formatTimestampToString(context, sharePage!!.lastModificationDate())
                } else {
                    context.getString(R.string.share_page_status_published)
                }
            }
            SharePageState.OUTDATED -> context.getString(R.string.share_page_status_outdated)
            SharePageState.DELETED -> context.getString(R.string.share_page_status_deleted)
            SharePageState.UNPUBLISHED -> context.getString(R.string.share_page_status_unpublished)
        }
    }

    fun isOutdated() = getState() == SharePageState.OUTDATED

    fun isPrivateSharing(): Boolean {
        val options: SharePageOptions? = sharePage?.options()
        val visibility: SharePageVisibility? = options?.visibility()
        // A null page, options or visibility compares unequal to PRIVATE, so the result is false.
        return visibility == SharePageVisibility.PRIVATE
    }

    fun getContactList(): List<String> {
        // Non-private pages return no contacts even if their options hold users.
        if (!isPrivateSharing()) {
            return emptyList()
        }

        // A null options object or user list also yields an empty list.
        return sharePage?.options()?.sharePageUsers()?.map { sharePageUser: SharePageUser ->
            sharePageUser.email()
        } ?: emptyList()
    }

    override fun onSharedPageInfosLoaded(sharedPage: SharePage?) {
        this.sharePage = sharedPage
        listener?.onPageUpdated(Result.UpdateUI)
    }

    /**
     * Left empty: multi-page loads neither change the cache nor notify the listener.
     */
    override fun onSharedPagesLoaded(sharedPages: MutableList<SharePage>?) {
    }

    override fun onSharedPageInfosUpdated(sharedPage: SharePage?) {
        this.sharePage = sharedPage
        listener?.onPageUpdated(Result.UpdateUI)
    }

    override fun onSharedPagesStatusChanged(sharedPages: MutableList<SharePage>?) {
        // Only the first page in the batch is checked. It replaces the cache only when its uuid
        // matches the cached page, so status changes for other pages are ignored.
        sharedPages?.firstOrNull()?.let { sharePage ->
            if (sharePage.uuid() == this.sharePage?.uuid()) {
                this.sharePage = sharePage
                listener?.onPageUpdated(Result.UpdateUI)
            }
        }
    }

    override fun onSharedPageError(
        task: SharePageListenerTask?,
        requestResultCode: SharePageRequestResultCode?,
        pageKey: PageKey?
    ) {
        // Keeps the cached page and reports only a generic error, whatever the task or code.
        listener?.onPageUpdated(Result.Error.Generic)
    }

    /**
     * Left empty: the cached page is unchanged.
     */
    override fun onSharedPagesSharedRemoved(
        requestResultCode: SharePageRequestResultCode?,
        sharePage: SharePage?
    ) {
    }

    /**
     * Despite the shared name, this only caches and refreshes. The listener's
     * onSharedPageSuccessful comes from onPageShared.
     */
    override fun onSharedPageSuccessful(
        task: SharePageListenerTask?,
        sharePage: SharePage?
    ) {
        this.sharePage = sharePage
        listener?.onPageUpdated(Result.UpdateUI)
    }

    override fun onSharedPagesUploadProgressed(sharePage: SharePage?) {
        // The cached page is not replaced, so the refresh re-reads the getters from the page
        // already held.
        listener?.onPageUpdated(Result.UpdateUI)
    }

    override fun onPageShared(
        sharePageResult: SharePageResult?,
        sharePage: SharePage?
    ) {
        // The page is cached even when sharing failed, before the listener is told.
        this.sharePage = sharePage
        listener?.onPageUpdated(
            if (sharePageResult != null && sharePageResult.isSuccess) {
                Result.UpdateUI
            } else if (sharePageResult?.returnCode == SharePageRequestResultCode.NOT_OWNER_ERROR) {
                Result.Error.NotOwner
            } else {
                Result.Error.Generic
            }
        )
        // Runs after onPageUpdated, so the listener has already refreshed when it handles the
        // success.
        if (sharePageResult != null && sharePageResult.isSuccess) {
            listener?.onSharedPageSuccessful()
        }
    }
}
