/*
 * Rebuilds the bubble shape once the tooltip's bounds and position are both measured. It shifts
 * the target into tooltip-local pixels and uses the bounds' center as the bubble center.
 */
package com.evtatec.nebo.discoverability.ui.compose

import android.graphics.Point

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp

internal fun updateSpeechBubble(
  tooltipBounds: MutableState<Rect?>,
  tooltipPosition: MutableState<Offset?>,
  targetPoint: Point?,
  caretSize: Dp,
  bubbleShape: MutableState<SpeechBubbleShape?>,
) {
  // If either measurement is still null, the existing shape is left unchanged.
  val currentTooltipBounds = tooltipBounds.value ?: return
  val currentTooltipPosition = tooltipPosition.value ?: return

  var localTarget: Point? = null
  // Example: a target at (500,300) with the tooltip at (420,250) becomes (80,50); fractions are
  // truncated by toInt.
  targetPoint?.let {
    localTarget = Point(
      (it.x - currentTooltipPosition.x).toInt(),
      (it.y - currentTooltipPosition.y).toInt()
    )
  }

  val localCenter =
    Point(
      currentTooltipBounds.center.x.toInt(),
      currentTooltipBounds.center.y.toInt()
    )

  // Update the bubble shape with the bounds
  bubbleShape.value = SpeechBubbleShape(
    caretSize = caretSize,
    center = localCenter,
    target = localTarget
  )
}
