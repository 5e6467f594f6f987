/*
 * Converts a BCP 47 language tag to a Locale and returns the platform's text layout direction for
 * that locale.
 */
package com.talsano.surveys.utils

import android.text.TextUtils
import java.util.Locale

internal class AndroidLayoutDirectionProvider : LayoutDirectionProvider {
    override fun getLayoutDirection(languageTag: String): Int {
        val locale = Locale.forLanguageTag(languageTag)
        @Suppress("DEPRECATION")
        return TextUtils.getLayoutDirectionFromLocale(locale)
    }
}
