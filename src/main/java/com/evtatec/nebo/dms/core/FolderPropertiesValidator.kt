/*
 * Checks a requested folder name against a collection and finds a free name for it. validate
 * normalizes spaces and reports NoCollection, Blank or Valid with the normalized name;
 * getUniqueName asks the injected hasFolder lookup about each candidate until one is reported
 * absent.
 */
package com.evtatec.nebo.dms.core

import com.evtatec.nebo.common.utils.cleanName
import com.evtatec.nebo.common.utils.normalizeSpaces
import com.evtatec.snt.core.CollectionKey

/**
 * Validates folder name and returns a valid unique folder name if needed.
 */
class FolderPropertiesValidator(
    private val hasFolder: (collectionKey: CollectionKey, folderPath: String) -> Boolean
) {

    sealed class Status {
        open val folderName: String = ""

        data class Valid(override val folderName: String) : Status()
        data object NoCollection : Status()
        data object Blank : Status()
    }

    fun validate(collectionKey: CollectionKey?, requestedName: String): Status {
        val folderName = requestedName.normalizeSpaces()
        return when {
            // A null key is checked before a blank name, so both together give NoCollection.
            collectionKey == null -> Status.NoCollection
            folderName.isBlank() -> Status.Blank
            else -> Status.Valid(folderName)
        }
    }

    @JvmOverloads
    fun getUniqueName(collectionKey: CollectionKey, requestedFolderName: String, cleanName: Boolean = true): String {
        var index = 0
        val baseName = if (cleanName) cleanName(requestedFolderName) else requestedFolderName
        var folderName = baseName
        // Tries the cleaned name first, then "<cleaned> (1)", "<cleaned> (2)"; suffixed names
        // use the cleaned name.
        while (hasFolder(collectionKey, folderName)) {
            // With "Notes" and "Notes (1)" taken, index ends at 2 and "Notes (2)" is returned.
            index++
            folderName = "$baseName ($index)"
        }
        return folderName
    }
}
