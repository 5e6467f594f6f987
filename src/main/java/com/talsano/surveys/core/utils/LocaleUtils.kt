package com.talsano.surveys.core.utils

internal object LocaleUtils {
    const val LANGUAGE_SEPARATOR = "-"

    // Chinese and Norwegian locale codes
    const val CHINESE_SIMPLIFIED = "zh"
    /**
     * Codes are lowercase and List.contains is case-sensitive, so "zh-TW" matches no entry unless
     * lowercased first.
     */
    const val CHINESE_TRADITIONAL = "zh-tw"
    const val CHINESE_SIMPLIFIED_BY_SCRIPT = "zh-hans"
    const val CHINESE_TRADITIONAL_BY_SCRIPT = "zh-hant"
    const val CHINESE_BASE_CODE = "zh"
    const val NORWEGIAN_BACKEND_CODE = "no"

    // Chinese variants grouped by script
    val traditionalChineseVariants = listOf(
        CHINESE_TRADITIONAL,
        CHINESE_TRADITIONAL_BY_SCRIPT,
        "zh-hk",  // Hong Kong
        "zh-mo"   // Macau
    )
    /**
     * CHINESE_SIMPLIFIED equals CHINESE_BASE_CODE, so a bare "zh" counts as Simplified.
     */
    val simplifiedChineseVariants = listOf(
        CHINESE_SIMPLIFIED,
        CHINESE_SIMPLIFIED_BY_SCRIPT,
        "zh-cn",  // Mainland China
        "zh-sg"   // Singapore
    )

    // List of Norwegian variants - 'no' is the macrolanguage code that covers both variants
    val norwegianVariants = listOf(
        NORWEGIAN_BACKEND_CODE,  // 'no' covers both Bokmål and Nynorsk
        "nb",              // Norwegian Bokmål
        "nn"               // Norwegian Nynorsk
    )

    /**
     * Extracts the first two parts of a locale code.
     *
     * Examples: "en-US-test" -> "en-US", "fr-CA" -> "fr-CA", "de" -> "de"
     *
     * @param locale The input locale string (e.g., "en-US-test")
     * @return The locale string limited to its first two parts
     */
    fun getTwoPartLocale(locale: String): String {
        // Splits only on "-": "en_US" stays whole, "" returns "", and letter case is kept.
        val parts = locale.split(LANGUAGE_SEPARATOR)
        return parts.take(2).joinToString(LANGUAGE_SEPARATOR)
    }

}
