/*
 * Immutable snapshot of trashed collections for display; the defaults describe loading, with
 * progress shown and no items, empty state or selection.
 */
package com.evtatec.nebo.trash

import com.google.errorprone.annotations.Immutable
import com.evtatec.nebo.dms.core.model.CollectionModel

@Immutable
data class TrashedCollectionsUIState(
    val collections : List<CollectionModel> = emptyList(),
    val showEmptyState : Boolean = false,
    val showProgress : Boolean = true,
    val isSelectionMode : Boolean = false,
    val selectedFoldersCount : Int = 0
)
