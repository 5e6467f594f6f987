/*
 * Returns the certificates that signed the app's own package on API 28 and above. It returns null
 * on older releases or when the package lookup fails.
 */
package com.evtatec.android.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build

fun getApkSigners(context: Context): Array<Signature>? {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        try {
            // With multiple signers, the current content signers are returned. With a single
            // signer, the certificate history is returned, which also includes certificates
            // rotated out earlier.
            if (context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.hasMultipleSigners() == true) {
                return context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners
            } else {
                return context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.signingCertificateHistory
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }
    return null
}
