/*
 * Reads the device's locale list, reduced to language and country, and turns locales into
 * underscore-separated language keys.
 */
package com.evtatec.nebo.languagemanager.util

import android.content.Context
import java.util.Locale

val Context.deviceLocales: List<Locale>
    get() = buildList {
        resources.configuration.locales.run {
            // Keeps the device's preference order and drops script and variant.
            repeat(size()) { index ->
                get(index).also { locale ->
                    add(Locale(locale.language, locale.country))
                }
            }
        }
    }

val Locale.asLanguageKey: String
    get() {
        val locale = if (language == "sr") {
            // Serbian keeps its whole locale, including the script
            this
        } else {
            Locale(language, country)
        }
        // For example, Locale("en", "US") gives the tag en-US, so the key en_US.
        return locale.toLanguageTag().replace('-', '_')
    }

val List<Locale>.asLanguageKeys: List<String>
    get() = map { it.asLanguageKey }
