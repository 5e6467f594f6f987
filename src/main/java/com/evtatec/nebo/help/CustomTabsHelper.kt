package com.evtatec.nebo.help

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.Log

/**
 * Helper class for Custom Tabs.
 */
object CustomTabsHelper {
    private const val TAG = "CustomTabsHelper"

    // Action used to check whether a package supports Custom Tabs
    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
    /**
     * This is cached for the process lifetime once non-null. A null result is recomputed on every
     * call, and browsers installed or removed after caching are not seen.
     */
    private var packageNameToUse: String? = null

    // Sample URL used to query the VIEW intent handlers
    private const val WELL_FORMED_SAMPLE_URL = "https://www.google.com"

    /**
     * Loads the package which supports Custom Tabs.
     *
     * @param context context
     * @return package bind to custom tabs
     */
    fun getPackageNameToUse(context: Context): String? {
        if (packageNameToUse != null) {
            return packageNameToUse
        }

        val pm: PackageManager = context.packageManager
        // The sample URL is only used to ask which apps handle a generic web VIEW intent; it is
        // never opened.
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(WELL_FORMED_SAMPLE_URL))

        // Get default VIEW intent handler that can be either a browser or no browser if none are used.
        val defaultViewHandlerInfo: ResolveInfo? = pm.resolveActivity(activityIntent, 0)
        val defaultViewHandlerPackageName: String? = defaultViewHandlerInfo?.activityInfo?.packageName

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList: MutableList<ResolveInfo> = pm.queryIntentActivities(activityIntent, 0)

        // get a list of custom tab support packages
        packageNameToUse = resolvedActivityList.mapNotNull { resolvableActivity ->
            // Check to see if equivalent object supports Custom Tabs and add it to be included
            // in the list of Custom Tab supporting objects.
            Intent().apply {
                action = ACTION_CUSTOM_TABS_CONNECTION
                // A VIEW handler qualifies only if the same package also resolves the Custom Tabs
                // service. Candidate order follows queryIntentActivities.
                setPackage(resolvableActivity.activityInfo.packageName)
            }.takeIf { intent ->
                pm.resolveService(intent, 0) != null
            }?.let { resolvableActivity.activityInfo.packageName }
        }.takeIf { customTabsSupportingPackageName ->
            customTabsSupportingPackageName.isNotEmpty()
        }?.let { customTabsSupportingPackageName ->
            // If the default browser does not support Custom Tabs, choose the first Custom Tabs supported browser to bind to the service.
            if (defaultViewHandlerPackageName.isNullOrEmpty() || hasSpecializedHandlerIntents(context, activityIntent) || !customTabsSupportingPackageName.contains(defaultViewHandlerPackageName)) {
                // The default handler is used only when it supports Custom Tabs and no specialized
                // handler exists; otherwise the first candidate is used. No candidates gives null.
                customTabsSupportingPackageName[0]
            } else {
                defaultViewHandlerPackageName
            }
        }

        return packageNameToUse
    }

    /**
     * This returns true when any handler's filter declares both a data authority and a data path,
     * meaning it targets specific URLs rather than all web links. A RuntimeException counts as
     * false.
     */
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        try {
            val handlers = context.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
            return if (handlers.isEmpty()) {
                false
            } else {
                for (resolveInfo in handlers) {
                    val filter = resolveInfo.filter
                    if (filter != null && filter.countDataAuthorities() != 0 && resolveInfo.activityInfo != null && filter.countDataPaths() != 0) {
                        return true
                    }
                }
                false
            }
        } catch (e: RuntimeException) {
            Log.e(TAG, "Error while getting specialized handlers", e)
        }
        return false
    }
}
