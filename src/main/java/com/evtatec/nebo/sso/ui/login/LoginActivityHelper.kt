/*
 * Helpers for opening a login page in a browser custom tab. getCustomTabsPackageName picks an
 * installed browser that supports custom tabs. launchTab binds to that browser's custom tabs
 * service, and only after the connection is made does it open the URL through the caller's
 * launcher, run the callback and unbind. getLoginActivityIntent returns the intent from
 * FallbackLoginActivity.newIntent.
 */
package com.evtatec.nebo.sso.ui.login

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * Also creates a Java overload without origin, which passes null.
 */
@JvmOverloads
fun getLoginActivityIntent(context: Context, origin: String? = null): Intent {
    return FallbackLoginActivity.newIntent(context, origin)
}

fun getCustomTabsPackageName(context: Context): String? {
    val customTabsIntent = CustomTabsIntent.Builder()
        .build()

    // A plain http address lets the query match apps that open web links.
    customTabsIntent.intent.data = Uri.parse("http://google.com")
    val pm = context.packageManager
    // MATCH_ALL also returns handlers that are not the default.
    val resolvedActivityList = pm.queryIntentActivities(
        customTabsIntent.intent,
        PackageManager.MATCH_ALL
    )

    val packageNames = resolvedActivityList.map { it.activityInfo.packageName }
    // Returns null when no listed package offers a custom tabs service; true stops the default
    // browser from taking priority.
    return CustomTabsClient.getPackageName(context, packageNames, true)
}

fun launchTab(
    activity: Activity,
    activityLauncher: () -> ActivityResultLauncher<Intent>?,
    url: String,
    browserPackageName: String,
    onTabLaunched: () -> Unit = {}
) {
    // Nothing is launched until the service connects, so a failed bind opens no tab and never
    // calls onTabLaunched.
    CustomTabsClient.bindCustomTabsService(
        activity,
        browserPackageName,
        object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                componentName: ComponentName,
                customTabsClient: CustomTabsClient
            ) {
                customTabsClient.warmup(0L)
                val customTabsIntent = CustomTabsIntent.Builder()
                    .build()
                // Assigning the flags replaces any flags already on the intent.
                customTabsIntent.intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                customTabsIntent.intent.data = Uri.parse(url)
                // If the lambda returns null, no tab opens, but onTabLaunched still runs.
                activityLauncher()?.launch(customTabsIntent.intent)
                onTabLaunched()
                // Unbinding after one launch means each call uses its connection exactly once.
                activity.unbindService(this)
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                // no op
            }
        }
    )
}
