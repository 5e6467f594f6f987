/*
 * Closed set of empty-content states for the page grid, each fixing the image, title and subtitle
 * resources plus whether the placeholder is shown. Images come from the dms and common modules,
 * while strings come from the app module.
 */
package com.evtatec.nebo.note

import androidx.annotation.StringRes
import com.evtatec.nebo.dms.R

sealed class EmptyState(
    val imageResource: Int = 0,
    @get:StringRes val titleResource: Int = 0,
    @get:StringRes val subtitleResource: Int = 0,
    val isShown: Boolean = false,
) {
    /**
     * Has no subtitle, so subtitleResource stays 0.
     */
    data object EmptyFolder : EmptyState(
        imageResource = R.drawable.ic_folder_outlined,
        titleResource = com.evtatec.nebo.R.string.pages_grid_empty_folder_title,
        isShown = true
    )

    data object NoFolder : EmptyState(
        imageResource = R.drawable.ic_folder_outlined,
        titleResource = com.evtatec.nebo.R.string.pages_grid_no_folder_open_title,
        subtitleResource = com.evtatec.nebo.R.string.pages_grid_no_folder_open_subtext,
        isShown = true
    )

    /**
     * Only the search case carries data: the search label and notebook name, held alongside the
     * fixed search image and strings.
     */
    data class EmptySearch(val searchLabel: String = "", val notebookName: String = "") : EmptyState(
        imageResource = com.evtatec.nebo.common.R.drawable.ic_search,
        titleResource = com.evtatec.nebo.R.string.pages_grid_no_search_result_title,
        subtitleResource = com.evtatec.nebo.R.string.pages_grid_no_search_result_subtext,
        isShown = true,
    )

    /**
     * Uses every default: resources 0 and isShown false, so nothing is displayed.
     */
    data object NotEmpty : EmptyState()
}
