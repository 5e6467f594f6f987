package com.evtatec.nebo.ui.compose

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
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

private const val AUTO_SCROLL_DELAY_MS = 6000L
private const val AUTO_SCROLL_DURATION_MS = 800

// Parallax speed factors of the illustration layers
const val LAYER_1_SPEED = 1.0f
const val LAYER_2_SPEED = 0.6f
const val LAYER_3_SPEED = 0.3f

@Composable
fun OnboardingLargeScreenLandscapePager(
    pages: List<OnboardingPages>,
    modifier: Modifier = Modifier,
    onCurrentPageChanged: (Int) -> Unit = {}
) {
    val pagerState = rememberPagerState(pageCount = { pages.size })

    AutoScrollEffect(pagerState)

    // Restarts on every page change and also reports the initial page once on entry.
    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChanged(pagerState.currentPage)
    }

    // Pop-in animation state
    var isVisible by remember { mutableStateOf(false) }

    // Drives both scale and alpha from 0, so the pager starts invisible and pops in with a
    // low-bounce spring.
    val popScale by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessLow
        ),
        label = "first pop animation"
    )



    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .scale(popScale)
                .alpha(popScale),
            beyondViewportPageCount = 1,
            key = { pages[it].key }
        ) { page ->

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center,
                ) {

                    // Layer 1
                    Image(
                        painter = painterResource(pages[page].illustrationLayer1),
                        contentDescription = null,
                        modifier = Modifier.graphicsLayer {
                            // Zero for the settled page and ±1 one page away. With currentPage 2
                            // and fraction 0.25, page 3 gets -0.75: it shifts 0.75 × width ×
                            // speed, fades to alpha 0.25 and scales to 0.625.
                            val pageOffset =
                                pagerState.currentPage - page + pagerState.currentPageOffsetFraction
                            // At speed 1.0 this layer keeps pace with the page, while the slower
                            // layers below lag behind it. That difference in speed gives the depth
                            // effect.
                            translationX = -pageOffset * size.width * LAYER_1_SPEED
                            alpha = 1f - abs(pageOffset)
                            scaleX = 1f - abs(pageOffset) * 0.5f
                            scaleY = 1f - abs(pageOffset) * 0.5f
                        }
                    )

                    // Layer 2
                    Image(
                        painter = painterResource(pages[page].illustrationLayer2),
                        contentDescription = null,
                        modifier = Modifier.graphicsLayer {
                            val pageOffset =
                                pagerState.currentPage - page + pagerState.currentPageOffsetFraction
                            // At 0.6 this layer moves 60% as far as layer 1 for the same offset.
                            // It keeps full alpha, so only layer 1 fades.
                            translationX = -pageOffset * size.width * LAYER_2_SPEED
                            scaleX = 1f - abs(pageOffset) * 0.5f
                            scaleY = 1f - abs(pageOffset) * 0.5f
                        }
                    )

                    // Layer 3
                    Image(
                        painter = painterResource(pages[page].illustrationLayer3),
                        contentDescription = null,
                        modifier = Modifier.graphicsLayer {
                            val pageOffset =
                                pagerState.currentPage - page + pagerState.currentPageOffsetFraction
                            translationX = -pageOffset * size.width * LAYER_3_SPEED
                            scaleX = 1f - abs(pageOffset) * 0.5f
                            scaleY = 1f - abs(pageOffset) * 0.5f
                        }
                    )

                }

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .widthIn(max = 600.dp),
                    verticalArrangement = Arrangement.spacedBy(
                        16.dp,
                        Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Title with fade
                    OnboardingPageTitle(
                        text = stringResource(pages[page].titleRes),
                        modifier = Modifier
                            .graphicsLayer {
                                // Doubling the offset makes the title fully transparent by half a
                                // page, so neighbouring texts never overlap visibly. For example,
                                // an offset of 0.25 gives alpha 0.5. The coerce keeps alpha
                                // between 0 and 1.
                                alpha =
                                    (1f - abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction) * 2f).coerceIn(
                                        0f,
                                        1f
                                    )
                            },
                    )

                    // Description with fade
                    OnboardingPageDescription(
                        text = stringResource(pages[page].descriptionRes),
                        modifier = Modifier
                            .widthIn(max = 280.dp)
                            .graphicsLayer {
                                alpha =
                                    (1f - abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction) * 2f).coerceIn(
                                        0f,
                                        1f
                                    )
                            },
                    )

                }
            }
        }

        OnboardingPagerIndicator(pagerState, Modifier)
    }
    // Trigger pop-in animation
    LaunchedEffect(Unit) {
        // Flipping this after the first composition makes the spring animate from 0 to 1. Starting
        // it as true would show the pager at full size with no animation.
        isVisible = true
    }
}
