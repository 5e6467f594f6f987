/*
 * Holds note metadata and derives a display language tag and an editability flag from it.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.PageKey

data class NoteProperties(
        val pageKey: PageKey? = null,
        val noteName: String = "",
        val folderName: String = "",
        val lang: String = "",
        val fileExtension: String = ""
) {
    /**
     * For example, "en_US" displays as "en-US".
     */
    val displayedLang : String = lang.replace("_", "-")
    val isEditable : Boolean = (pageKey != null && folderName.isNotEmpty() && lang.isNotEmpty())
}
