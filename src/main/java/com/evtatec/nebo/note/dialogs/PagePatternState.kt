/*
 * Holds the immutable state of the page pattern section, which is hidden by default, and the
 * background patterns it offers.
 */
package com.evtatec.nebo.note.dialogs

import androidx.compose.runtime.Stable
import com.evtatec.nebo.note.ui.PageBackgroundPattern
import com.evtatec.nebo.note.ui.pageBackgroundPatterns
import kotlinx.collections.immutable.ImmutableList

@Stable
data class PagePatternState(
    val showPagePatternSection: Boolean = false,
    val patterns: ImmutableList<PageBackgroundPattern> = pageBackgroundPatterns,
)
