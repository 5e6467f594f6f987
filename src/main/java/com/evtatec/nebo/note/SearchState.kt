/*
 * Models search as open, searching or closed, each carrying a page list.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.dms.core.model.PageModel

sealed class SearchState(val filteredPages: List<PageModel>) {
    data object Open : SearchState(emptyList())
    /**
     * Only this state can carry non-empty filtered pages; Open and Closed always pass an empty
     * list.
     */
    class Searching(filteredPages: List<PageModel> = emptyList()) : SearchState(filteredPages)
    data object Closed : SearchState(emptyList())
}
