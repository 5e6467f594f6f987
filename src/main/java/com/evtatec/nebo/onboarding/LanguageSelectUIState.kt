/*
 * Immutable screen state for language selection, defaulting to an empty language list with search,
 * spinner, network error and continue all off.
 */
package com.evtatec.nebo.onboarding

import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem

data class LanguageSelectUIState(
    val languages: List<LanguageManagerItem.Lang> = emptyList(),
    val isSearchActive: Boolean = false,
    val showSpinner: Boolean = false,
    val networkError: Boolean = false,
    val canContinue: Boolean = false,
)
