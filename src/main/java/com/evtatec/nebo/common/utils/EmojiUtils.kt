package com.evtatec.nebo.common.utils

/**
 * Emoji in names: pictographs, symbols, dingbats and flags, with the joiners, variation selectors
 * and skin tones that follow them, taken as one sequence.
 */
private val emojiSequence = Regex(
    "(?:[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{1F1E6}-\\x{1F1FF}]" +
        "[\\x{FE0F}\\x{200D}\\x{20E3}\\x{1F3FB}-\\x{1F3FF}]*)+"
)

object EmojiUtils {
    /**
     * The distinct emoji of [text], separated by spaces like the human readable list of invalid
     * characters; empty when there is none.
     */
    @JvmStatic
    fun containsEmoji(text: CharSequence): String =
        emojiSequence.findAll(text).map { it.value }.distinct().joinToString(" ")
}

/** Replaces each emoji sequence with [replacement]. */
fun String.replaceEmoji(replacement: String): String = emojiSequence.replace(this, replacement)
