/*
 * Holds the three flags a language row is grouped by.
 */
package com.evtatec.nebo.languagemanager.presentation.model

data class GroupingKey(
    val installed: Boolean,
    val suggested: Boolean,
    val available: Boolean
)
