/*
 * Function object that hands each SearchPageState unchanged to
 * EditingActivity.onSearchStateUpdate.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.editing.search.SearchPageState

internal class SearchStateUpdateRef(private val receiver: EditingActivity) : Function1<SearchPageState, Unit> {
    override fun invoke(state: SearchPageState) {
        receiver.onSearchStateUpdate(state)
    }
}
