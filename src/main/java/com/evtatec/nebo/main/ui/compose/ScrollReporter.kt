/*
 * Converts an item index and offset pair into a pixel scroll position and a total list height,
 * both estimated from one shared row height.
 */
package com.evtatec.nebo.main.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollReporter<T>(
    private val lazyListState: LazyListState,
    private val onScroll: (scrollPosition: Int, listSize: Int) -> Unit,
    private val itemHeight: MutableIntState,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        // For example, the pair (3, 20) with a row height of 100 gives 320.
        val scrollPosition = (value.first * itemHeight.intValue) + value.second
        val listSize = lazyListState.layoutInfo.totalItemsCount * itemHeight.intValue
        onScroll(scrollPosition, listSize)
    }
}
