/*
 * Gives the first locale in a configuration's locale list.
 */
@file:JvmName("LocaleExt")

package com.evtatec.android.utils

import android.content.res.Configuration
import java.util.Locale

fun Configuration.getPrimaryLocale(): Locale {
    return locales[0]!!
}
