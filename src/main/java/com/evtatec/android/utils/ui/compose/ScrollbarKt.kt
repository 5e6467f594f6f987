/*
 * Draws a thin vertical scrollbar over a lazy list or grid that shows while scrolling and fades
 * out shortly after it stops. Each public overload estimates the total content height from the
 * average size of the visible items. It then returns the thumb's top and height as fractions of
 * that height, through a lambda it hands to a shared draw modifier. The draw modifier calls the
 * lambda only while the remembered alpha is above zero, passing the track height.
 */
@file:JvmName("ScrollbarKt")

package com.evtatec.android.utils.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Time the bar stays fully visible after scrolling stops, before the fade starts.
 */
private const val FADE_OUT_DELAY_MILLIS = 300L
/**
 * Length of the fade-out; the fade-in has zero duration.
 */
private const val FADE_DURATION_MILLIS = 250

@Composable
fun Modifier.verticalScrollbar(
    state: LazyListState,
    color: Color = Color.Gray,
    bottomInset: Dp = 0.dp,
): Modifier {
    val alpha = rememberScrollbarAlpha(state.isScrollInProgress)
    return verticalScrollbarMetrics(color, alpha, bottomInset) { viewport ->
        val info = state.layoutInfo
        val total = info.totalItemsCount
        val visible = info.visibleItemsInfo
        if (total == 0 || visible.isEmpty()) return@verticalScrollbarMetrics null
        // E.g. visible sizes 100, 100 and 120 give an average of about 106.7 px, so 50 items
        // estimate about 5333 px of content.
        val avgSize = visible.sumOf { it.size }.toFloat() / visible.size
        val estimatedContent = total * avgSize
        // Content that fits needs no bar; null makes the draw step skip it.
        if (estimatedContent <= viewport) return@verticalScrollbarMetrics null
        // The offset is negative when the first item is partly scrolled off, so index 10, average
        // 100 and offset -30 give 1030 px.
        val scrolledPixels = visible.first().index * avgSize - visible.first().offset
        // E.g. 1030 px scrolled of 5000 with a 1000 px track gives top 0.206 and height 0.2.
        ScrollbarMetrics(scrolledPixels / estimatedContent, viewport / estimatedContent)
    }
}

@Composable
fun Modifier.verticalScrollbar(
    state: LazyGridState,
    color: Color = Color.Gray,
    bottomInset: Dp = 0.dp,
): Modifier {
    val alpha = rememberScrollbarAlpha(state.isScrollInProgress)
    return verticalScrollbarMetrics(color, alpha, bottomInset) { viewport ->
        val info = state.layoutInfo
        val total = info.totalItemsCount
        val visible = info.visibleItemsInfo
        if (total == 0 || visible.isEmpty()) return@verticalScrollbarMetrics null

        // Estimate the number of items per row from the first visible row.
        val rows = visible.groupBy { it.row }
        // groupBy keeps encounter order, so the first group is the row of the first visible item.
        val itemsPerRow = rows.values.firstOrNull()?.size?.takeIf { it > 0 } ?: 1
        // Ceiling division: 10 items at 3 per row give 4 rows.
        val totalRows = (total + itemsPerRow - 1) / itemsPerRow

        val avgHeight = visible.sumOf { it.size.height }.toFloat() / visible.size
        val estimatedContent = totalRows * avgHeight
        if (estimatedContent <= viewport) return@verticalScrollbarMetrics null
        val firstItem = visible.first()
        // Row index, not item index, because each row adds one average height.
        val scrolledPixels = firstItem.row * avgHeight - firstItem.offset.y
        ScrollbarMetrics(scrolledPixels / estimatedContent, viewport / estimatedContent)
    }
}

@Composable
private fun rememberScrollbarAlpha(isScrollInProgress: Boolean): State<Float> {
    val visible = remember { mutableStateOf(false) }
    // Each change of the key cancels the previous block, so a new scroll during the delay keeps
    // the bar visible.
    LaunchedEffect(isScrollInProgress) {
        if (isScrollInProgress) {
            visible.value = true
        } else {
            delay(FADE_OUT_DELAY_MILLIS)
            visible.value = false
        }
    }
    // Showing jumps to 1 at once, while hiding animates to 0.
    return animateFloatAsState(
        targetValue = if (visible.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = if (visible.value) 0 else FADE_DURATION_MILLIS
        ),
        label = "scrollbarAlpha",
    )
}

private fun Modifier.verticalScrollbarMetrics(
    color: Color,
    alpha: State<Float>,
    bottomInset: Dp,
    computeMetrics: (viewportHeight: Float) -> ScrollbarMetrics?,
): Modifier = drawWithContent {
    // Content is drawn first so the bar sits on top of it.
    drawContent()
    // Reading the state here, in the draw phase, makes alpha changes trigger a redraw, not a
    // recomposition.
    val currentAlpha = alpha.value
    if (currentAlpha <= 0f) return@drawWithContent

    val insetPx = bottomInset.toPx()
    // The inset shortens the track from the bottom, and the estimate gets the same reduced height.
    val viewport = size.height - insetPx
    if (viewport <= 0) return@drawWithContent
    val metrics = computeMetrics(viewport) ?: return@drawWithContent

    val barWidth = 4.dp.toPx()
    val barHeight = (metrics.heightFraction * viewport).coerceIn(0f, viewport)
    // Clamping keeps the thumb inside the track: with a 1000 px track and a 200 px bar, a top of
    // 900 becomes 800.
    val topOffset = (metrics.topFraction * viewport).coerceIn(0f, viewport - barHeight)

    drawRoundRect(
        color = color,
        topLeft = Offset(size.width - barWidth, topOffset),
        size = Size(barWidth, barHeight),
        cornerRadius = CornerRadius(barWidth / 2),
        alpha = currentAlpha * 0.5f,
    )
}
