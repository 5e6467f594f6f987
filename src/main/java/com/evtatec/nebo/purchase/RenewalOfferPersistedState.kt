/*
 * Offer-window start and the expiration date it was opened for, kept between evaluations.
 */
package com.evtatec.nebo.purchase

data class RenewalOfferPersistedState(
    val windowStartMs: Long = 0L,
    val handledExpirationMs: Long = 0L,
)
