/*
 * NetworkManager watches connectivity and the cellular-download preference. It cancels cloud sync,
 * share page and language downloads when the device loses its connection, or when it is on a
 * charged network while cellular download is off. As activity lifecycle callbacks it tracks the
 * started AppCompatActivity, which hosts alert dialogs that offer to enable cellular download. A
 * lost connection is acted on only after a 5-second delay through a Handler runnable, and a later
 * usable-network event removes that pending run. The isCancelRunning flag, guarded by
 * synchronized(this), keeps repeated events from posting again, and the cancellations themselves
 * go through the supplied CancelCallback.
 */
package com.evtatec.nebo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.atk.resourcemanager.ConnectionCallbacks
import com.evtatec.atk.resourcemanager.ResourceManagerClient
import com.evtatec.nebo.common.utils.NetworkUtils

class NetworkManager(application: Application,
                     private val cancelCallback: CancelCallback) : Application.ActivityLifecycleCallbacks {

    /**
     * Holds the last started AppCompatActivity until that same activity stops; while it is null,
     * dialogs are skipped.
     */
    private var currentAppCompatActivity: AppCompatActivity? = null

    /**
     * True from the moment a delayed cancel is posted until it runs or a usable-network event
     * arrives.
     */
    private var isCancelRunning = false

    init {
        // Registration lets onActivityStarted and onActivityStopped keep currentAppCompatActivity
        // up to date.
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Handler() binds to the looper of the thread that constructs the manager, so the delayed
     * runnable runs on that thread.
     */
    private val handler = Handler()

    /**
     * Runs 5 seconds after a disconnect. It uses the current activity, or the application if none,
     * and re-evaluates the network state at that moment. It then clears the flag so a later
     * disconnect can schedule again.
     */
    private val cancelNetworkOperations = Runnable {
        (currentAppCompatActivity ?: application).let {
            handleNetworkChange(it)
            synchronized(this) {
                isCancelRunning = false
            }
        }
    }

    /**
     * Only "no connection and cellular disabled" takes the delayed path. Any other state drops a
     * pending run and is handled immediately.
     */
    fun onNetworkStatusChangedEvent(context: Context) {
        if (!NetworkUtils.isConnected(context) && !context.isDownloadOverCellularEnabled()) {
            //Cancellation scheduling for tacking and cloud sync

            //Launch the cancellation in few seconds, for a few seconds if the user dismisses the wifi the cancellation is not done
            //(cancelNetworkOperations will not be run)
            synchronized(this) {
                if (!isCancelRunning) {
                    // Only the first disconnect event posts; further ones inside the window
                    // neither post again nor restart the delay.
                    handler.postDelayed(cancelNetworkOperations, 5000)
                }
                isCancelRunning = true
            }
        } else {
            synchronized(this) {
                isCancelRunning = false
            }

            //Prevent tacking and cloud sync to be cancelled from scheduled operation if network change occurs
            handler.removeCallbacks(cancelNetworkOperations)
            // E.g. connected to mobile data with cellular off: the popup is offered and the
            // operations are cancelled at once.
            handleNetworkChange(context)
        }
    }

    /**
     * Cancel cloud sync, share page and language download
     */
    private fun handleNetworkChange(context: Context) {
        // A var so that at most one popup appears: after the cloud sync popup, the share page and
        // language popups are suppressed, while cancellation still runs.
        var shouldDisplayPopup = shouldDisplayPopup(context)
        val shouldCancel = shouldCancel(context)

        if (shouldDisplayPopup) {
            if (cancelCallback.isCloudSyncOngoing()) {
                val popupMessage = context.getString(R.string.pref_network_popup_cellular_message_from_cloud_sync)
                displayCellularAlertDialog(popupMessage)
                shouldDisplayPopup = false
            }
        }
        if (shouldCancel) {
            // cancelSync is called whenever shouldCancel holds, whether or not a sync is ongoing.
            cancelCallback.cancelSync()
        }

        if (shouldDisplayPopup) {
            if (cancelCallback.isSharePageOngoing()) {
                val popupMessage = context.getString(R.string.pref_network_popup_cellular_message_from_share_page)
                displayCellularAlertDialog(popupMessage)
            }
        }
        if (shouldCancel) {
            cancelCallback.cancelSharePage()
            // shouldDisplayPopup here is false if the cloud sync popup was already shown, which
            // suppresses the language download message.
            stopLanguageDownload(context, shouldDisplayPopup)
        }
    }

    /**
     * Connected to a network with charges while download over cellular is disabled.
     */
    private fun shouldDisplayPopup(context: Context): Boolean {
        // Example: connected to mobile data with cellular off gives true; connected to a free
        // network, or with cellular on, gives false.
        return NetworkUtils.isConnected(context)
                && !context.isDownloadOverCellularEnabled()
                && !NetworkUtils.isNetworkWithoutCharges(context)
    }

    /**
     * Either the popup case applies or there is no connection at all.
     */
    private fun shouldCancel(context: Context): Boolean {
        // True when the popup case holds or there is no connection at all. A free network, or
        // cellular enabled while connected, cancels nothing.
        return shouldDisplayPopup(context) || !NetworkUtils.isConnected(context)
    }

    /**
     * Uses the callback passed in here, not the one given to the constructor. Disabling cellular
     * on a charged network cancels all three operations with no popup; enabling it does nothing
     * here.
     */
    fun onSyncCellularChangedEvent(newSyncCellularValue: Boolean, context: Context, cancelCallback: CancelCallback) {
        //If network is not wi-fi and the new cellular value is false (disable) then, cancel all network operations (tacking and cloud sync)
        if (!newSyncCellularValue && !NetworkUtils.isNetworkWithoutCharges(context)) {
            cancelCallback.cancelSync()
            cancelCallback.cancelSharePage()
            stopLanguageDownload(context, false)
        }
    }

    /**
     * Skipped while no activity is tracked. The positive button stores true through
     * setDownloadOverCellularEnabled, which also posts OnCloudSyncCellularChangedEvent.
     */
    internal fun displayCellularAlertDialog(message: String) {
        currentAppCompatActivity?.let {
            MaterialAlertDialogBuilder(it)
                    .setTitle(R.string.pref_network_popup_cellular_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.pref_network_popup_cellular_enable) { dialog, _ ->
                        it.setDownloadOverCellularEnabled(true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.pref_network_popup_cellular_dismiss) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
        }
    }

    private fun stopLanguageDownload(context: Context, displayMessage: Boolean) {
        // A new client is built for each call; the work happens in onConnected once the connection
        // is made.
        val resourceManagerClient = ResourceManagerClient.Builder(context, context.applicationContext.packageName).build()
        resourceManagerClient.connect(object : ConnectionCallbacks {
            override fun onConnected() {
                // A null or empty list cancels nothing and shows no message; the client is still
                // disconnected below.
                resourceManagerClient.downloadingLanguages?.also { languages ->
                    if (languages.isNotEmpty()) {
                        languages.forEach { language ->
                            resourceManagerClient.cancelDownload(language)
                        }
                        if (displayMessage) {
                            val popupMessage = context.getString(R.string.pref_network_popup_cellular_message_from_language_download)
                            // The message depends on a tracked activity at the time the connection
                            // callback runs.
                            displayCellularAlertDialog(popupMessage)
                        }
                    }
                }

                resourceManagerClient.disconnect()
            }

            // On connection failure, no download is cancelled and no message is shown.
            override fun onConnectionFailed(e: Throwable) {

            }
        })
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is AppCompatActivity) {
            currentAppCompatActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Clears only when the stopped activity is the tracked one, since a newer activity may
        // start before the previous one stops.
        if (currentAppCompatActivity == activity) {
            currentAppCompatActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Supplied by the owner: handleNetworkChange queries the two ongoing checks to choose a popup
     * and calls the cancel methods.
     */
    interface CancelCallback {
        fun isCloudSyncOngoing(): Boolean
        fun cancelSync()
        fun isSharePageOngoing(): Boolean
        fun cancelSharePage()
    }
}
