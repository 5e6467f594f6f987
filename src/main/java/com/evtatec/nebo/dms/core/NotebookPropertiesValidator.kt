/*
 * Checks and builds notebook names: helpers for the .nebo suffix and for cleaning, a validator
 * that maps a requested name to a Status, and a generator of names unique within a collection.
 * Both the validator and the generator ask the injected hasNotebook function whether a name
 * already exists in a collection.
 */
package com.evtatec.nebo.dms.core

import com.evtatec.nebo.common.utils.EmojiUtils
import com.evtatec.nebo.common.utils.cleanName
import com.evtatec.nebo.common.utils.invalidCharacters
import com.evtatec.nebo.common.utils.normalizeSpaces
import com.evtatec.snt.core.CollectionKey

/**
 * Longest allowed name in characters, also used as the limit when cleaning.
 */
private const val INVALID_NOTEBOOK_NAME_SIZE_LIMIT = 60

private const val NEBO_EXTENSION = ".nebo"

fun hasNeboExtension(name: String): Boolean {
    return name.endsWith(NEBO_EXTENSION)
}

fun removeNeboExtension(name: String): String {
    return name.removeSuffix(NEBO_EXTENSION)
}

fun cleanNotebookName(name: String): String {
    return cleanName(name, INVALID_NOTEBOOK_NAME_SIZE_LIMIT)
}

class NotebookPropertiesValidator(private val hasNotebook: (collectionKey: CollectionKey, name: String) -> Boolean) {
    sealed class Status {
        /**
         * Blank and NoCollection carry no name, so they report this empty default.
         */
        open val notebookName: String = ""

        data class Valid(override val notebookName: String) : Status()
        object Blank : Status()
        data class TooLong(override val notebookName: String) : Status()
        object NoCollection : Status()
        data class AlreadyExists(override val notebookName: String) : Status()
        data class InvalidCharacters(
            override val notebookName: String,
            val invalidCharacters: String = "\\ / : * ? \" < > | ; ! . `"
        ) : Status()
    }

    /**
     * Returns the first candidate that hasNotebook rejects; when cleanName is false, the requested
     * name is used as it is.
     */
    @JvmOverloads
    fun getUniqueName(collectionKey: CollectionKey, requestedNotebookName: String, cleanName: Boolean = true): String {
        val baseName = if (cleanName) cleanName(requestedNotebookName, INVALID_NOTEBOOK_NAME_SIZE_LIMIT) else requestedNotebookName
        var notebookName = baseName
        var counter = 0
        // Suffixes build on the requested name, cleaned when cleanName is true: if "Notes" exists,
        // this tries "Notes (1)", then "Notes (2)", until hasNotebook is false.
        while (hasNotebook(collectionKey, notebookName)) {
            notebookName = "$baseName (${++counter})"
        }
        return notebookName
    }

    /**
     * Cases are tested in order and the first match wins, so a missing collection outranks a blank
     * name, and a duplicate is reported before length or characters are checked.
     */
    @JvmOverloads
    fun validate(collectionKey: CollectionKey?, requestedName: String, initialName: String = ""): Status {
        // Every later check and every returned Status uses this normalized name.
        val notebookName = requestedName.normalizeSpaces()
        val unauthorizedCharacters = EmojiUtils.containsEmoji(notebookName)
        return when {
            collectionKey == null -> Status.NoCollection
            notebookName.isEmpty() -> Status.Blank
            // Keeping the initial name, ignoring case, skips the duplicate check. The
            // normalized names are compared.
            !initialName.normalizeSpaces().equals(notebookName, ignoreCase = true) && hasNotebook(collectionKey, notebookName) -> Status.AlreadyExists(notebookName)
            // For example, a 61-character name that is not a duplicate gives TooLong.
            notebookName.length > INVALID_NOTEBOOK_NAME_SIZE_LIMIT -> Status.TooLong(notebookName)
            unauthorizedCharacters.isNotEmpty() -> Status.InvalidCharacters(notebookName, unauthorizedCharacters)
            notebookName.contains(invalidCharacters) -> Status.InvalidCharacters(notebookName)
            else -> Status.Valid(notebookName)
        }
    }
}
