/*
 * Shows cloud sync progress in a dialog and closes it with a single result for the target fragment
 * once sync is up to date or cannot continue. Sync is started through the caller's
 * CloudSyncCallback when the dialog is created. Progress and state changes arrive as bus events
 * between onStart and onStop. Every state check goes through setState, which tests the network
 * flags fed by the application's network observer before it looks at the sync state.
 * isResultDelivered lets the first finish or error win and ignores the rest.
 */
package com.evtatec.nebo.backup.dialog

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import com.evtatec.nebo.R
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.event.OnDMSSyncStateChangedEvent
import com.evtatec.nebo.dms.event.OnGlobalNotebookSyncProgressEvent
import com.evtatec.nebo.dms.event.OnPrepareSyncProgressEvent
import com.evtatec.snt.dms.DMSSyncState
import com.squareup.otto.Subscribe

class SyncProgressDialogFragment : ProgressDialogFragment() {
    /**
     * Fed from the network observer; while false, any state check ends in the cellular error.
     */
    private var isSyncAllowed = false

    private fun setSyncAllowed(isSyncAllowed: Boolean) {
        this.isSyncAllowed = isSyncAllowed
        refreshState()
    }

    /**
     * Supplied by the caller. getSyncState is polled on resume and on network changes, onSync
     * starts the sync and onCancelSync stops it.
     */
    interface CloudSyncCallback {
        fun getSyncState(): DMSSyncState?
        fun onSync()
        fun onCancelSync()
    }

    /**
     * Not kept in arguments, so it is null after the fragment is recreated unless set again; then
     * onSync is not called and refreshState sees NONE.
     */
    private var syncCallback: CloudSyncCallback? = null

    fun setCloudSyncCallback(cloudSyncCallback: CloudSyncCallback?) {
        this.syncCallback = cloudSyncCallback
    }

    override fun onStart() {
        super.onStart()
        // Events sent while stopped are missed, but onResume's refreshState catches up on the sync
        // state.
        MainThreadBus.eventBus.register(this)
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }

    override fun onStop() {
        MainThreadBus.eventBus.unregister(this)
        super.onStop()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The application object must implement NeboNetworkStateRepositoryProvider, or this cast
        // throws.
        val neboNetworkStateRepositoryProvider = requireActivity().application as NeboNetworkStateRepositoryProvider
        val neboNetworkStateRepository = neboNetworkStateRepositoryProvider.provideNeboNetworkStateRepository()
        val neboNetworkState = neboNetworkStateRepository.neboNetworkState
        neboNetworkState.observe(this) { networkState ->
            isNetworkOff = networkState is NeboNetworkState.Offline
            setSyncAllowed(networkState.isDataTransferAllowed)
        }

        // Sync starts only if the callback was set before the dialog is created.
        syncCallback?.onSync()

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCancel() {
        // Only asks the callback to stop the sync; this class sends no result on cancel.
        cancelSync()
        super.onCancel()
    }

    override fun onDestroy() {
        // Cleared on destroy so the fragment stops holding the caller.
        syncCallback = null
        super.onDestroy()
    }

    private fun setPrepareSyncingProgress(progress: Int, totalProgress: Int, numberOfNotebookToSynchronize: Int) {
        progressDialog?.apply {
            // The count text shows the number of notebooks, while the bar draws amountDone against
            // totalAmount, so 5 of 20 fills a quarter.
            setProgressNumberFormat(context.getString(R.string.backup_sync_prepare_folders, numberOfNotebookToSynchronize))
            isIndeterminate = false
            max = totalProgress
            this.progress = progress
        }
    }

    private fun setSyncingProgress(progress: Int, totalProgress: Int, numberOfNotebookToSynchronize: Int) {
        progressDialog?.apply {
            setProgressNumberFormat(context.getString(R.string.backup_to_sync_folders, numberOfNotebookToSynchronize))
            isIndeterminate = false
            max = totalProgress
            this.progress = progress
        }
    }

    @Subscribe
    fun onPrepareSyncProgressEvent(event: OnPrepareSyncProgressEvent) {
        setPrepareSyncingProgress(event.amountDone, event.totalAmount, event.numberOfNotebookToSynchronize)
    }

    @Subscribe
    fun onGlobalNotebookSyncProgressEvent(event: OnGlobalNotebookSyncProgressEvent) {
        setSyncingProgress(event.amountDone, event.totalAmount, event.numberOfNotebookToSynchronize)
    }

    @Subscribe
    fun onDMSSyncStateChangedEvent(event: OnDMSSyncStateChangedEvent) {
        setState(event.mSyncState)
    }

    /**
     * Starts true, so a state check before the first network value reports the offline error.
     */
    private var isNetworkOff = true

    /**
     * Set by the first finish or error, so later states cannot dismiss or report a second time.
     */
    private var isResultDelivered = false

    private fun refreshState() {
        // Without a callback the state is NONE, which setState ignores unless a network flag
        // forces an error.
        val syncState = syncCallback?.getSyncState() ?: DMSSyncState.NONE
        setState(syncState)
    }

    private fun setState(syncState: DMSSyncState) {
        // Network checks come first, so even an up-to-date sync ends as the offline error while
        // offline.
        if (isNetworkOff) {
            onError(com.evtatec.nebo.dms.R.string.sync_header_offline)
        } else if (!isSyncAllowed) {
            onError(com.evtatec.nebo.dms.R.string.sync_header_cellular)
        } else {
            // States other than CLOUD_DISABLED and UP_TO_DATE leave the dialog open.
            when (syncState) {
                DMSSyncState.CLOUD_DISABLED -> onError(com.evtatec.nebo.dms.R.string.sync_header_paused)
                DMSSyncState.UP_TO_DATE -> onFinished()
                else -> {}
            }
        }
    }

    private fun onFinished() {
        if (isAdded && !isResultDelivered) {
            isResultDelivered = true
            dismiss()
            // Success sends RESULT_OK with no intent, so the target gets no extras.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }
    }

    private fun onError(@StringRes message: Int) {
        if (isAdded && !isResultDelivered) {
            isResultDelivered = true
            val bundle = Bundle().apply {
                // Falls back to an empty message when the fragment has no context.
                putString(ERROR_MESSAGE, context?.resources?.getString(message) ?: "")
                putInt("RESULT_CODE", ProgressDialogFragment.ProgressDialogResult.Error.ordinal)
            }

            dismiss()

            val intent: Intent = Intent().putExtras(bundle)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, intent)
        }
    }

    private fun cancelSync() {
        syncCallback?.onCancelSync()
    }

    companion object {

        const val ERROR_MESSAGE: String = "ERROR_MESSAGE"

        fun newInstance(title: String, message: String): SyncProgressDialogFragment {
            val dialog = SyncProgressDialogFragment()
            // remaining arguments keep their default values
            dialog.setupArguments(title, message)
            return dialog
        }

        const val TAG = "SyncProgressDialogFragment"
    }
}
