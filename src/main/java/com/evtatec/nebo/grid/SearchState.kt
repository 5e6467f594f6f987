/*
 * Closed and Open carry no pages; only Searching passes filtered pages, empty by default, to the
 * base.
 */
package com.evtatec.nebo.grid

import com.evtatec.nebo.dms.core.model.PageModel

sealed class SearchState(val filteredPages: List<PageModel> = emptyList()) {
    data object Closed : SearchState()
    data object Open : SearchState()
    class Searching(filteredPages: List<PageModel> = emptyList()) : SearchState(filteredPages)
}
