/*
 * UI state for a language download: status, progress out of max, and display name.
 */
package com.evtatec.nebo.grid

data class LanguageDownloadUIState(
    val status: Status,
    val progress: Int = 0,
    val max: Int = 100,
    val languageDisplayName: String,
)
