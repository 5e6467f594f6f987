/*
 * Whether a renewal offer is shown and when it ends, defaulting to none.
 */
package com.evtatec.nebo.purchase

data class RenewalOfferState(
    val active: Boolean = false,
    val endsAtMs: Long = 0L,
)
