/*
 * UI state for the pre-rating filter, hidden by default with an empty analytics origin.
 */
package com.evtatec.nebo.main

data class PreRatingFilterState(
    val show: Boolean = false,
    val analyticsOrigin: String = ""
)
