/*
 * An immutable snapshot of one download, where progress counts toward max.
 */
package com.evtatec.nebo.note.dialogs.ui

data class LanguageDownloadUIState(
    val status: Status,
    val progress: Int = 0,
    val max: Int = 100,
    val languageDisplayName: String
)
