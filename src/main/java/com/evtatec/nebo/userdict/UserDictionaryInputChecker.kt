/*
 * Validates a candidate user dictionary word and reports the first rule it breaks as an
 * InputStatus. checkInput trims the input, then tests it in a fixed order: blank, longer than the
 * limit, containing whitespace, containing characters outside the allowed set, then already
 * present in words. Only input that passes all five tests is Valid, and null input is reported as
 * IsEmpty.
 */
@file:JvmName("UserDictionaryInputChecker")

package com.evtatec.nebo.userdict

import com.evtatec.nebo.userdict.ui.InputStatus

/**
 * The limit is measured on the trimmed text in UTF-16 chars, so 50 passes and 51 gives TooLong.
 */
private const val WORD_CHARACTER_LIMIT = 50
/**
 * Zero means a single inner whitespace character, as in a two-word entry, makes the input invalid.
 */
private const val MAX_ALLOWED_SPACE = 0

// Matches any character that is neither a letter, a digit nor one of the allowed symbols
private val INVALID_CHARACTERS_REGEX = Regex("[^\\p{L}\\p{Digit}\u20b8'\uff07\\-\uff0d\u055a!\uff01\"\uff02#\uff03\$\uff04%\uff05&\uff06(\uff08)\uff09*\uff0a,\uff0c\u3001.\uff0e\u3002/\uff0f:\uff1a;\u037e\uff1b?\uff1f@\uff20\\[\uff3b\\\\\uff3c\\]\uff3d^\uff3e_\uff3f{\uff5b|\uff5c}\uff5d~\uff5e\u00a1\u00bf\u02d9\u055b\u055c\u055d\u055e\u201e\u204a\u3008\u3009\u300a\u00a2\uffe0\u00a3\uffe1\u300b\u00a5\uffe5\u20b1\u300c\u300d\u20a9\uffe6\u20ae\u3014\u20ac\u3015\u3016\u3017\u20b4\u20ab\u10fb+\uff0b<\uff1c=\uff1d>\uff1e\u00b1\u00ab\u00bb\u00d7\u00f7\u2234\u25b3\u25cb\u2192\u21b3\u21d2\u2190\u21d0\u00a7\u00b0\u00b7\u0387\u30fb\u2026\u3012\u2606\u2713\u2022\u203b\u237b]")

private fun getForbiddenChars(input: CharSequence): Sequence<String> =
    INVALID_CHARACTERS_REGEX.findAll(input).map { it.value }

/**
 * Java callers also get a one-argument overload that checks against an empty word list, which can
 * never return Exists.
 */
@JvmOverloads
fun checkInput(input: CharSequence?, words: List<String> = emptyList()): InputStatus {
    if (input != null) {
        val trimmedInput = input.trim()

        val forbiddenChars = getForbiddenChars(trimmedInput).toList()

        return when {
            trimmedInput.isBlank() -> InputStatus.Invalid.IsEmpty
            trimmedInput.length > WORD_CHARACTER_LIMIT -> InputStatus.Invalid.TooLong(
                trimmedInput
            )

            trimmedInput.count { it.isWhitespace() } > MAX_ALLOWED_SPACE -> InputStatus.Invalid.ContainsWhiteSpace(
                trimmedInput
            )

            forbiddenChars.isNotEmpty() -> {
                // Control and format characters still make the input invalid but are left out of
                // the report, and a character repeated three times is counted once.
                val groupedForbiddenChars = forbiddenChars
                    .filterNot { it.matches(Regex("""\p{C}""")) }
                    .distinct()
                InputStatus.Invalid.ForbiddenChar(
                    groupedForbiddenChars.size,
                    groupedForbiddenChars.joinToString(""),
                )
            }

            words.any { it == trimmedInput.toString() } -> InputStatus.Invalid.Exists(
                trimmedInput
            )

            else -> InputStatus.Valid
        }
    }
    return InputStatus.Invalid.IsEmpty
}
