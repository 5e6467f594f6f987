package com.evtatec.nebo.common.utils

/**
 * Emoji in names: the pictographs, symbols and flags of Unicode, with the joiners and variation
 * selectors that bind them.
 */
object EmojiUtils {
    private val emoji = Regex(
        "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2300}-\\x{23FF}\\x{2B00}-\\x{2BFF}" +
            "\\x{1F1E6}-\\x{1F1FF}\\x{E0020}-\\x{E007F}\\x{FE0F}\\x{200D}\\x{20E3}]+"
    )

    /**
     * The emoji found in [text], in order, each sequence once; empty when there is none.
     */
    @JvmStatic
    fun containsEmoji(text: CharSequence): String =
        emoji.findAll(text).map { it.value }.distinct().joinToString(" ")

    internal fun replaceIn(text: String, replacement: String): String = emoji.replace(text, replacement)
}

/**
 * Each emoji sequence of this string replaced by [replacement].
 */
fun String.replaceEmoji(replacement: String): String = EmojiUtils.replaceIn(this, replacement)
