/*
 * Exposes renewal offer states as a nullable flow, with RenewalOfferActiveFilter turning inactive
 * offers into null.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.purchase.RenewalOfferState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RenewalOfferFlow(private val upstream: Flow<RenewalOfferState>) :
    Flow<RenewalOfferState?> {
    /**
     * Each collect call starts its own upstream collection with a new filter around that
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<RenewalOfferState?>) = upstream.collect(RenewalOfferActiveFilter(collector))
}
