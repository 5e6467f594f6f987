package com.evtatec.nebo.ui.compose

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.ranges.coerceIn

@Composable
fun OnboardingCompactScreenLandscapePager(
    pages: List<OnboardingPages>,
    modifier: Modifier = Modifier,
    onCurrentPageChanged: (Int) -> Unit = {}
) {
    val pagerState = rememberPagerState(pageCount = { pages.size })
    AutoScrollEffect(pagerState)

    // Keyed on the current page, so this reports page 0 on first show and then each page change.
    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChanged(pagerState.currentPage)
    }

    // First-show pop-in animation
    var popped by remember { mutableStateOf(false) }
    // Scale and alpha share one value. A low-bouncy spring can pass 1, so the pager briefly grows
    // past full size before settling.
    val firstPopInAnimation: Float by
    animateFloatAsState(
        targetValue = if (popped) 1F else 0F,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessLow),
        label = "first pop animation"
    )
    Box {
        // Keys from pages keep each page's state tied to its entry rather than its position. Lazy
        // layouts require these keys to be unique.
        HorizontalPager(
            state = pagerState,
            modifier = modifier
                .scale(firstPopInAnimation)
                .alpha(firstPopInAnimation),
            beyondViewportPageCount = 1,
            key = {page -> pages[page].key}
        ) { currentPage ->
            Row (
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5F)
                ) {
                    Image(
                        painter = painterResource(pages[currentPage].illustrationLayer1),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .fillMaxHeight()
                            .graphicsLayer {
                                // Signed offset of this page from the current scroll position
                                val pageOffset =
                                    ((pagerState.currentPage - currentPage) + pagerState
                                        .currentPageOffsetFraction)
                                // Slide the illustration by a full width and fade it as it leaves
                                translationX = -pageOffset * size.width * 1F
                                // At offset 0.3 the illustration is 70% opaque and shifted left by
                                // 30% of its own width.
                                alpha = (1 - abs(pageOffset))
                            }
                    )
                }
                // Fills whatever width the illustration's half leaves in the Row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .padding(64.dp),
                    verticalArrangement = Arrangement.Absolute
                        .spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val title = stringResource(pages[currentPage].titleRes)
                    OnboardingPageTitle(title,
                        modifier = Modifier
                            .graphicsLayer {
                                // Signed offset of this page from the current scroll position
                                val pageOffset =
                                    ((pagerState.currentPage - currentPage) + pagerState
                                        .currentPageOffsetFraction)
                                // Text fades twice as fast as the illustration and is fully hidden
                                // from half a page away, e.g. offset 0.25 gives alpha 0.5 and
                                // offset 0.5 gives 0. The clamp stops the value going negative
                                // beyond that.
                                alpha = (1 - 2 * abs(pageOffset)).coerceIn(0f, 1f) // Fade out middle text
                            }
                    )
                    val explainer = stringResource(pages[currentPage].descriptionRes)
                    OnboardingPageDescription(explainer,
                        modifier = Modifier
                            .graphicsLayer {
                                // Signed offset of this page from the current scroll position
                                val pageOffset =
                                    ((pagerState.currentPage - currentPage) + pagerState
                                        .currentPageOffsetFraction)
                                alpha = (1 - 2 * abs(pageOffset)).coerceIn(0f, 1f) // Fade out middle text
                            }
                    )
                }
            }
        }
        // Drawn after the pager inside the Box, so it sits on top of the right half, over the text
        // column.
        OnboardingPagerIndicator(pagerState,
            modifier = Modifier
                .fillMaxWidth(0.5F)
                .fillMaxHeight(0.66F)
                .align(Alignment.BottomEnd)
                .padding(16.dp))
    }
    // Setting this only after the first composition makes the pager start at 0 and spring up to 1.
    // Starting with true would show it at full size with no animation.
    LaunchedEffect(Unit) {
        popped = true
    }
}
