/*
 * Keeps the library linked to at most one cloud provider, Dropbox or Google Drive, whose connected
 * state lives in two boolean keys of the default shared preferences. connect and disconnect write
 * those keys, then bind or unbind. A bind first sets up the provider client and then builds a
 * provider callback object, installs it on the repository as the cloud drive interface on the IO
 * dispatcher, and notifies listeners on the main dispatcher. Errors raised by the provider
 * callbacks come back through handleError, which logs them; on an authentication error, or when no
 * callback is set, it tears the interface down and reports an expired token.
 */
package com.evtatec.nebo.cloudsync

import android.app.Application
import android.util.Log
import androidx.preference.PreferenceManager
import com.dropbox.core.json.JsonReadException
import com.dropbox.core.oauth.DbxCredential
import com.evtatec.nebo.R
import com.evtatec.nebo.analytics.firebase.NeboFirebaseProperty
import com.evtatec.nebo.cloudsync.CloudManager.BindCloudCallback
import com.evtatec.nebo.cloudsync.CloudManager.CloudDisconnectedListener
import com.evtatec.nebo.cloudsync.CloudManager.CloudProviderType
import com.evtatec.nebo.cloudsync.CloudManager.CloudSyncInitializedListener
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.dms.cloud.common.utils.CloudLogger
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.dropbox.DropboxCallback
import com.evtatec.nebo.dms.dropbox.DropboxClient
import com.evtatec.nebo.dms.dropbox.DropboxLoginHelper
import com.evtatec.nebo.dms.gdrive.DriveLoginHelper
import com.evtatec.nebo.dms.gdrive.GDriveCallback
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.snt.dms.DMSLogLevel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mainDispatcher and ioDispatcher default to Dispatchers.Main and Dispatchers.IO. All bind, setup
 * and teardown work is launched in coroutineScope, so cancelling that scope stops pending binds
 * before they report.
 */
class CloudManagerImpl(
    private val application: Application,
    internal val libraryRepository: LibraryRepository,
    private val autoSyncTimerManager: IAutoSyncTimerManager,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val userDataProvider: UserDataProvider,
    private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CloudManager {

    /**
     * Runs on each construction and calls DropboxClient and DriveLoginHelper directly rather than
     * an instance of them, so every new manager sets these values again.
     */
    init {
        // The servers the Dropbox and Drive client libraries talk to come from the settings.
        DropboxClient.setHosts(application.getString(com.evtatec.nebo.dms.dropbox.R.string.dropbox_api_host),
            application.getString(com.evtatec.nebo.dms.dropbox.R.string.dropbox_content_host))
        DriveLoginHelper.setRootUrl(application.getString(com.evtatec.nebo.dms.gdrive.R.string.gdrive_root_url))
    }

    /**
     * At most one of these two is non-null after a bind, because each bind branch clears the other
     * field before setting its own. They are written from coroutines and read by logError and
     * handleError, hence volatile.
     */
    @Volatile private var dropboxCallback: DropboxCallback? = null
    @Volatile private var gdriveCallback: GDriveCallback? = null
    /**
     * Held in memory only: set to true by setHasForwardCompatibilityIssue and never reset by this
     * class.
     */
    private var forwardCompatibilityIssue = false

    /**
     * Sets, so adding the same listener twice has no effect. Each set is locked on itself by add,
     * remove and notify.
     */
    private val cloudSyncInitializedListeners = mutableSetOf<CloudSyncInitializedListener>()
    private val cloudDisconnectedListeners = mutableSetOf<CloudDisconnectedListener>()

    override fun addCloudSyncInitializedListener(listener: CloudSyncInitializedListener) {
        synchronized(cloudSyncInitializedListeners) { cloudSyncInitializedListeners.add(listener) }
    }

    override fun removeCloudSyncInitializedListener(listener: CloudSyncInitializedListener) {
        synchronized(cloudSyncInitializedListeners) { cloudSyncInitializedListeners.remove(listener) }
    }

    override fun addCloudDisconnectedListener(listener: CloudDisconnectedListener) {
        synchronized(cloudDisconnectedListeners) { cloudDisconnectedListeners.add(listener) }
    }

    override fun removeCloudDisconnectedListener(listener: CloudDisconnectedListener) {
        synchronized(cloudDisconnectedListeners) { cloudDisconnectedListeners.remove(listener) }
    }

    private fun notifyCloudSyncInitialized() {
        // Iterates over a copy, so a listener may remove itself during the callback. The lock is
        // reentrant, so that removal on the same thread does not block, but listeners run while
        // the lock is held.
        synchronized(cloudSyncInitializedListeners) { for (l in cloudSyncInitializedListeners.toList()) { l.onCloudSyncInitialized() } }
    }

    private fun notifyCloudDisconnecting(provider: CloudProviderType) {
        synchronized(cloudDisconnectedListeners) { for (l in cloudDisconnectedListeners.toList()) { l.onCloudDisconnecting(provider) } }
    }

    private fun notifyCloudDisconnected(provider: CloudProviderType) {
        synchronized(cloudDisconnectedListeners) { for (l in cloudDisconnectedListeners.toList()) { l.onCloudDisconnected(provider) } }
    }

    /**
     * Lazy, so the cast to TechnicalLoggerProvider is only checked on first use and throws
     * ClassCastException then if the application does not implement it.
     */
    private val technicalLogger: TechnicalLogger by lazy { (application as TechnicalLoggerProvider).provideTechnicalLogger() }

    /**
     * Passed to DropboxCallback and used by handleError, so provider errors and manager errors go
     * to the same technical log.
     */
    private val cloudLogger = object : CloudLogger {
        override fun logMessage(message: String) { technicalLogger.logTrace(message) }
        override fun logError(exception: Exception) {
            // The key is the current provider name, which is an empty string when no provider is
            // connected.
            technicalLogger.setKeyValue("name", getProviderName())
            // Falls back to the cause's message, then to an empty string. An empty message forces
            // logError even for a warning.
            val message = exception.message ?: exception.cause?.message.orEmpty()
            // Warnings with a message are traced only; anything else is logged as an error
            val errorLevel = dropboxCallback?.errorLevelFromException(exception) ?: gdriveCallback?.errorLevelForException(exception) ?: DMSLogLevel.ERR
            if (errorLevel == DMSLogLevel.WARNING && message.isNotEmpty()) technicalLogger.logTrace(message) else technicalLogger.logError(exception)
        }
    }

    /**
     * Re-reads the string resource on every access rather than caching it.
     */
    private val dropboxPrefKey: String get() = application.getString(R.string.pref_cloudsync_dropbox_key)
    override val isConnectedToDropbox: Boolean get() = isCloudConnected && CloudProviderType.Dropbox == connectedProvider

    private val gdrivePrefKey: String get() = application.getString(R.string.pref_cloudsync_gdrive_key)
    override val isConnectedToGDrive: Boolean get() = isCloudConnected && CloudProviderType.GDrive == connectedProvider

    /**
     * True if either key is true; a missing key counts as false.
     */
    override val isCloudConnected: Boolean get() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        return prefs.getBoolean(dropboxPrefKey, false) || prefs.getBoolean(gdrivePrefKey, false)
    }

    override fun getProviderName(): String = getProviderName(connectedProvider)

    override val connectedProvider: CloudProviderType get() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        // Dropbox wins if both keys are true. setCloudConnected removes the other key on each
        // write, so its own writes never leave both set.
        return if (prefs.getBoolean(dropboxPrefKey, false)) CloudProviderType.Dropbox else if (prefs.getBoolean(gdrivePrefKey, false)) CloudProviderType.GDrive else CloudProviderType.None
    }

    /**
     * A null network state counts as data transfer not allowed.
     */
    private val isCloudEnabled: Boolean get() = isCloudConnected && (networkStateRepository.neboNetworkState.value?.isDataTransferAllowed ?: false)
    /**
     * Needs the repository to already hold a provider as well as a connection with data transfer
     * allowed.
     */
    override val isCloudBound: Boolean get() = libraryRepository.hasCloudProvider && isCloudEnabled

    /**
     * Only the connected provider's client is checked; None always gives false.
     */
    override val isClientInstantiated: Boolean get() = when (connectedProvider) {
        CloudProviderType.Dropbox -> DropboxClient.hasInstance()
        CloudProviderType.GDrive -> DriveLoginHelper.hasInstance()
        else -> false
    }

    /**
     * With no connection the callback is told false right away; otherwise the result arrives
     * later, from a coroutine on the main dispatcher.
     */
    override fun bindCloud(callback: BindCloudCallback?) {
        if (!isCloudConnected) { callback?.onResult(false); return }
        when (connectedProvider) {
            CloudProviderType.Dropbox -> setupDropboxClient({ bindSuccess, errorHandled -> handleBindResult(bindSuccess, errorHandled, callback) })
            CloudProviderType.GDrive -> setupDriveClient { bindSuccess, errorHandled -> handleBindResult(bindSuccess, errorHandled, callback) }
            else -> callback?.onResult(false)
        }
    }

    /**
     * When the repository already holds a provider, the existing interface is kept and listeners
     * are simply told again. On failure both callback fields are cleared and errorHandled is
     * passed on, so the caller knows whether handleError already dealt with it.
     */
    private fun handleBindResult(bindSuccess: Boolean, errorHandled: Boolean, callback: BindCloudCallback?) {
        if (bindSuccess) {
            if (!libraryRepository.hasCloudProvider) {
                when (connectedProvider) {
                    // The status callback reads isCloudBound live, and the error callback rethrows
                    // through handleErrorAndThrow. The field is set before the coroutine starts,
                    // so handleError sees this callback during setCloudDriveInterface. Repository
                    // writes run on IO, and listeners and the caller are told on main afterwards.
                    // Cancellation is rethrown without calling back; any other exception rolls
                    // back both fields and the provider name and reports false.
                    CloudProviderType.Dropbox -> { gdriveCallback = null; val newCallback = DropboxCallback(DropboxCallback.StatusCallback { isCloudBound }, DropboxCallback.ErrorCallback { message, exception -> handleErrorAndThrow(message, exception) }, libraryRepository.cloudOperationLogger, cloudLogger, libraryRepository::notifyCloudStorageFull); dropboxCallback = newCallback; coroutineScope.launch(mainDispatcher) { try { withContext(ioDispatcher) { libraryRepository.cloudProviderName = getProviderName(CloudProviderType.Dropbox); libraryRepository.setCloudDriveInterface(newCallback); handleDegradedModeIfNeeded() }; notifyCloudSyncInitialized(); callback?.onResult(true) } catch (e: CancellationException) { throw e } catch (e: Exception) { dropboxCallback = null; gdriveCallback = null; libraryRepository.cloudProviderName = null; Log.e("CloudManagerImpl", "Failed to set Dropbox cloud interface", e); callback?.onResult(false) } } }
                    // Same sequence as the Dropbox branch, but GDriveCallback takes the
                    // application and gets no cloudLogger.
                    CloudProviderType.GDrive -> { dropboxCallback = null; val newCallback = GDriveCallback(application, GDriveCallback.StatusCallback { isCloudBound }, GDriveCallback.ErrorCallback { message, exception -> handleErrorAndThrow(message, exception) }, libraryRepository.cloudOperationLogger, libraryRepository::notifyCloudStorageFull); gdriveCallback = newCallback; coroutineScope.launch(mainDispatcher) { try { withContext(ioDispatcher) { libraryRepository.cloudProviderName = getProviderName(CloudProviderType.GDrive); libraryRepository.setCloudDriveInterface(newCallback); handleDegradedModeIfNeeded() }; notifyCloudSyncInitialized(); callback?.onResult(true) } catch (e: CancellationException) { throw e } catch (e: Exception) { dropboxCallback = null; gdriveCallback = null; libraryRepository.cloudProviderName = null; Log.e("CloudManagerImpl", "Failed to set GDrive cloud interface", e); callback?.onResult(false) } } }
                    else -> callback?.onResult(false)
                }
            } else { notifyCloudSyncInitialized(); callback?.onResult(true) }
        } else { dropboxCallback = null; gdriveCallback = null; callback?.onResult(false, errorHandled) }
    }

    /**
     * The dials are stored as strings. A missing or non-numeric value becomes 0, so "3" gives 3
     * and "abc" gives 0. When the degraded flag is false nothing is called, so an earlier degraded
     * setting on the repository is not reset here.
     */
    internal fun handleDegradedModeIfNeeded() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        val isDegraded = prefs.getBoolean(application.getString(R.string.pref_internal_sync_degraded_key), false)
        if (isDegraded) {
            val uploadDial = try { prefs.getString(application.getString(R.string.pref_internal_sync_degraded_upload_dial_key), null)?.toInt() ?: 0 } catch (e: NumberFormatException) { 0 }
            val downloadDial = try { prefs.getString(application.getString(R.string.pref_internal_sync_degraded_download_dial_key), null)?.toInt() ?: 0 } catch (e: NumberFormatException) { 0 }
            libraryRepository.setSyncDegradedMode(uploadDial, downloadDial)
        }
    }

    /**
     * Disconnects the callbacks and clears the repository interface before destroying both
     * clients, whichever provider was in use.
     */
    override suspend fun unbindCloud() {
        disconnectCloudInterface()
        DropboxClient.destroy()
        DriveLoginHelper.destroy()
    }

    private suspend fun disconnectCloudInterface() {
        // The auto sync timer is stopped and its sync cancelled on main before the callbacks
        // disconnect. The repository is cleared on IO, and the fields are nulled only after both
        // steps.
        withContext(mainDispatcher) { autoSyncTimerManager.stop(); autoSyncTimerManager.cancelSync(); dropboxCallback?.disconnect(); gdriveCallback?.disconnect() }
        withContext(ioDispatcher) { libraryRepository.cloudProviderName = null; libraryRepository.setCloudDriveInterface(null) }
        dropboxCallback = null
        gdriveCallback = null
    }

    /**
     * NonCancellable lets the preference write and the following bind or unbind finish even if the
     * caller is cancelled.
     */
    override suspend fun connect(providerType: CloudProviderType) { withContext(NonCancellable) { setCloudConnected(true, providerType) } }
    /**
     * The provider is read before the write, because afterwards connectedProvider would return
     * None.
     */
    override suspend fun disconnect() { val provider = connectedProvider; withContext(NonCancellable) { setCloudConnected(false, provider) } }

    /**
     * Example: with Dropbox connected, connect(GDrive) reads the GDrive key as false, writes it
     * true and removes the Dropbox key. oldValue is false and isCloudConnected is true, so Drive
     * is bound and no disconnect listeners are told.
     */
    private suspend fun setCloudConnected(connected: Boolean, provider: CloudProviderType) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        val edit = prefs.edit()
        val oldValue = when (provider) {
            CloudProviderType.Dropbox -> { val wasConnected = prefs.getBoolean(dropboxPrefKey, false); edit.putBoolean(dropboxPrefKey, connected); edit.remove(gdrivePrefKey); wasConnected }
            CloudProviderType.GDrive -> { val wasConnected = prefs.getBoolean(gdrivePrefKey, false); edit.putBoolean(gdrivePrefKey, connected); edit.remove(dropboxPrefKey); wasConnected }
            else -> return
        }
        // apply updates the in-memory preferences at once, so isCloudConnected below already sees
        // the new value.
        edit.apply()
        // Only a provider that was connected triggers the disconnect path; disconnecting one that
        // was not only writes false.
        if (oldValue && !connected) {
            notifyCloudDisconnecting(provider)
            unbindCloud()
            notifyCloudDisconnected(provider)
            (NeboFirebaseProperty.CloudSyncProviderProperty("not_syncing")).log()
        } else if (!oldValue && isCloudConnected) {
            // The analytics value ignores success. For example, Dropbox with auto sync logs
            // "dropbox_auto_sync" even if the bind failed.
            bindCloud(object : BindCloudCallback {
                override fun onResult(success: Boolean, errorHandled: Boolean) {
                    val providerValue = when (provider) {
                        CloudProviderType.Dropbox -> "dropbox" + if (libraryRepository.isAutoSyncEnabled) "_auto_sync" else ""
                        CloudProviderType.GDrive -> "gdrive" + if (libraryRepository.isAutoSyncEnabled) "_auto_sync" else ""
                        else -> "not_syncing"
                    }
                    (NeboFirebaseProperty.CloudSyncProviderProperty(providerValue)).log()
                }
            })
        }
    }

    /**
     * None and any other type give an empty string.
     */
    override fun getProviderName(providerType: CloudProviderType): String = when (providerType) {
        CloudProviderType.Dropbox -> application.getString(R.string.cloud_provider_dropbox)
        CloudProviderType.GDrive -> application.getString(R.string.cloud_provider_gdrive)
        else -> ""
    }

    private fun setupDriveClient(callback: (type: Boolean, errorHandled: Boolean) -> Unit) {
        // The result arrives on a helper callback and is moved to main. An error is passed to
        // handleError inside a timed action logged as "DRIVE_SETUP", and a good connection marks
        // the token valid. On cancellation the bind still reports false before rethrowing.
        DriveLoginHelper.isWellConnectedAsync { wellConnected, error -> coroutineScope.launch(mainDispatcher) { try { val errorHandled = if (error != null) { val start = libraryRepository.cloudOperationLogger.startAction(); handleError("GDrive setup failed.", error).also { libraryRepository.cloudOperationLogger.endAction(start, "DRIVE_SETUP") } } else false; if (wellConnected) { libraryRepository.notifyValidCloudToken() }; callback(wellConnected, errorHandled) } catch (e: CancellationException) { callback(false, false); throw e } } }
    }

    private fun setupDropboxClient(callback: (type: Boolean, errorHandled: Boolean) -> Unit) {
        // An empty stored credential falls back to the legacy access token
        val credentialJson = userDataProvider.dropboxCredential
        // Malformed credential JSON gives null, which reports false, false without logging the
        // error.
        val dropboxCredential = if (credentialJson.isEmpty()) { DbxCredential(userDataProvider.dropboxToken) } else { try { DbxCredential.Reader.readFully(credentialJson) } catch (jsonReadException: JsonReadException) { null } }
        // Mirrors the Drive setup, timed as "DROPBOX_SETUP"; with no usable credential the failure
        // is still reported from a main-dispatcher coroutine.
        if (dropboxCredential != null) { DropboxLoginHelper.setupDropboxClient(dropboxCredential) { wellConnected, error -> coroutineScope.launch(mainDispatcher) { try { val errorHandled = if (error != null) { val start = libraryRepository.cloudOperationLogger.startAction(); handleError("Dropbox setup failed.", error).also { libraryRepository.cloudOperationLogger.endAction(start, "DROPBOX_SETUP") } } else false; if (wellConnected) { libraryRepository.notifyValidCloudToken() }; callback(wellConnected, errorHandled) } catch (e: CancellationException) { callback(false, false); throw e } } } } else { coroutineScope.launch(mainDispatcher) { callback(false, false) } }
    }

    override fun setHasForwardCompatibilityIssue() { forwardCompatibilityIssue = true }
    override fun hasForwardCompatibilityIssue(): Boolean = forwardCompatibilityIssue
    /**
     * Logs through handleError and rethrows the same exception to the provider callback that
     * raised it; the Nothing type marks that it never returns.
     */
    private fun handleErrorAndThrow(actionId: String?, error: Exception): Nothing { handleError(actionId, error); throw error }

    /**
     * Returns whether the error was handled by teardown. The volatile fields are read once, so
     * both checks see the same pair of callbacks.
     */
    internal fun handleError(actionId: String?, error: Exception): Boolean {
        cloudLogger.logError(error)
        val currentDropboxCallback = dropboxCallback
        val currentGDriveCallback = gdriveCallback
        var errorHandled = false
        // Authentication errors, or errors with no provider callback, drop the cloud interface and report an expired token
        if (currentDropboxCallback?.isAuthenticateError(error) == true || currentGDriveCallback?.isAuthenticateError(error) == true) { coroutineScope.launch(NonCancellable) { disconnectCloudInterface() }; libraryRepository.notifyCloudTokenExpired(); errorHandled = true }
        else if (currentDropboxCallback == null && currentGDriveCallback == null) { coroutineScope.launch(NonCancellable) { disconnectCloudInterface() }; libraryRepository.notifyCloudTokenExpired(); errorHandled = true }
        // Every error is recorded here, whether handled or not; actionId may be null.
        libraryRepository.cloudOperationLogger.addError(actionId, error.toString())
        return errorHandled
    }
}
