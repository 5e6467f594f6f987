/*
 * Fetches a string resource in a given locale, whatever locale the app currently uses.
 */
package com.evtatec.nebo.common.utils

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

fun Context.getStringWithLocale(@StringRes stringRes: Int, desiredLocale: Locale): String {
    // The configuration is copied, so the receiver's own resources keep their locale.
    val conf = Configuration(this.resources.configuration).also {
        it.setLocale(desiredLocale)
    }
    return this.createConfigurationContext(conf).resources.getString(stringRes)
}
