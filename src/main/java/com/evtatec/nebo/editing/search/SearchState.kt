/*
 * Names the three states of a search: open, active and closed.
 */
package com.evtatec.nebo.editing.search

enum class SearchState {
    Open,
    Active,
    Closed
}
