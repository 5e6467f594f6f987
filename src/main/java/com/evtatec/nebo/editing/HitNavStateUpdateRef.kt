/*
 * Wraps EditingActivity.onHitNavStateUpdate as a one-argument function object that forwards each
 * SearchHitNavState.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.editing.search.SearchHitNavState

internal class HitNavStateUpdateRef(private val receiver: EditingActivity) : Function1<SearchHitNavState, Unit> {
    override fun invoke(state: SearchHitNavState) {
        receiver.onHitNavStateUpdate(state)
    }
}
