@file:JvmName("LanguageManagerItemKt")

package com.evtatec.nebo.languagemanager.presentation.model

/**
 * Installed wins. Otherwise suggested, otherwise available.
 */
fun LanguageManagerItem.Lang.toGroupingKey() = GroupingKey(this.installed, this.suggested && !this.installed, !this.installed && !this.suggested)
