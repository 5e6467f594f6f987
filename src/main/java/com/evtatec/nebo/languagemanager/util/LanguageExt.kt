/*
 * Maps a resource-manager language to a list item using a caller-given name and flags.
 */
package com.evtatec.nebo.languagemanager.util

import com.evtatec.atk.resourcemanager.Language
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem

/**
 * An unknown up-to-date state counts as up to date.
 */
fun Language.toLang(displayLanguage: String, canDownLoad: Boolean, suggested: Boolean) = LanguageManagerItem.Lang(
    languageKey,
    displayLanguage,
    isAvailable,
    isUpToDate ?: true,
    canDownLoad,
    suggested = suggested
)
