/*
 * Reports which package installed this app, or null when unknown or the lookup fails.
 */
package com.evtatec.nebo.migration

import android.content.Context
import android.os.Build

/** [PackageManager]-backed [InstallerPackageSource]. */
class PackageManagerInstallerSource(
    private val context: Context
) : InstallerPackageSource {

    override fun installerPackage(): String? = try {
        val pm = context.packageManager
        // API 30 (R) and later use getInstallSourceInfo; older releases fall back to the
        // deprecated getInstallerPackageName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pm.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName(context.packageName)
        }
    } catch (_: Throwable) {
        // Any failure, such as NameNotFoundException, yields null.
        null
    }
}
