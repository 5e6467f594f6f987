/*
 * Function object forwarding each list of history strings to
 * EditingActivity.onSearchHistoryUpdate.
 */
package com.evtatec.nebo.editing

internal class SearchHistoryUpdateRef(private val receiver: EditingActivity) : Function1<List<String>, Unit> {
    override fun invoke(state: List<String>) {
        receiver.onSearchHistoryUpdate(state)
    }
}
