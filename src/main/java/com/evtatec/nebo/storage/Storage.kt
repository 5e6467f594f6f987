/*
 * Packs storage-warning analytics into a Bundle: the notification type, the free space in whole
 * decimal megabytes, and a coarse bucket.
 */
package com.evtatec.nebo.storage

import android.os.Bundle

fun getStorageAnalytics(isPopup: Boolean, availableSpace: Long) = Bundle().apply {
    // Divides by 1,000,000, not 1024², and truncates, so 2,600,000,000 bytes gives 2600, which
    // falls in "500+".
    val availableSpaceMB = (availableSpace / (1000 * 1000)).toInt()
    val indexBucket = when {
        availableSpaceMB < 10 -> "0-10"
        availableSpaceMB < 50 -> "10-50"
        availableSpaceMB < 100 -> "50-100"
        availableSpaceMB < 300 -> "100-300"
        availableSpaceMB < 500 -> "300-500"
        else -> "500+"
    }

    putString("notification_type", if (isPopup) "popup" else "banner")
    putInt("storage_value", availableSpaceMB)
    putString("storage_bucket", indexBucket)
}
