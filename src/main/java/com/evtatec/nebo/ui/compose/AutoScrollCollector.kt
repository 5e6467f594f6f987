/*
 * Drives a pager's automatic scrolling from a stream of Boolean values. Each false that
 * AutoScrollCollector receives restarts a coroutine loop that waits, animates the pager one page
 * forward and repeats, while a true leaves any running loop alone. The loop's Job is kept in a
 * shared Ref.ObjectRef so that each restart can cancel the previous loop first.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class AutoScrollCollector(
    private val autoScrollJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val autoScrollDelay: Long,
    private val pagerState: PagerState,
    private val autoScrollDuration: Int,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            startAutoScroll(
                autoScrollJob,
                scope,
                autoScrollDelay,
                pagerState,
                autoScrollDuration
            )
        }
    }
}

/**
 * (Re)starts the auto-scroll loop held in [autoScrollJob]: after [autoScrollDelay], the pager moves
 * to the next page (wrapping to the first), then again after each further delay.
 */
private fun startAutoScroll(
    autoScrollJob: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    autoScrollDelay: Long,
    pagerState: PagerState,
    autoScrollDuration: Int,
) {
    // Cancelling first keeps at most one loop per ref; otherwise repeated false values would stack
    // loops that advance the pager faster.
    autoScrollJob.element?.cancel()
    autoScrollJob.element = scope.launch {
        delay(autoScrollDelay)
        while (true) {
            // The modulo wraps around: with 3 pages, page 2 gives (2 + 1) % 3 = 0.
            val next = (pagerState.currentPage + 1) % pagerState.pageCount
            pagerState.animateScrollToPage(next, animationSpec = tween(autoScrollDuration))
            delay(autoScrollDelay)
        }
    }
}
