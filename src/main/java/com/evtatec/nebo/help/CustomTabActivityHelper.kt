package com.evtatec.nebo.help

import android.app.Activity
import android.net.Uri
import android.util.Log

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.PlatformUtils

/**
 * Helper class for Custom Tabs.
 */
class CustomTabActivityHelper : ServiceConnectionCallback {
    interface ConnectionCallback {
        /**
         * Called when the service is connected.
         */
        fun onCustomTabsConnected()

        /**
         * Called when the service is disconnected.
         */
        fun onCustomTabsDisconnected()
    }

    private var customTabsClient: CustomTabsClient? = null
        private set

    /**
     * The session is created lazily, once per connected client, and then cached. It is null while
     * unbound or after a disconnect, and the intent builder then gets a null session.
     */
    val session: CustomTabsSession?
        get() {
            customTabsSession = when (customTabsClient) {
                null -> null
                else -> when {
                    customTabsSession == null -> customTabsClient?.newSession(null)
                    else -> customTabsSession
                }
            }
            return customTabsSession
        }

    private var customTabsSession: CustomTabsSession? = null
        private set

    private var connectionCallback: ConnectionCallback? = null
    private var customTabsConnection: CustomTabsServiceConnection? = null

    /**
     * Binds the activity to the Custom Tabs service, if not already bound.
     *
     * @param activity The `activity` to bind the service to.
     */
    fun bindCustomTabsService(activity: Activity) {
        // A connected client means binding already succeeded. Without a Custom Tabs package
        // nothing is bound and session stays null.
        if (customTabsClient != null) {
            return
        }
        val packageName = CustomTabsHelper.getPackageNameToUse(activity) ?: return
        val connection = ServiceConnection(this)
        customTabsConnection = connection
        CustomTabsClient.bindCustomTabsService(activity, packageName, connection)
    }

    /**
     * Unbinds service from the activity.
     *
     * @param activity The `activity` the custom tab is bound to.
     */
    fun unbindCustomTabsService(activity: Activity) {
        customTabsConnection?.also {
            activity.unbindService(it)
        }
        // All state is cleared so that a later bind never reuses a client or session from this
        // binding.
        customTabsConnection = null
        customTabsClient = null
        customTabsSession = null
    }

    fun openHelpCustomTab(activity: Activity, url: String) {

        val customTabsIntent = CustomTabsIntent.Builder(session).build()

        val scrHeight = activity.resources.displayMetrics.heightPixels
        // The tab opens at half the display height, e.g. a 2400px screen gives an initial height
        // of 1200px.
        val targetHeight = scrHeight / 2

        // These extras are set by raw key string on the underlying intent.
        customTabsIntent.intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_IN_PIXEL", targetHeight)

        val cornerRadius = activity.resources.getDimensionPixelSize(R.dimen.help_custom_tab_corner_radius_max)

        customTabsIntent.intent.putExtra("androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_IN_PIXEL", cornerRadius)

        // Background interaction uses the value named OFF.
        customTabsIntent.intent.putExtra("androidx.browser.customtabs.extra.ENABLE_BACKGROUND_INTERACTION", HELP_CUSTOM_TAB_BACKGROUND_INTERACT_OFF_VALUE)

        openCustomTab(activity, customTabsIntent, url)
    }


    override fun onServiceConnected(client: CustomTabsClient) {
        customTabsClient = client
        // Warming up right after connecting makes the browser start faster when a tab is launched.
        customTabsClient?.warmup(0L)
        connectionCallback?.onCustomTabsConnected()
    }

    override fun onServiceDisconnected() {
        customTabsClient = null
        customTabsSession = null
        connectionCallback?.onCustomTabsDisconnected()
    }

    companion object {
        private const val TAG = "CustomTabActivityHelper"
        private const val HELP_CUSTOM_TAB_BACKGROUND_INTERACT_OFF_VALUE = 2

        /**
         * Opens a web page in a custom tab when the package to use is Chrome,
         * otherwise in the default browser.
         * a FallBack method is used if there is an exception to open the WebPage.
         *
         * @param activity the calling activity
         * @param customTabsIntent intent about to open a custom tab
         * @param url the URL of the webPage
         */
        @JvmStatic
        fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, url: String) {
            // Only Chrome gets a custom tab; any other package, or none, goes straight to
            // PlatformUtils.openUrl. Failures are only logged, never thrown.
            val packageName = CustomTabsHelper.getPackageNameToUse(activity)

            val chromePackageName = activity.getString(com.evtatec.nebo.common.R.string.chrome_package_name)
            if(packageName == chromePackageName) {
                try {
                    // The intent is pinned to Chrome so that no other VIEW handler takes the
                    // launch.
                    customTabsIntent.intent.setPackage(packageName)
                    customTabsIntent.launchUrl(activity, Uri.parse(url))
                }  catch (e: Exception)
                {
                    Log.e(TAG, "Fallback to default browser")
                    if (!PlatformUtils.openUrl(activity, url)) {
                        Log.e(TAG, "No app found to handle url intent")
                    }
                }
            }
            else {
                if (!PlatformUtils.openUrl(activity, url)) {
                    Log.e(TAG, "No app found to handle url intent")
                }
            }
        }
    }
}
