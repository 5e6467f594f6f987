/*
 * Raises a view's elevation as its content scrolls, ramping it linearly over the first two percent
 * of the scroll range and then holding it at the maximum.
 */
package com.evtatec.nebo.main

import android.view.View

fun View.setElevationBasedOnScroll(
    scrollOffset: Int,
    scrollRange: Int,
    maxElevation: Int
) {
    // A zero range would divide by zero, so the elevation is left as it is.
    if (scrollRange == 0) return

    val scrollPercentage = scrollOffset.toFloat() / scrollRange.toFloat() * 100

    val newElevation = when {
        // For example, offset 1 with range 100 gives 1 percent, which yields half of maxElevation.
        scrollPercentage <= 2 -> scrollPercentage / 2 * maxElevation
        scrollPercentage > 2 -> maxElevation.toFloat()
        else -> 0f
    }

    if (newElevation != elevation) elevation = newElevation
}
