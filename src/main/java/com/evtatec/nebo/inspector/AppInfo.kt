/*
 * Reads the app's own PackageInfo once at construction and exposes its install time, package name,
 * version name and long version code as plain fields.
 */
package com.evtatec.nebo.inspector

import android.app.Application
import androidx.core.content.pm.PackageInfoCompat
import java.text.SimpleDateFormat
import java.util.Locale

class AppInfo(application: Application) {

    val firstInstallTime: String
    val packageName: String
    val versionName: String
    val versionCode: Long

    init {
        val packageInfo = application.packageManager?.getPackageInfo(
            application.packageName, 0
        )
        // With no package manager, every string gets n/a and the version code is 0.
        if (packageInfo == null) {
            firstInstallTime = "n/a"
            packageName = "n/a"
            versionName = "n/a"
            versionCode = 0L
        } else {
            firstInstallTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(packageInfo.firstInstallTime)
            packageName = packageInfo.packageName
            versionName = packageInfo.versionName ?: ""
            versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
        }
    }
}
