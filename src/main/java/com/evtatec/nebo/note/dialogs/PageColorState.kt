/*
 * Holds the immutable state of the page color section, which is shown by default, and its
 * selectable background colors.
 */
package com.evtatec.nebo.note.dialogs

import androidx.compose.runtime.Stable
import com.evtatec.nebo.note.ui.PageBackgroundColor
import kotlinx.collections.immutable.ImmutableList

@Stable
data class PageColorState(
    val showPageColorSection: Boolean = true,
    val colors: ImmutableList<PageBackgroundColor> = pageBackgroundColors,
)
