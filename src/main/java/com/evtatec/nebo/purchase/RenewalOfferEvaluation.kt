/*
 * Combines persisted renewal-offer state with an active flag and an end time in milliseconds.
 */
package com.evtatec.nebo.purchase

data class RenewalOfferEvaluation(
    val persisted: RenewalOfferPersistedState,
    val isActive: Boolean,
    val endsAtMs: Long
)
