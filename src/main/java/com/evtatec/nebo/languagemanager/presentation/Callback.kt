/*
 * Receives row actions from the language list, each naming its language by key.
 */
package com.evtatec.nebo.languagemanager.presentation

interface Callback {
    fun onLanguageDownloadRequested(languageKey: String)
    fun onRemoveLanguageRequest(languageKey: String)
    fun onCancelLanguageDownloadRequest(languageKey: String)
    fun onLanguageClicked(languageKey: String)
}
