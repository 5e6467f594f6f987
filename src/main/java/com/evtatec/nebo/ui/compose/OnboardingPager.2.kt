package com.evtatec.nebo.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.ranges.coerceIn

/**
 * Portrait pager for large screens: the pager pops in once, the illustration layers move with
 * parallax, and the title and description cross-fade as pages change.
 */
@Composable
fun OnboardingLargeScreenPortraitPager(
    pages: List<OnboardingPages>,
    modifier: Modifier = Modifier,
    onCurrentPageChanged: (Int) -> Unit = {},
) {
    val pagerState = rememberPagerState { pages.size }
    AutoScrollEffect(pagerState)

    // Keyed on currentPage, so this reports the first page when the pager appears and again on
    // each change.
    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChanged(pagerState.currentPage)
    }

    var isVisible by remember { mutableStateOf(false) } // Control visibility state
    // The damping ratio is below 1, so the scale overshoots 1 briefly before it settles.
    val scale by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f, // Scale between 0 and 1
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f), // Customize animation
        label = "first pop animation"
    )

    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(bottom = 4.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Scale and alpha share one animated value, so the pager grows and fades in together.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 800.dp)
                .scale(scale)
                .alpha(scale),
            beyondViewportPageCount = 1,
            key = { page -> pages[page].key }
        ) { page ->
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Box(
                    modifier = Modifier.padding(
                        top = 64.dp,
                        start = 64.dp,
                        end = 64.dp
                    )
                ) {
                    // Box stacks the layers in order, so layer 3 draws on top of layers 1 and 2.
                    Image(
                        painter = painterResource(id = pages[page].illustrationLayer1),
                        modifier = Modifier
                            .graphicsLayer {
                                // Offset of this page from the current scroll position; its
                                // absolute value mirrors the effects for both directions
                                val pageOffset =
                                    ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)

                                // Layer 1 moves by the full offset. At half a page to the left
                                // (pageOffset 0.5), it shifts by -0.5 times its width. Layers 2
                                // and 3 shift by -0.3 and -0.15 times their width, so the layers
                                // move at different speeds.
                                translationX = (-pageOffset * size.width * 1f)

                                // Only this layer fades: opaque at the centre, transparent one
                                // full page away. At offset 0.5 the alpha is 0.5.
                                alpha = 1f - abs(pageOffset)

                                // We animate the scaleX + scaleY
                                val scale = 1f
                                // Scale shrinks linearly to half size one page away. At offset 0.5
                                // it is 0.75.
                                scaleX = scale - abs(pageOffset) * 0.5f
                                scaleY = scale - abs(pageOffset) * 0.5f

                            },
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(id = pages[page].illustrationLayer2),
                        modifier = Modifier
                            .graphicsLayer {
                                // Offset of this page from the current scroll position; its
                                // absolute value mirrors the effects for both directions
                                val pageOffset =
                                    ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)

                                translationX = (-pageOffset * size.width * 0.6f)

                                // We animate the scaleX + scaleY
                                val scale = 1f
                                scaleX = scale - abs(pageOffset) * 0.5f
                                scaleY = scale - abs(pageOffset) * 0.5f

                            },
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(id = pages[page].illustrationLayer3),
                        modifier = Modifier
                            .graphicsLayer {
                                // Offset of this page from the current scroll position; its
                                // absolute value mirrors the effects for both directions
                                val pageOffset =
                                    ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)

                                translationX = (-pageOffset * size.width * 0.3f)

                                // We animate the scaleX + scaleY
                                val scale = 1f
                                scaleX = scale - abs(pageOffset) * 0.5f
                                scaleY = scale - abs(pageOffset) * 0.5f

                            },
                        contentDescription = null
                    )
                }

                Column(
                    modifier = Modifier.widthIn(max = 360.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    OnboardingPageTitle(
                        text = stringResource(id = pages[page].titleRes),
                        modifier = Modifier.graphicsLayer {
                            // Offset of this page from the current scroll position; its
                            // absolute value mirrors the effects for both directions
                            val pageOffset =
                                ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)

                            // We animate the alpha, between 0% and 100%
                            alpha = (1f - abs(pageOffset) * 2f).coerceIn(0f, 1f)
                        },
                    )

                    OnboardingPageDescription(
                        text = stringResource(id = pages[page].descriptionRes),
                        modifier = Modifier.graphicsLayer {
                            // Offset of this page from the current scroll position; its
                            // absolute value mirrors the effects for both directions
                            val pageOffset =
                                ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)

                            // We animate the alpha, between 0% and 100%
                            alpha = (1f - abs(pageOffset) * 2f).coerceIn(0f, 1f)
                        }
                    )
                }

            }
        }
        OnboardingPagerIndicator(
            state = pagerState,
            modifier = Modifier
        )
    }

    // Automatically trigger visibility on first composition
    LaunchedEffect(Unit) {
        // Flipping to true after the first composition starts the pop-in from 0. This runs only
        // once because the key is Unit.
        isVisible = true
    }
}
