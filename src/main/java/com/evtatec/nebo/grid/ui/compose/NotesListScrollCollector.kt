/*
 * Turns emitted pairs of first visible index and in-item offset into a pixel scroll position and a
 * total content height. Both are scaled by the shared item height.
 */
package com.evtatec.nebo.grid.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

internal class NotesListScrollCollector<T>(
    private val lazyListState: LazyListState,
    private val onScroll: (offset: Int, total: Int) -> Unit,
    private val itemHeight: MutableIntState
) : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        // For example, index 3 with offset 20 and an item height of 100 gives 320.
        val offset = value.first * itemHeight.intValue + value.second
        val total = lazyListState.layoutInfo.totalItemsCount * itemHeight.intValue
        onScroll(offset, total)
    }
}
