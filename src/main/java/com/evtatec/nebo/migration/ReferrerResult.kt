/*
 * Resolved holds a settled, possibly null referrer; Transient means unsettled.
 */
package com.evtatec.nebo.migration

sealed interface ReferrerResult {
    data class Resolved(val referrer: String?) : ReferrerResult
    data object Transient : ReferrerResult
}
