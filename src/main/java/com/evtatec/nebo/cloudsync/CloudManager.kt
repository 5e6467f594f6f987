package com.evtatec.nebo.cloudsync

/**
 * Provider names, connection state and listeners for cloud sync. The connect, disconnect and
 * unbind calls suspend, so they must run inside a coroutine.
 */
interface CloudManager {

    /**
     * Connect the cloud manager to the cloud documents id
     */
    fun bindCloud(callback: BindCloudCallback? = null)

    /**
     * @return `true` if the cloud manager is bound to cloud documents id
     */
    val isCloudBound: Boolean

    suspend fun unbindCloud()

    fun getProviderName(): String

    /**
     * Unlike the no-argument overload, this may return null, so callers must handle a missing
     * name.
     */
    fun getProviderName(providerType: CloudProviderType): String?

    val connectedProvider: CloudProviderType

    suspend fun connect(providerType: CloudProviderType)

    suspend fun disconnect()

    /**
     * @return `true` if the cloud client is instantiated
     */
    val isClientInstantiated: Boolean

    /** @return `true` if the cloud client is connected to a Dropbox account */
    val isConnectedToDropbox: Boolean

    /** @return `true` if the cloud client is connected to a Google Account */
    val isConnectedToGDrive: Boolean

    val isCloudConnected: Boolean

    interface BindCloudCallback {
        /**
         * Implementers that only report the bound state can leave handled at its default of false.
         */
        fun onResult(bound: Boolean, handled: Boolean = false)
    }

    enum class CloudProviderType { Dropbox, GDrive, None }

    fun addCloudDisconnectedListener(listener: CloudDisconnectedListener)

    fun removeCloudDisconnectedListener(listener: CloudDisconnectedListener)

    interface CloudDisconnectedListener {
        /**
         * Method called when the cloud manager is in the process of disconnecting.
         * @param provider
         */
        fun onCloudDisconnecting(provider: CloudProviderType)

        /**
         * Method called when the cloud manager is disconnected.
         * @param provider
         */
        fun onCloudDisconnected(provider: CloudProviderType)
    }

    fun addCloudSyncInitializedListener(listener: CloudSyncInitializedListener)

    fun removeCloudSyncInitializedListener(listener: CloudSyncInitializedListener)

    interface CloudSyncInitializedListener {
        fun onCloudSyncInitialized();
    }

    fun hasForwardCompatibilityIssue(): Boolean

    /**
     * Only sets the flag. This interface offers no way to clear it once set.
     */
    fun setHasForwardCompatibilityIssue()

    interface Provider {
        fun provideCloudManager(): CloudManager
    }

}
