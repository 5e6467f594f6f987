/*
 * True only when the pen system feature is present and the smallest screen width is at least
 * 600dp.
 */
package com.evtatec.nebo.editing

import android.content.Context

fun Context.isSamsungSpenTablet(): Boolean {
    val hasSpenFeature = packageManager.hasSystemFeature("com.sec.feature.spen_usp")
    val isTabletSize = resources.configuration.smallestScreenWidthDp >= 600
    return hasSpenFeature && isTabletSize
}
