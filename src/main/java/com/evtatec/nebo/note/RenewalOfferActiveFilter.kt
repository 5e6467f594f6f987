/*
 * Wraps a downstream collector so that inactive renewal offers reach it as null.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.purchase.RenewalOfferState
import kotlinx.coroutines.flow.FlowCollector

internal class RenewalOfferActiveFilter(private val collector: FlowCollector<RenewalOfferState?>) :
    FlowCollector<RenewalOfferState> {
    override suspend fun emit(value: RenewalOfferState) {
        // An inactive offer becomes null rather than being skipped, so downstream sees every
        // emission.
        collector.emit(if (value.active) value else null)
    }
}
