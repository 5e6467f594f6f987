/*
 * Draws animated color gradients over the start and end edges of a lazy list's content, fading
 * from the given color to transparent. The list state's canScrollBackward and canScrollForward set
 * the targets. Each edge animates a gradient length (size or 0.dp) and an alpha (1 or 0), and the
 * alpha feeds a derived color. The draw pass paints the content, then one full-bounds gradient
 * rectangle per edge, running along x or y depending on the orientation.
 */
package com.evtatec.nebo.dms.ui.compose.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Applies generic fade in/out effects at both ends of the list.
 */
fun Modifier.fadingEdges(
    scrollState: LazyListState,
    color: Color,
    size: Dp = 48.dp,
    orientation: Orientation = Orientation.Vertical
) = composed {
    // Read during composition, so a change in scroll ability recomposes and retargets both start
    // animations.
    val canScrollBackward = scrollState.canScrollBackward
    val startFadeSize by animateDpAsState(
        targetValue = if (canScrollBackward) size else 0.dp,
        label = "start fade size"
    )
    val startFadeAlpha by animateFloatAsState(
        targetValue = if (canScrollBackward) 1f else 0f,
        label = "start fading edge alpha"
    )
    // Keyed on color so a new base color rebuilds the derived state; the animated alpha is read
    // inside it, so each animation frame yields a new color.
    val startColor by remember(color) {
        derivedStateOf { color.copy(alpha = startFadeAlpha) }
    }
    val endFadeSize by animateDpAsState(
        targetValue = if (scrollState.canScrollForward) size else 0.dp,
        label = "end fade size"
    )
    val endFadeAlphaTarget = if (scrollState.canScrollForward) 1f else 0f
    val endFadeAlpha by animateFloatAsState(
        targetValue = endFadeAlphaTarget,
        label = "end fading edge alpha"
    )
    val endColor by remember(color) {
        derivedStateOf { color.copy(alpha = endFadeAlpha) }
    }
    // Remembered with no key, so the orientation captured on first composition is the one the draw
    // pass keeps reading.
    val isHorizontal = remember { mutableStateOf(orientation == Orientation.Horizontal) }
    // An alpha just below 1 makes the layer render into its own offscreen buffer before the
    // gradients are composited with it.
    then(
        Modifier
            .graphicsLayer { alpha = 0.99f }
            .drawWithContent {
                // Content is drawn first so both gradients sit on top of it.
                drawContent()
                val drawSize = this.size
                val horizontal = isHorizontal.value
                // Length of the drawing area along the scroll direction
                val height = when {
                    horizontal && drawSize.width > 0f -> drawSize.width
                    !horizontal && drawSize.height > 0f -> drawSize.height
                    else -> 0f
                }
                // Gradient stop as a fraction of the scroll-axis length: 48dp at density 2 is
                // 96px, and over a 960px list that gives 0.1, so the color fades out over the
                // first tenth.
                val startFadeFraction = startFadeSize.toPx() / height
                drawRect(
                    brush = Brush.linearGradient(
                        0f to startColor,
                        startFadeFraction to Color.Transparent,
                        start = Offset(0f, 0f),
                        end = if (horizontal) Offset(drawSize.width, 0f) else Offset(0f, drawSize.height),
                    ),
                )
                // This gradient starts at the far edge and runs back to the origin, so the same
                // fraction counts inward from the end.
                val endFadeFraction = endFadeSize.toPx() / height
                drawRect(
                    brush = Brush.linearGradient(
                        0f to endColor,
                        endFadeFraction to Color.Transparent,
                        start = if (horizontal) Offset(drawSize.width, 0f) else Offset(0f, drawSize.height),
                        end = Offset(0f, 0f),
                    ),
                    size = drawSize,
                )
            }
    )
}
