package com.evtatec.nebo.grid

import android.view.View

fun View.setElevationBasedOnScroll(scrollOffset: Int, scrollRange: Int, maxElevation: Int) {
    // A zero range would divide by zero, so the current elevation is kept.
    if (scrollRange == 0) return
    // Example: offset 10 in a range of 1000 is 1%, giving half of maxElevation.
    val value =
        convertScrollPercentageToElevation(
            scrollOffset.toFloat() / scrollRange * 100,
            maxElevation
        )
    if (value == elevation) return
    elevation = value
}

// Elevation grows linearly over the first 2% of the scroll range, then stays at its maximum.
private fun convertScrollPercentageToElevation(percentage: Float, maxElevation: Int) =
    when {
        percentage <= 2 -> 0 + (percentage / 2.0f * (maxElevation - 0))
        percentage > 2 -> maxElevation
        else -> 0
    }.toFloat()
