package com.evtatec.nebo.languagemanager.util

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Builds display names for keys such as language_COUNTRY. The country is added only when several
 * loaded keys share the same language.
 */
class LanguageNameHelper(private val currentDeviceLocale: Locale) {

    private val languagesKeys = mutableListOf<String>()
    private val countriesCountLanguages = mutableMapOf<String, Int>()

    /**
     * Call this method before calling other methods of this class since they all depend on the output of this one.
     *
     * @param languageKeys The set of language keys to use as initial data
     */
    fun buildLanguagesInfo(languageKeys: Set<String>) {
        buildLanguagesInfo(convertToArrayList(languageKeys.toSet()))
    }

    /**
     * Call this method before calling other methods of this class since they all depend on the output of this one.
     *
     * @param keys The list of language keys to use as initial data
     */
    fun buildLanguagesInfo(keys: List<String>) {
        // Both caches are reset so that a rebuild never mixes in data from an earlier key set.
        languagesKeys.clear()
        countriesCountLanguages.clear()
        languagesKeys += keys
        countriesCountLanguages.putAll(buildCountriesCountList())
    }

    private fun convertToArrayList(languageKeys: Set<String>): ArrayList<String> {
        val list = ArrayList<String>(languageKeys.size)
        for (languageKey in languageKeys) {
            list.add(languageKey)
        }
        return list
    }

    /**
     * Get the display language according to the given language key and a specific appendix
     * (if the language is spoken in more than one country, or if forced), displayed in the given
     * UI locale or, by default, in the language's own locale.
     *
     * @param languageKey The language key.
     * @return The language name of the given language key.
     */
    fun getDisplayLanguage(
        languageKey: String,
        forceFullDisplay: Boolean = false,
        uiLocale: Locale? = null
    ): String {
        // Custom names take precedence over every other rule, including forceFullDisplay and
        // uiLocale.
        return CUSTOM_DISPLAY_NAMES[languageKey] ?: run {
            val languageLocale = getLocale(languageKey)

            // The language's own locale by default. Otherwise, the given UI locale
            val displayLanguageInLocale = uiLocale ?: languageLocale

            val languageWithAppendix = capitalizedDisplayLanguage(languageLocale, displayLanguageInLocale)
            // With en_US and en_GB loaded, en_US reads "English (United States)", while a lone
            // fr_FR reads just "Français".
            if (forceFullDisplay || isMultipleCountriesLanguage(languageKey)) {
                "$languageWithAppendix (${languageLocale.getDisplayCountry(displayLanguageInLocale)})"
            } else {
                languageWithAppendix
            }
        }
    }

    private fun getCountriesCount(languageKey: String): Int {
        // A language never passed to buildLanguagesInfo gives -1, so it is shown without a
        // country.
        return countriesCountLanguages[languageKey.split(VALUE_SEPARATOR)[0]] ?: -1
    }

    private fun isMultipleCountriesLanguage(languageKey: String): Boolean {
        return getCountriesCount(languageKey) > 1
    }

    private fun buildCountriesCountList(): Map<String, Int> {
        val countriesCountList = HashMap<String, Int>()
        languagesKeys.forEach { languageKey ->
            val language = languageKey.split(VALUE_SEPARATOR)[0]
            // Counts keys per language part: en_US, en_GB and fr_FR give en=2 and fr=1.
            countriesCountList[language].let { count ->
                if (count == null) {
                    countriesCountList[language] = 1
                } else {
                    countriesCountList[language] = count + 1
                }
            }
        }
        return countriesCountList
    }

    private fun getLocale(languageKey: String): Locale {
        val values = languageKey.split(VALUE_SEPARATOR).toTypedArray()
        val language = if (0 < values.size) values[0] else ""
        val country = if (1 < values.size) values[1] else ""
        val script = if (2 < values.size) values[2] else ""
        val locale: Locale

        // Serbian keys carry the script in second place, such as sr_Latn, and always get region
        // RS. An empty or four-letter script is accepted; any other value makes the builder throw.
        if (LANGUAGE_SERBIAN == language) {
            // For Serbian, the second part of the key is the script
            locale = Locale.Builder().setLanguage(LANGUAGE_SERBIAN).setRegion(COUNTRY_SERBIA).setScript(country).build()
        } else {
            // The third part fills the Locale variant slot.
            locale = Locale(language, country, script)
        }
        return locale
    }

    private fun capitalizedDisplayLanguage(locale: Locale, uiLocale: Locale): String {
        val languageName = locale.getDisplayLanguage(uiLocale)
        // When the platform has no name for the language, the bare language code is returned
        // without capitalization.
        return languageName.takeIf { it.isNotEmpty() }
            ?.let {
                // Only the first character is uppercased, using the UI locale's rules, so
                // "français" becomes "Français".
                val firstChar = it.substring(startIndex = 0, endIndex = 1).uppercase(uiLocale)
                "$firstChar${it.substring(startIndex = 1)}"
            }
            ?: locale.language
    }

    /**
     * Accepts a query that is a case-insensitive prefix of either the language's own name or its
     * device-locale name. On an English device, "deu" and "ger" both match de_DE.
     */
    fun isFilteredLanguageAccepted(
        query: String,
        languageKey: String,
    ): Boolean {
        // Lowercasing uses root-locale rules, not the device locale.
        val searched = query.lowercase()

        // try with the language's own locale
        val defaultLocaleDisplayName = getDisplayLanguage(languageKey, uiLocale = null).lowercase()
        if (defaultLocaleDisplayName.startsWith(searched)) {
            return true
        }

        // fallback to the device current locale
        val deviceLocaleDisplayName = getDisplayLanguage(languageKey, uiLocale = currentDeviceLocale).lowercase()
        if (deviceLocaleDisplayName.startsWith(searched)) {
            return true
        }

        return false
    }

    companion object {
        // Language
        private const val LANGUAGE_SERBIAN = "sr"
        private const val VALUE_SEPARATOR = "_"

        // Country
        private const val COUNTRY_SERBIA = "RS"

        // Customized display names, bypass the classic Android ones.
        private val CUSTOM_DISPLAY_NAMES = mapOf(
            "zh_CN" to "中文（简体，中国）",
            "zh_HK" to "中文（繁體，中國香港）",
            "zh_TW" to "中文（繁體，中國台灣）",
            "mk_MK" to "Mакедонски"
        )
    }
}
