/*
 * Show flag for the pre-rating filter plus its analytics origin, empty by default.
 */
package com.evtatec.nebo.grid

data class PreRatingFilterState(
    val show: Boolean = false,
    val analyticsOrigin: String = ""
)
