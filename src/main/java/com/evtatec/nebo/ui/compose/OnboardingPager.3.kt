package com.evtatec.nebo.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.abs

// Compact portrait onboarding pager: a horizontal pager of illustrations, titles and
// descriptions, with a page indicator under it, plus auto-scroll and a pop-in animation.
@Composable
fun OnboardingCompactScreenPortraitPager(pages: List<OnboardingPages>, modifier: Modifier = Modifier, onCurrentPageChanged: (Int) -> Unit = {}) {
    val pagerState = rememberPagerState(pageCount = { pages.size })
    AutoScrollEffect(pagerState)
    // Also fires once for the initial page, not only after a swipe.
    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChanged(pagerState.currentPage)
    }

    var popped by remember { mutableStateOf(false) }
    // A damping ratio below 1 lets the value overshoot, so the pager scale briefly goes past 1
    // before settling.
    val animationProgress by animateFloatAsState(
        targetValue = if (popped) 1f else 0f,
        animationSpec = spring(stiffness = 200f, dampingRatio = 0.75f),
        label = "first pop animation"
    )

    Column(modifier, verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally) {
        // Page keys come from pages[it].key and must be unique across the list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .scale(animationProgress)
                .alpha(animationProgress)
                .weight(1f),
            beyondViewportPageCount = 1,
            key = { pages[it].key },
            verticalAlignment = Alignment.Top
        ) { pageIndex ->
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The illustration takes two-thirds of the page height, and the text column fills
                // the rest.
                Image(
                    painter = painterResource(pages[pageIndex].illustrationLayer1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(.66f)
                        .graphicsLayer {
                            // Signed distance of this page from the scroll position, e.g. current
                            // page 0 with fraction 0.25 gives 0.25 for page 0 and -0.75 for page
                            // 1. The illustration then shifts by -0.25 and +0.75 widths, with
                            // alpha 0.75 and 0.25.
                            val pageOffset = ((pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction)
                            translationX = -pageOffset * size.width * 1f
                            alpha = 1f - abs(pageOffset)
                        }
                        .clip(RoundedCornerShape(bottomEnd = 36.dp, bottomStart = 36.dp)),
                    contentDescription = null,
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.Crop,
                )
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    OnboardingPageTitle(
                        text = stringResource(id = pages[pageIndex].titleRes),
                        modifier = Modifier.graphicsLayer {
                            // The factor 2 fades text out within half a page: offset 0.25 gives
                            // alpha 0.5, and 0.5 or more gives 0. coerceIn keeps the result inside
                            // 0..1.
                            alpha = (1f - abs((pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction) * 2f)
                                .coerceIn(0f, 1f)
                        }
                    )
                    OnboardingPageDescription(
                        text = stringResource(id = pages[pageIndex].descriptionRes),
                        modifier = Modifier.graphicsLayer {
                            alpha = (1f - abs((pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction) * 2f)
                                .coerceIn(0f, 1f)
                        }
                    )
                }
            }
        }
        OnboardingPagerIndicator(
            pagerState,
            modifier = Modifier.padding(4.dp)
        )
    }
    // Flipping to true only after the first composition makes the spring run from 0 to 1. Starting
    // at true would show the pager with no pop-in.
    LaunchedEffect(Unit) {
        popped = true
    }
}
