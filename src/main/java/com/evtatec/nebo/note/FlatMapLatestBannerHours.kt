package com.evtatec.nebo.note

import com.evtatec.nebo.purchase.RenewalOfferState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlin.math.ceil
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * Emits 0 once when there is no offer state; otherwise the hours left, rechecked every minute,
 * ending with 0 at expiry.
 */
private suspend fun flatMapLatestBannerHours(collector: FlowCollector<Int>, state: RenewalOfferState?) {
    val upstream = state?.let {
        flow {
            while (true) {
                // For example, 90 minutes left gives ceil(1.5) = 2, and 100 hours left still gives
                // 72.
                val millisecondsLeft = it.endsAtMs - System.currentTimeMillis()
                if (millisecondsLeft <= 0L) {
                    emit(0)
                    break
                }
                // Remaining hours, rounded up and kept between 1 and 72
                emit(
                    ceil(millisecondsLeft.toDouble() / 1.hours.inWholeMilliseconds).toInt().coerceIn(1, 72)
                )
                delay(1.minutes)
            }
        }
    } ?: flowOf(0)
    collector.emitAll(upstream)
}
