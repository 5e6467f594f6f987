package com.evtatec.nebo.help

import androidx.browser.customtabs.CustomTabsClient

/**
 * Callback for Custom Tabs service connection events.
 */
interface ServiceConnectionCallback {
    /**
     * Called when the service is connected.
     *
     * @param client a CustomTabsClient
     */
    fun onServiceConnected(client: CustomTabsClient)

    /**
     * Called when the service is disconnected.
     */
    fun onServiceDisconnected()
}
