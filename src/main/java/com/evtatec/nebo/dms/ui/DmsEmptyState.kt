/*
 * Empty-list cases: none, no hits for a query, or no folders.
 */
package com.evtatec.nebo.dms.ui

sealed interface DmsEmptyState {
    data object None : DmsEmptyState
    data class NoSearchResults(val query: String) : DmsEmptyState
    data object NoFolders : DmsEmptyState
}
