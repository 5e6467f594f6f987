package com.evtatec.nebo.discoverability.ui.compose

import android.graphics.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import com.evtatec.nebo.discoverability.ui.TooltipPosition
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Calculates the position of a tooltip based on the specified [TooltipPosition] and the target element's bounds.
 * It tries to position the tooltip adjacently to the target based on the provided position, falls back to other positions if the preferred
 * position does not fit, and ensures that the tooltip is fully visible within the window's bounds by applying padding.
 *
 * @param tooltipPosition The preferred position of the tooltip relative to the target element.
 * @param density Used to convert the padding constants from dp to pixels for accurate positioning.
 * @param provideTargetRect A lambda function that returns the target element's bounds ([Rect]) for positioning the tooltip.
 * @param statusBarHeightPx The height of the status bar in pixels, used to adjust the popup's initial position.
 */
 class TooltipPositionProvider(
    private val tooltipPosition: TooltipPosition,
    private val density: Density,
    private val provideTargetRect: () -> Rect?,
    private val statusBarHeightPx: Int
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        with(density) {
            val spacingDp = 16.dp
            // 16dp of spacing rounded to whole pixels (32px at density 2.0), used both as the gap
            // to the target and as the margin inside the safe bounds.
            val spacingPx = spacingDp.toPx().roundToInt()
            val tooltipWidthPx = popupContentSize.width
            val tooltipHeightPx = popupContentSize.height

            // Define a safe bounds rect
            val safeBounds = Rect(0, 0, windowSize.width, windowSize.height).apply {
                // offset moves both edges, so top becomes statusBarHeightPx and bottom becomes
                // windowSize.height plus statusBarHeightPx.
                offset(0, statusBarHeightPx)
            }
            val safeBoundsPadding = spacingPx

            val targetRect = provideTargetRect()
            val initialPosition = if (targetRect != null) {
                // Check which positions fit within the safe bounds
                val rightFits = targetRect.right + spacingPx + tooltipWidthPx < safeBounds.right - safeBoundsPadding
                val leftFits =
                    targetRect.left - tooltipWidthPx - spacingPx > safeBounds.left + safeBoundsPadding
                val bottomFits = targetRect.bottom + tooltipHeightPx + spacingPx < safeBounds.bottom - safeBoundsPadding
                val topFits = targetRect.top - tooltipHeightPx - spacingPx > safeBounds.top + safeBoundsPadding

                // Try to place according to preferred position but fallback if it doesn't fit
                when {
                    // The preferred side wins only if it fits. Otherwise the order is right, left,
                    // bottom, and top is used last even when it does not fit, leaving the clamp
                    // below to pull it on screen.
                    tooltipPosition == TooltipPosition.Right && rightFits ->
                        IntOffset(x = targetRect.right + spacingPx, y = targetRect.top)
                    tooltipPosition == TooltipPosition.Left && leftFits ->
                        IntOffset(x = targetRect.left - tooltipWidthPx - spacingPx, y = targetRect.top)
                    tooltipPosition == TooltipPosition.Bottom && bottomFits ->
                        IntOffset(x = targetRect.left, y = targetRect.bottom + spacingPx)
                    tooltipPosition == TooltipPosition.Top && topFits ->
                        IntOffset(x = targetRect.left, y = targetRect.top - tooltipHeightPx - spacingPx)
                    rightFits -> IntOffset(x = targetRect.right + spacingPx, y = targetRect.top)
                    leftFits -> IntOffset(x = targetRect.left - tooltipWidthPx - spacingPx, y = targetRect.top)
                    bottomFits -> IntOffset(x = targetRect.left, y = targetRect.bottom + spacingPx)
                    else -> IntOffset(x = targetRect.left, y = targetRect.top - tooltipHeightPx - spacingPx)
                }
            } else {
                // Without a target rect, the tooltip starts at the padded top-left corner of the
                // safe bounds.
                IntOffset(safeBounds.left + safeBoundsPadding, safeBounds.top + safeBoundsPadding)
            }

            // adjust tooltip position to ensure it stays fully visible within window bounds with some padding
            val maxY = max(
                safeBounds.top + safeBoundsPadding,
                safeBounds.bottom - tooltipHeightPx - safeBoundsPadding
            )
            // max keeps both ranges non-empty. If the tooltip is larger than the padded bounds,
            // coerceIn would get a max below its min and throw, so the tooltip is pinned to the
            // left or top padding instead.
            val maxX = max(
                safeBounds.left + safeBoundsPadding,
                safeBounds.right - tooltipWidthPx - safeBoundsPadding
            )

            // The clamp runs for every branch, so the tooltip stays inside the padded safe bounds
            // whichever start point was chosen.
            return IntOffset(
                x = initialPosition.x.coerceIn(safeBounds.left + safeBoundsPadding, maxX),
                y = initialPosition.y.coerceIn((safeBounds.top + safeBoundsPadding), maxY)
            )
        }
    }
}
