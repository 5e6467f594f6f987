package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs

@Composable
fun OnboardingPageTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        fontSize = 32.sp,
        fontWeight = FontWeight.Black,
        letterSpacing = (-0.4).sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h4
    )
}

@Composable
fun OnboardingPageDescription(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun OnboardingPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colors.primary,
    inactiveColor: Color = Color.LightGray,
    dotSize: Dp = 8.dp,
    spacing: Dp = 8.dp
) {
    // Total width covers every dot plus the gaps between them. For example, three pages with 8dp
    // dots and spacing give 3*8 + 2*8 = 40dp.
    val indicatorWidth = dotSize * pagerState.pageCount + spacing * (pagerState.pageCount - 1)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Occupy space for keeping layout correct
        Spacer(
            modifier = modifier
                .width(indicatorWidth)
                .height(dotSize)
        )

        // Keyed on every captured input, so the lambda is rebuilt when any of them changes. Pager
        // state is read inside the draw lambda, so scrolling triggers a redraw rather than a
        // recomposition.
        val drawComposable: DrawScope.() -> Unit = remember(pagerState, dotSize, spacing, activeColor, inactiveColor) {
            {
                val dotDiameter = dotSize.toPx()
                val spacedBy = (dotSize + spacing).toPx()
                val radius = dotDiameter / 2
                val offsetFraction = pagerState.currentPageOffsetFraction
                val selectedIndex = pagerState.currentPage

                val positions = (0 until pagerState.pageCount).map {
                    // Dot i's left edge sits at i*spacedBy, the same x the highlight uses for that
                    // page. With 16dp spacing, dot 2 is centred at 36dp.
                    Offset(x = spacedBy * it + radius, y = size.height / 2)
                }

                // Inactive dots
                positions.forEach {
                    drawCircle(
                        color = inactiveColor,
                        radius = radius,
                        center = it
                    )
                }

                // Moving highlight, stretched while swiping between pages
                val offset = selectedIndex * spacedBy
                // Stretch is zero when the page is settled (fraction 0) and largest halfway
                // through a swipe. With 8dp dots and 8dp spacing, spacedBy is 16dp, so at a
                // fraction of 0.5 the stretch is 16dp and the highlight is 24dp wide.
                val stretch = (spacedBy * 2 * (0.5f - abs(0.5f - abs(offsetFraction)))).coerceAtLeast(0f)

                // The x position (page + fraction) * spacedBy moves the highlight continuously
                // between dots. A corner radius of dotSize keeps the ends fully round.
                drawRoundRect(
                    color = activeColor,
                    topLeft = Offset(
                        x = offset + offsetFraction * spacedBy,
                        y = (size.height - dotSize.toPx()) / 2
                    ),
                    size = Size(
                        width = dotSize.toPx() + stretch,
                        height = dotSize.toPx()
                    ),
                    cornerRadius = CornerRadius(dotSize.toPx()) // A rounded rectangle for the highlight
                )
            }
        }

        // Draw the indicator, including the moving highlight
        Canvas(
            modifier = Modifier
                .width(indicatorWidth)
                .height(dotSize),
            onDraw = drawComposable
        )
    }
}
