package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.pager.PagerState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * The job is held in a shared Ref so that startAutoScroll and the code owning the Ref see the same
 * job.
 */
private class AutoScrollCollector(
    private val autoScrollJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val autoScrollDelay: Long,
    private val pagerState: PagerState,
    private val autoScrollDuration: Int,
) : FlowCollector<Boolean> {
    /**
     * Starts auto-scroll only when false is emitted. True values are ignored, so this collector
     * never stops a job.
     */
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
