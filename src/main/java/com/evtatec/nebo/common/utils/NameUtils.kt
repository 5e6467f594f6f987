/*
 * Cleans user-entered names so they can be stored or shown. Spaces are normalised first, then
 * emoji and invalid characters are replaced, and the result is cut to a length limit and trimmed.
 * For example, "  a  b.c " becomes "a b.c" and then "a b_c".
 */
package com.evtatec.nebo.common.utils

import kotlin.text.Regex

const val NAME_MAXIMUM_LENGTH = 40
const val INVALID_CHARACTERS_HUMAN_READABLE = "\\ / : * ? \" < > | ; ! . `"

private val  consecutiveWhiteSpaces = Regex("\\s{2,}")
/**
 * Besides the characters listed in INVALID_CHARACTERS_HUMAN_READABLE, this also matches carriage
 * returns and line feeds.
 */
val invalidCharacters = Regex("[\\r\\n\\\\/:*?\"<>|;!.`]")

fun CharSequence.normalizeSpaces(): String {
    return trim().replace(consecutiveWhiteSpaces, " ")
}

@JvmOverloads
fun cleanName(name: String, sizeLimit : Int = NAME_MAXIMUM_LENGTH, badCharReplacement: String = "_"): String {
    val cleanedName = name
        .normalizeSpaces()
        .replaceEmoji(badCharReplacement)
        .replace(invalidCharacters, badCharReplacement)

    // A sizeLimit of zero or less turns off the cut. The cut comes after replacement, so a long
    // badCharReplacement cannot push the result past the limit. The final trim removes a space
    // left at the cut; for example, "abc def" with a limit of 4 gives "abc " and then "abc".
    return (if (sizeLimit > 0 && cleanedName.length > sizeLimit) cleanedName.substring(0, sizeLimit) else cleanedName)
        .trim()
}

/**
 * Whether [name] holds one of the [invalidCharacters].
 */
fun hasInvalidCharacter(name: String): Boolean = invalidCharacters.containsMatchIn(name)

/**
 * [cleanName] as an extension, cut to [sizeLimit] characters.
 */
@JvmName("cleanNameTo")
fun String.cleanName(sizeLimit: Int): String = cleanName(this, sizeLimit)

/**
 * The same helpers as one object, for the callers that name it.
 */
object NameUtils {
    @JvmStatic
    fun normalizeSpaces(name: CharSequence): String = name.normalizeSpaces()

    @JvmStatic
    fun hasInvalidCharacter(name: String): Boolean = com.evtatec.nebo.common.utils.hasInvalidCharacter(name)

    // The fully qualified name is needed here. Without it the call would resolve to this member
    // and recurse.
    @JvmStatic
    @JvmOverloads
    fun cleanName(name: String, sizeLimit: Int = NAME_MAXIMUM_LENGTH, badCharReplacement: String = "_"): String =
        com.evtatec.nebo.common.utils.cleanName(name, sizeLimit, badCharReplacement)

    @JvmName("cleanNameTo")
    fun String.cleanName(sizeLimit: Int): String = cleanName(this, sizeLimit)
}
