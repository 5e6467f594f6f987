/*
 * Holds the immutable state of a notebook details section: whether it is shown, the page sizes,
 * orientations and cover colors to choose from, and the current choices.
 */
package com.evtatec.nebo.note.dialogs

import androidx.compose.runtime.Stable
import com.evtatec.nebo.note.ui.compose.CoverData
import com.evtatec.nebo.note.ui.compose.coverColorsList
import kotlinx.collections.immutable.ImmutableList

/**
 * The defaults agree: coverData is element 0 of coverColorsList and coverColorIndex is 0. first()
 * throws if that list is empty.
 */
@Stable
data class NotebookDetailsState(
    val showNotebookDetailsSection: Boolean = false,
    val availablePageSizes: ImmutableList<PageSize> = pageSizes,
    val pageSize: PageSize = PageSize.A4,
    val availableOrientations: ImmutableList<Orientation> = orientations,
    val availableCoverColors: ImmutableList<CoverData> = coverColorsList,
    val coverData: CoverData = coverColorsList.first(),
    val coverColorIndex: Int = 0,
)
