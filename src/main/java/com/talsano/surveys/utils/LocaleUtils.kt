/*
 * Picks the survey translation that best matches a device locale, and builds display names for
 * language tags. Matching first trims the locale to its first two hyphen parts. It then tries, in
 * order, an exact case-insensitive code, a Chinese script or region mapping, a Norwegian mapping,
 * and finally the bare language code, and the first hit wins. Display names map the backend
 * Chinese codes to their script tags before asking Locale for a name, then capitalise its first
 * letter.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.entities.survey.translations.SurveyTranslation
import java.util.Locale

internal object LocaleUtils {

    const val CHINESE_BASE_CODE = "zh"
    const val CHINESE_SIMPLIFIED_BY_SCRIPT = "zh-hans"
    const val CHINESE_TRADITIONAL_BY_SCRIPT = "zh-hant"
    const val CHINESE_TRADITIONAL_BACKEND_CODE = "zh-tw"
    const val CHINESE_SIMPLIFIED_BACKEND_CODE = "zh"
    const val NORWEGIAN_BACKEND_CODE = "no"
    const val LANGUAGE_SEPARATOR = "-"

    /**
     * The variant lists hold lowercase codes, so callers lowercase the locale before calling
     * contains.
     */
    val traditionalChineseVariants = listOf(
        CHINESE_TRADITIONAL_BACKEND_CODE,
        CHINESE_TRADITIONAL_BY_SCRIPT,
        "zh-hk",
        "zh-mo"
    )

    val simplifiedChineseVariants = listOf(
        CHINESE_SIMPLIFIED_BACKEND_CODE,
        CHINESE_SIMPLIFIED_BY_SCRIPT,
        "zh-cn",
        "zh-sg"
    )

    val norwegianVariants = listOf(
        NORWEGIAN_BACKEND_CODE,
        "nb",
        "nn"
    )

    private val traditionalChineseBackendLocale = Locale.forLanguageTag(CHINESE_TRADITIONAL_BACKEND_CODE)
    private val simplifiedChineseBackendLocale = Locale.forLanguageTag(CHINESE_BASE_CODE)

    fun findMatchingTranslation(
        surveyId: String,
        locale: String,
        translations: List<SurveyTranslation>
    ): SurveyTranslation? {
        // For example, "zh-Hant-TW" becomes "zh-Hant", which matches traditionalChineseVariants
        // once lowercased.
        val twoPartLocale = getTwoPartLocale(locale)
        return translations.findIgnoringCase(surveyId, twoPartLocale)
            ?: translations.findChineseVariantTranslation(surveyId, twoPartLocale)
            ?: translations.findNorwegianVariantTranslation(surveyId, twoPartLocale)
            ?: translations.findBaseLanguageTranslation(surveyId, twoPartLocale)
    }

    /**
     * Handles searching different variants of Chinese language:
     * - For Traditional Chinese languages, try zh-tw first, then zh-hant.
     * - For Simplified Chinese languages, try zh first, then zh-hans.
     */
    private fun List<SurveyTranslation>.findChineseVariantTranslation(
        surveyId: String,
        locale: String
    ): SurveyTranslation? {
        val normalizedLocale = locale.lowercase(Locale.US)

        // Chinese codes that are in neither list, such as "zh-xx", return null here and later fall
        // through to the base-language lookup for "zh".
        if (!normalizedLocale.startsWith(CHINESE_BASE_CODE)) {
            return null
        }

        return when {
            traditionalChineseVariants.contains(normalizedLocale) ->
                findIgnoringCase(surveyId, CHINESE_TRADITIONAL_BACKEND_CODE)
                    ?: findIgnoringCase(surveyId, CHINESE_TRADITIONAL_BY_SCRIPT)
            simplifiedChineseVariants.contains(normalizedLocale) ->
                findIgnoringCase(surveyId, CHINESE_SIMPLIFIED_BACKEND_CODE)
                    ?: findIgnoringCase(surveyId, CHINESE_SIMPLIFIED_BY_SCRIPT)
            else -> null
        }
    }

    /**
     * Handles Norwegian language variants:
     *
     * - For any Norwegian variant (nb, nn, no),
     *    looks for translations in standard "no" language code.
     */
    private fun List<SurveyTranslation>.findNorwegianVariantTranslation(
        surveyId: String,
        locale: String
    ): SurveyTranslation? {
        // Only the language part is compared, so "nb-NO" and "nn" both resolve to the "no"
        // translation.
        val base = locale.substringBefore(LANGUAGE_SEPARATOR).lowercase(Locale.US)

        return if (norwegianVariants.contains(base)) {
            findIgnoringCase(surveyId, NORWEGIAN_BACKEND_CODE)
        } else {
            null
        }
    }

    /**
     * Fallback to just the language code, ignoring any region:
     * - "fr-CA" -> looks for "fr"
     * - "es-MX" -> looks for "es"
     */
    private fun List<SurveyTranslation>.findBaseLanguageTranslation(
        surveyId: String,
        locale: String
    ): SurveyTranslation? {
        // This value is not lowercased, but findIgnoringCase compares without case anyway.
        val languageOnly = locale.substringBefore(LANGUAGE_SEPARATOR)
        return findIgnoringCase(surveyId, languageOnly)
    }

    private fun List<SurveyTranslation>.findIgnoringCase(
        surveyId: String,
        locale: String
    ): SurveyTranslation? {
        // Both the survey id and the language code must match, and the first such entry in list
        // order wins, so later duplicates are ignored.
        return firstOrNull { translation ->
            translation.id == surveyId && translation.languageCode.equals(locale, ignoreCase = true)
        }
    }

    fun getTwoPartLocale(locale: String): String {
        // Keeps at most two hyphen-separated parts: "en-US-POSIX" becomes "en-US", and "en" stays
        // "en".
        return locale.split(LANGUAGE_SEPARATOR).take(2).joinToString(LANGUAGE_SEPARATOR)
    }

    fun getDisplayName(languageTag: String): String {
        val locale = Locale.forLanguageTag(languageTag)
        val displayLocale = locale.asLanguageOption()
        // The locale is its own display locale, so each language is named in itself; for example,
        // a "fr" tag is named in French.
        return getLocalizedName(locale = displayLocale, displayLocale = displayLocale)
    }

    fun getTalkbackName(languageTag: String): String {
        val locale = Locale.forLanguageTag(languageTag)
        val displayLocale = locale.asLanguageOption()
        // Names the language in the device's default locale instead of in the language itself.
        return getLocalizedName(locale = displayLocale, displayLocale = Locale.getDefault())
    }

    private fun getLocalizedName(locale: Locale, displayLocale: Locale): String {
        var language = locale.getDisplayName(displayLocale)
        if (language.isNotEmpty()) {
            // Only the first character is title-cased, using the display locale's rules. An empty
            // name is returned unchanged.
            language = language[0].titlecase(displayLocale) + language.substring(1)
        }
        return language
    }

    /** Maps backend Chinese locales to their script-based language options. */
    private fun Locale.asLanguageOption(): Locale {
        // Locale equality compares all fields, so only tags that parse exactly to "zh-TW" or "zh"
        // are remapped, and "zh-CN" passes through unchanged.
        return when (this) {
            traditionalChineseBackendLocale -> Locale.forLanguageTag(CHINESE_TRADITIONAL_BY_SCRIPT)
            simplifiedChineseBackendLocale -> Locale.forLanguageTag(CHINESE_SIMPLIFIED_BY_SCRIPT)
            else -> this
        }
    }
}
