package com.evtatec.nebo

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import com.evtatec.atk.resourcemanager.ResourceManagerClient
import com.evtatec.atk.resourcemanager.ktx.connect

suspend fun Context.getConfPath(): List<String> {
    val client = ResourceManagerClient.Builder(applicationContext, applicationContext.packageName).build()
    try {
        client.connect()
        val confPaths = client.confPaths.toMutableList()
        // The app's own packaged conf folder is added after the resource manager's paths, read
        // directly from inside the installed package.
        confPaths.add("zip://${packageCodePath}!/assets/conf")
        return confPaths
    } finally {
        // If connect() threw, there is no connection to close.
        if (client.isConnected) {
            client.disconnect()
        }
    }
}

fun View.toViewMetrics(): ViewMetrics {
    val displayMetrics: DisplayMetrics = resources.displayMetrics
    return ViewMetrics(
        width,
        height,
        displayMetrics.xdpi,
        displayMetrics.ydpi,
        displayMetrics.scaledDensity
    )
}
