/*
 * Runs a stored edit action on a stored user dictionary when invoked.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.text.UserDictionary

internal class EditDictionaryTask(private val editAction: (UserDictionary) -> Unit, private val dictionary: UserDictionary) {
    operator fun invoke() {
        editAction(dictionary)
    }
}
