/*
 * Holds the page background colour and pattern choices as a parcelable state object; each list is
 * shown only when it has entries, and the defaults leave both hidden.
 */
package com.evtatec.nebo.editing

import android.os.Parcelable
import com.evtatec.nebo.note.ui.PageBackgroundColor
import com.evtatec.nebo.note.ui.PageBackgroundPattern
import kotlinx.parcelize.Parcelize

@Parcelize
data class BackgroundSettingsUIState(
    val backgroundColors: List<PageBackgroundColor> = emptyList(),
    val backgroundPatterns: List<PageBackgroundPattern> = emptyList()
) : Parcelable {
    val isBackgroundPatternListVisible: Boolean
        get() = backgroundPatterns.isNotEmpty()

    val isBackgroundColorListVisible: Boolean
        get() = backgroundColors.isNotEmpty()
}
