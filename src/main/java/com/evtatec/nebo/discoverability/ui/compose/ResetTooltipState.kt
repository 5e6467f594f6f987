/*
 * Clears the measured tooltip bounds and position back to null and zeroes the update counter,
 * returning the tooltip layout state to its unmeasured start.
 */
package com.evtatec.nebo.discoverability.ui.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

internal fun resetTooltipState(
  tooltipBounds: MutableState<Rect?>,
  tooltipPosition: MutableState<Offset?>,
  updateCount: MutableIntState,
) {
  tooltipBounds.value = null
  tooltipPosition.value = null
  updateCount.value = 0
}
