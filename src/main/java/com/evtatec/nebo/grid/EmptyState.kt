/*
 * Picks the placeholder for a folder's page list: each case bundles a drawable id, a title and
 * subtitle string id and an isShown flag. Ids come from three separate R classes.
 */
package com.evtatec.nebo.grid

import com.evtatec.nebo.dms.R
import com.evtatec.nebo.R as NeboR
import com.evtatec.nebo.common.R as CommonR

sealed class EmptyState(
    val imageResource: Int = 0,
    val titleResource: Int = 0,
    val subtitleResource: Int = 0,
    val isShown: Boolean = false,
) {

    data object NoFolder :
        EmptyState(
            imageResource = R.drawable.ic_folder_outlined,
            titleResource = NeboR.string.pages_grid_no_folder_open_title,
            subtitleResource = NeboR.string.pages_grid_no_folder_open_subtext,
            isShown = true,
        )

    /**
     * NotEmpty keeps every default, so its resource ids are zero and isShown is false.
     */
    data object NotEmpty : EmptyState()

    /**
     * subtitleResource stays zero here, so an empty folder has no subtext.
     */
    data object EmptyFolder :
        EmptyState(
            imageResource = R.drawable.ic_folder_outlined,
            titleResource = NeboR.string.pages_grid_empty_folder_title,
            isShown = true
        )

    /**
     * The only case that carries data; its resource ids stay fixed whatever searchLabel and
     * notebookName hold.
     */
    data class EmptySearch(
        val searchLabel: String = "",
        val notebookName: String = "",
    ) : EmptyState(
        imageResource = CommonR.drawable.ic_search,
        titleResource = NeboR.string.pages_grid_no_search_result_title,
        subtitleResource = NeboR.string.pages_grid_no_search_result_subtext,
        isShown = true,
    )
}
