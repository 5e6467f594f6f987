/*
 * Turns a requested collection name into a Status: Valid holding the name after normalizeSpaces,
 * or Blank when that leaves an empty string.
 */
package com.evtatec.nebo.dms.core

import com.evtatec.nebo.common.utils.normalizeSpaces

class CollectionPropertiesValidator {
    fun validate(
        requestedName: String
    ): Status {
        val cleanName = requestedName.normalizeSpaces()

        if (cleanName.isEmpty()) {
            return Status.Blank
        }

        return Status.Valid(cleanName)
    }

    sealed class Status {
        /**
         * Blank keeps this default, so reading collectionName without checking the subtype gives
         * "" for Blank.
         */
        open val collectionName: String = ""

        data object Blank : Status()
        data class Valid(override val collectionName: String) : Status()
    }
}
