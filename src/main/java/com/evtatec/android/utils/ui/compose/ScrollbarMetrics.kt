/*
 * Holds the thumb's top and height as fractions of the track height.
 */
package com.evtatec.android.utils.ui.compose

internal data class ScrollbarMetrics(val topFraction: Float, val heightFraction: Float)
