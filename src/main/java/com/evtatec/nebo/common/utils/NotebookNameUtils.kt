/*
 * Validates notebook titles against emptiness, forbidden characters, emoji and length, and adds or
 * strips the .nebo suffix.
 */
package com.evtatec.nebo.common.utils

object NotebookNameUtils {
    /**
     * A 60-character name passes and 61 fails; cleanName gets the same limit.
     */
    private const val INVALID_TITLE_SIZE_LIMIT = 60
    /**
     * Used only for display here; validation relies on NameUtils.hasInvalidCharacter.
     */
    private const val INVALID_TITLE_CHARACTERS_HUMAN_READABLE = "\\ / : * ? \" < > | ; ! . `"
    private const val BAD_CHAR_REPLACEMENT = "_"
    private const val NEBO_EXTENSION = ".nebo"

    @JvmStatic
    fun hasEmoji(name: String) = EmojiUtils.containsEmoji(name).isNotEmpty()

    @JvmStatic
    fun getEmojiList(name: String) = EmojiUtils.containsEmoji(name)

    @JvmStatic
    fun isTooLong(name: String) = name.length > INVALID_TITLE_SIZE_LIMIT

    @JvmStatic
    fun isValidName(name: String): Boolean {
        // Valid only when none of the four checks hits; emptiness is judged after normalizeSpaces.
        return !(
            // check name is empty
            NameUtils.normalizeSpaces(name).isEmpty()
                // check for invalid character
                || NameUtils.hasInvalidCharacter(name)
                // check for emoji
                || hasEmoji(name)
                // check for invalid length
                || isTooLong(name)
            )
    }

    @JvmStatic
    fun cleanName(name: String) = NameUtils.cleanName(name, INVALID_TITLE_SIZE_LIMIT, BAD_CHAR_REPLACEMENT)

    /**
     * Checks if has .nebo extension
     * @param name
     */
    @JvmStatic
    fun hasNeboExtension(name: String) = name.endsWith(NEBO_EXTENSION)

    /**
     * Strips one trailing suffix: "a.nebo.nebo" becomes "a.nebo".
     */
    @JvmStatic
    fun removeNeboExtension(name: String) = name.removeSuffix(NEBO_EXTENSION)

    /**
     * Names already ending in .nebo come back unchanged, so "a.nebo" never becomes "a.nebo.nebo".
     */
    @JvmStatic
    fun addNeboExtension(name: String) = if (!hasNeboExtension(name)) {
        "$name$NEBO_EXTENSION"
    } else name

    @JvmStatic
    fun getHumanReadableForbiddenChars() = INVALID_TITLE_CHARACTERS_HUMAN_READABLE
}
