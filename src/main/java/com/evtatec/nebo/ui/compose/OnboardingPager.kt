/*
 * Builds the onboarding carousel in four layouts (large landscape, large portrait, compact
 * portrait and compact landscape) that share one pattern: a HorizontalPager over the given
 * OnboardingPages list, a dot indicator bound to the same PagerState, an auto-scroll effect and a
 * spring pop-in. Inside graphicsLayer blocks, each page adds pagerState.currentPage and
 * currentPageOffsetFraction to get its signed distance from the scroll position, and turns that
 * distance into parallax slides, shrinking and fades. The PagerState is the shared state:
 * AutoScrollEffect moves it, the indicator draws from it and onCurrentPageChanged reports it. A
 * pop-in flag starts false and is set true by a LaunchedEffect after the first composition, so
 * each pager grows from scale and alpha 0 to 1.
 */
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import kotlin.ranges.coerceIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshotFlow
import com.evtatec.nebo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * These match the default autoScrollDelay and autoScrollDuration of AutoScrollEffect, and every
 * call in this file relies on those defaults because each passes only the pager state.
 */
private const val AUTO_SCROLL_DELAY_MS = 6000L
private const val AUTO_SCROLL_DURATION_MS = 800

// Parallax speed factors of the illustration layers
const val LAYER_1_SPEED = 1.0f
/**
 * For a scroll of one full page, layer 1 shifts by its whole width, layer 2 by 0.6 of it and layer
 * 3 by 0.3, so the stacked images slide apart. Only the large landscape pager reads these
 * constants; the other layouts write the same factors as literals.
 */
const val LAYER_2_SPEED = 0.6f
const val LAYER_3_SPEED = 0.3f

/**
 * Large-screen landscape layout: the pager takes all the height left over by the indicator, and
 * each page stacks three parallax illustration layers above a centred title and description.
 */
@Composable
fun OnboardingLargeScreenLandscapePager(
    pages: List<OnboardingPages>,
    modifier: Modifier = Modifier,
    onCurrentPageChanged: (Int) -> Unit = {}
) {
    // The page count is a lambda that reads pages.size, so it always matches the list that was
    // passed in.
    val pagerState = rememberPagerState(pageCount = { pages.size })

    // Restarts whenever a new PagerState is remembered, and stops when this composable leaves the
    // composition.
    AutoScrollEffect(pagerState)

    // Keyed on currentPage, so it runs once with page 0 on entry and again on each change.
    // currentPage switches to the page nearest the snap position, so a slow drag reports the new
    // page at about halfway, before the swipe settles.
    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChanged(pagerState.currentPage)
    }

    // Pop-in animation state
    var isVisible by remember { mutableStateOf(false) }

    // animateFloatAsState starts at its first target. Because isVisible starts false, popScale
    // starts at 0 and only springs toward 1 after the LaunchedEffect at the end sets the flag; if
    // the flag started true, nothing would animate.
    val popScale by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessLow
        ),
        label = "first pop animation"
    )



    // SpaceBetween keeps the indicator at the bottom, while the weighted pager fills everything
    // above it.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Scale and alpha both follow popScale, so the whole pager grows and fades in together.
        // beyondViewportPageCount = 1 keeps one extra page composed on each side, so a neighbour
        // already has its parallax and fade values when it enters. Each page's key must be
        // distinct, because the pager uses keys to tell pages apart.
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

                // Images in a Box draw in source order, so layer 1 is at the back and layer 3 is
                // drawn on top of it.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center,
                ) {

                    // Layer 1
                    Image(
                        painter = painterResource(pages[page].illustrationLayer1),
                        contentDescription = null,
                        modifier = Modifier.graphicsLayer {
                            // Signed distance of this page from the scroll position. With
                            // currentPage 1 and offsetFraction 0.3, page 1 gets 0.3 and page 2
                            // gets -0.7. Reading pager state inside graphicsLayer updates only
                            // this layer on each scroll frame, without recomposing.
                            val pageOffset =
                                pagerState.currentPage - page + pagerState.currentPageOffsetFraction
                            // For page 1 at offset 0.3, this moves the image by -0.3 of its width,
                            // on top of the pager's own movement.
                            translationX = -pageOffset * size.width * LAYER_1_SPEED
                            // Only layer 1 fades: at offset 0.3 its alpha is 0.7. Layers 2 and 3
                            // stay opaque and only shrink and slide.
                            alpha = 1f - abs(pageOffset)
                            // Halves the size at a full page away: offset 0.3 gives 0.85, and
                            // offset -0.7 gives 0.65.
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
                            // At 0.6 of the width per page, this layer trails layer 1 during a
                            // swipe.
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
                            // The slowest layer, at 0.3 of the width per page.
                            translationX = -pageOffset * size.width * LAYER_3_SPEED
                            scaleX = 1f - abs(pageOffset) * 0.5f
                            scaleY = 1f - abs(pageOffset) * 0.5f
                        }
                    )

                }

                // Text block width is capped at 600dp, and its items are centred vertically with
                // 16dp gaps.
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
                                // The text fades twice as fast as the illustration. At offset 0.3,
                                // alpha is 1 - 0.6 = 0.4. From 0.5 onward the raw value is zero or
                                // negative, and coerceIn holds it at 0, so neighbouring pages
                                // never show text during a swipe.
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

        // Shares pagerState, so the dots follow drags and auto-scrolls frame by frame.
        OnboardingPagerIndicator(pagerState, Modifier)
    }
    // Trigger pop-in animation
    LaunchedEffect(Unit) {
        // Runs once after the first composition and starts the pop-in spring.
        isVisible = true
    }
}

/**
 * Large-screen portrait layout: a pager capped at 800dp high, each page having padded parallax
 * layers above a 360dp-wide text column, with the indicator below.
 */
@Composable
fun OnboardingLargeScreenPortraitPager(
    pages: List<OnboardingPages>,
    modifier: Modifier = Modifier,
    onCurrentPageChanged: (Int) -> Unit = {},
) {
    // Trailing-lambda form of the same page-count lambda, so the count follows pages.size.
    val pagerState = rememberPagerState { pages.size }
    AutoScrollEffect(pagerState)

    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChanged(pagerState.currentPage)
    }

    var isVisible by remember { mutableStateOf(false) } // Control visibility state
    // Damping 0.75 and stiffness 200 are the values of Spring.DampingRatioLowBouncy and
    // Spring.StiffnessLow, so this pop-in matches the landscape variants.
    val scale by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f, // Scale between 0 and 1
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f), // Customize animation
        label = "first pop animation"
    )

    // Fills the height and leaves 4dp below the indicator; SpaceBetween pushes the indicator to
    // the bottom.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(bottom = 4.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unlike the landscape variant, the height is capped at 800dp instead of weighted, so on
        // tall screens the pager keeps its size and SpaceBetween puts the free space between pager
        // and indicator.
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

                // The 64dp padding on top and both sides keeps the scaled and translated layers
                // away from the screen edges.
                Box(
                    modifier = Modifier.padding(
                        top = 64.dp,
                        start = 64.dp,
                        end = 64.dp
                    )
                ) {
                    Image(
                        painter = painterResource(id = pages[page].illustrationLayer1),
                        modifier = Modifier
                            .graphicsLayer {
                                // Offset of this page from the current scroll position; its
                                // absolute value mirrors the effects for both directions
                                val pageOffset =
                                    ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)

                                // A factor of 1f equals LAYER_1_SPEED, so the back layer moves a
                                // full width per page.
                                translationX = (-pageOffset * size.width * 1f)

                                // Same fade as the landscape layer 1: offset 0.4 gives alpha 0.6.
                                alpha = 1f - abs(pageOffset)

                                // We animate the scaleX + scaleY
                                val scale = 1f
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

                                // 0.6f equals LAYER_2_SPEED.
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

                                // 0.3f equals LAYER_3_SPEED, the slowest layer.
                                translationX = (-pageOffset * size.width * 0.3f)

                                // We animate the scaleX + scaleY
                                val scale = 1f
                                scaleX = scale - abs(pageOffset) * 0.5f
                                scaleY = scale - abs(pageOffset) * 0.5f

                            },
                        contentDescription = null
                    )
                }

                // Caps the text width at 360dp for readable line lengths, with 16dp between title
                // and description.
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
        // Same PagerState as the pager, so the highlight tracks scrolling live.
        OnboardingPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
        )
    }

    // Automatically trigger visibility on first composition
    LaunchedEffect(Unit) {
        isVisible = true
    }
}

// Compact portrait onboarding pager: a horizontal pager of illustrations, titles and
// descriptions, with a page indicator under it, plus auto-scroll and a pop-in animation.
@Composable
fun OnboardingCompactScreenPortraitPager(pages: List<OnboardingPages>, modifier: Modifier = Modifier, onCurrentPageChanged: (Int) -> Unit = {}) {
    val pagerState = rememberPagerState(pageCount = { pages.size })
    AutoScrollEffect(pagerState)
    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChanged(pagerState.currentPage)
    }

    // Starts false so the pop-in spring has a 0 to start from; it is set true in the
    // LaunchedEffect at the end.
    var popped by remember { mutableStateOf(false) }
    val animationProgress by animateFloatAsState(
        targetValue = if (popped) 1f else 0f,
        animationSpec = spring(stiffness = 200f, dampingRatio = 0.75f),
        label = "first pop animation"
    )

    // The caller's modifier sizes this outer column. The weighted pager takes the height that the
    // padded indicator leaves free.
    Column(modifier, verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally) {
        // Top alignment pins each page's content to the top edge if the page is shorter than the
        // pager.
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
                // Only layer 1 is shown here. The image fills 66% of the page height, Crop with
                // BottomCenter keeps its lower edge in view, and the clip follows the
                // graphicsLayer, so the rounded bottom corners move and fade with the image.
                Image(
                    painter = painterResource(pages[pageIndex].illustrationLayer1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(.66f)
                        .graphicsLayer {
                            // For pageIndex 2 while currentPage is 2 and offsetFraction is -0.25,
                            // the offset is -0.25: the image shifts right by a quarter width and
                            // fades to alpha 0.75.
                            val pageOffset = ((pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction)
                            translationX = -pageOffset * size.width * 1f
                            alpha = 1f - abs(pageOffset)
                        }
                        .clip(RoundedCornerShape(bottomEnd = 36.dp, bottomStart = 36.dp)),
                    contentDescription = null,
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.Crop,
                )
                // fillMaxHeight fills the height that the Column leaves below the image, about
                // 34%, and the text is centred in it.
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
                            // Same text fade as the other layouts: offset 0.25 gives 0.5, and any
                            // offset of 0.5 or more gives 0.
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
        // The 4dp padding keeps the dots off the bottom edge and the pager.
        OnboardingPagerIndicator(
            pagerState,
            modifier = Modifier.padding(4.dp)
        )
    }
    LaunchedEffect(Unit) {
        // Sets the flag after the first composition, which starts the spring from 0 to 1.
        popped = true
    }
}

/**
 * Compact landscape layout: each page is a row with the illustration in the left half and the text
 * beside it, and the indicator is laid over the lower right.
 */
@Composable
fun OnboardingCompactScreenLandscapePager(
    pages: List<OnboardingPages>,
    modifier: Modifier = Modifier,
    onCurrentPageChanged: (Int) -> Unit = {}
) {
    val pagerState = rememberPagerState(pageCount = { pages.size })
    AutoScrollEffect(pagerState)

    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChanged(pagerState.currentPage)
    }

    // First-show pop-in animation
    var popped by remember { mutableStateOf(false) }
    // Same low-bouncy, low-stiffness spring as the large landscape pop-in, starting from 0 because
    // popped starts false.
    val firstPopInAnimation: Float by
    animateFloatAsState(
        targetValue = if (popped) 1F else 0F,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessLow),
        label = "first pop animation"
    )
    // The Box lets the indicator sit on top of the pager instead of taking space below it.
    Box {
        // Here the caller's modifier sizes the pager itself, not the outer Box.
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
                // The illustration gets half the row width. The text column then takes the rest.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5F)
                ) {
                    // FillHeight scales the image to the full page height, keeping its aspect
                    // ratio.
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
                                // At offset 0.5 this gives 0.5, while the text beside it is
                                // already fully transparent.
                                alpha = (1 - abs(pageOffset))
                            }
                    )
                }
                // fillMaxWidth(1F) takes the whole width the Row has left after the illustration,
                // and the 64dp padding sits inside that half.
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
                                // Offset 0.2 gives 1 - 0.4 = 0.6. coerceIn keeps pages 0.5 or more
                                // away at 0.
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
        // Half width, 66% height, aligned to the bottom end: the dots centre in the lower right
        // area, under the text column.
        OnboardingPagerIndicator(pagerState,
            modifier = Modifier
                .fillMaxWidth(0.5F)
                .fillMaxHeight(0.66F)
                .align(Alignment.BottomEnd)
                .padding(16.dp))
    }
    LaunchedEffect(Unit) {
        popped = true
    }
}

/**
 * Large, centred, heavy title. The explicit fontSize, weight and letter spacing take precedence
 * over the same properties of the h4 style.
 */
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

/**
 * Centred body text at 18sp, in onSurface at 60% alpha so it reads as secondary to the title.
 */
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

/**
 * Draws one inactive dot per page and a rounded highlight that slides and stretches between them,
 * read from the pager's live scroll position.
 */
@Composable
fun OnboardingPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colors.primary,
    inactiveColor: Color = Color.LightGray,
    dotSize: Dp = 8.dp,
    spacing: Dp = 8.dp
) {
    // Width of all dots plus the gaps between them. With 3 pages and the 8dp defaults this is 3 *
    // 8 + 2 * 8 = 40dp.
    val indicatorWidth = dotSize * pagerState.pageCount + spacing * (pagerState.pageCount - 1)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Occupy space for keeping layout correct
        Spacer(
            modifier = Modifier
                .width(indicatorWidth)
                .height(dotSize)
        )

        // The lambda is rebuilt only when one of these inputs changes. It reads currentPage and
        // currentPageOffsetFraction while drawing, so scrolling causes a redraw of the Canvas, not
        // a recomposition.
        val drawComposable: DrawScope.() -> Unit = remember(pagerState, dotSize, spacing, activeColor, inactiveColor) {
            {
                // At density 1 with the defaults, dotDiameter is 8px, spacedBy is 16px (dot plus
                // gap) and radius is 4px.
                val dotDiameter = dotSize.toPx()
                val spacedBy = (dotSize + spacing).toPx()
                val radius = dotDiameter / 2
                val offsetFraction = pagerState.currentPageOffsetFraction
                val selectedIndex = pagerState.currentPage

                // Dot centres are at spacedBy * index + radius, so with the numbers above they
                // fall at x = 4, 20, 36, all vertically centred.
                val positions = (0 until pagerState.pageCount).map {
                    Offset(x = spacedBy * it + radius, y = size.height / 2)
                }

                // Inactive dots
                positions.forEach {
                    // Every page gets a grey dot; the highlight is drawn over them afterwards.
                    drawCircle(
                        color = inactiveColor,
                        radius = radius,
                        center = it
                    )
                }

                // Moving highlight, stretched while swiping between pages
                val offset = selectedIndex * spacedBy
                // Grows from 0 at a settled page to one spacedBy at half a swipe, then shrinks
                // again. With spacedBy 16: fraction 0 gives 0, 0.25 gives 16 * 2 * 0.25 = 8, and
                // 0.5 gives 16. abs makes a negative fraction stretch by the same amount.
                val stretch = (spacedBy * 2 * (0.5f - abs(0.5f - abs(offsetFraction)))).coerceAtLeast(0f)

                // The left edge moves with the fraction. On page 1 with fraction 0.25 and the
                // numbers above, x = 16 + 4 = 20 and width = 8 + 8 = 16. A negative fraction moves
                // it left of the selected slot.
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

/**
 * Automatically scrolls the pager from one page to another after a fixed delay.
 *
 * This effect:
 * - Gets triggered whenever the provided [pagerState] changes.
 * - Starts an infinite loop that waits for [autoScrollDelay] milliseconds,
 *   then animates to the next page (cycling when it reaches the end).
 * - Restarts the delay and scrolling if the user manually interacts with the pager
 *   before the delay elapses.
 *
 * @param pagerState The [PagerState] controlling the pager
 * @param autoScrollDelay Time in milliseconds to wait between auto-scroll animations (default = 6000ms).
 * @param autoScrollDuration Duration of the scroll animation in milliseconds (default = 800ms).
 */
@Composable
private fun AutoScrollEffect(
    pagerState: PagerState,
    autoScrollDelay : Long = 6_000L,
    autoScrollDuration : Int = 800,
) {
    // Keyed on pagerState, so the loop and the collector run in the effect's scope and are
    // cancelled together when the state changes or the composable leaves.
    LaunchedEffect(pagerState) {
        // Holds the current loop, so that each restart can cancel the previous one and only one
        // loop runs at a time.
        var loopJob: Job? = null
        fun startAutoScroll(scope: CoroutineScope) {
            loopJob?.cancel()
            // The launched job is a child of the effect's scope, so cancelling the effect also
            // cancels the loop.
            loopJob = scope.launch {
                // The first page turn waits the full delay.
                delay(autoScrollDelay)
                while (true) {
                    // Wraps to the first page after the last: with 3 pages, page 2 goes to (2 + 1)
                    // % 3 = 0.
                    val next = (pagerState.currentPage + 1) % pagerState.pageCount
                    // tween makes the page change take autoScrollDuration milliseconds, 800 by
                    // default, no matter how many pages it spans.
                    pagerState.animateScrollToPage(next, animationSpec = tween(autoScrollDuration))
                    delay(autoScrollDelay)
                }
            }
        }

        // Starts the first loop before the scroll-state collector is set up; collect suspends this
        // coroutine for as long as the effect lives.
        startAutoScroll(this)
        // snapshotFlow emits the current isScrollInProgress and then each change. Every time a
        // scroll ends, whether a user drag or this loop's own animation, the loop is replaced, so
        // the next page turn always comes a full delay after the last scroll stopped.
        snapshotFlow { pagerState.isScrollInProgress }
            .collect { inProgress ->
                if (!inProgress) startAutoScroll(this)
            }
    }
}

/**
 * Renders the large portrait pager with two pages that reuse the same slide 1 strings and
 * drawables. Their keys, 0 and 1, are distinct.
 */
@Composable
fun OnboardingLargeScreenPortraitPagerPreview() {
    OnboardingLargeScreenPortraitPager(
        listOf(
            OnboardingPages(
                0,
                R.string.onboarding_slide1_title,
                R.string.onboarding_slide1_description,
                R.drawable.onboarding_slide1_layer1,
                R.drawable.onboarding_slide1_layer2,
                R.drawable.onboarding_slide1_layer3
            ),
            OnboardingPages(
                1,
                R.string.onboarding_slide1_title,
                R.string.onboarding_slide1_description,
                R.drawable.onboarding_slide1_layer1,
                R.drawable.onboarding_slide1_layer2,
                R.drawable.onboarding_slide1_layer3
            )
        )
    )
}

@Composable
fun OnboardingCompactScreenPortraitPagerPreview() {
    // Two pages with keys 0 and 2, each passing its layer 1 drawable for all three layers; the
    // compact portrait pager only draws layer 1.
    OnboardingCompactScreenPortraitPager(
        listOf(
            OnboardingPages(
                0,
                R.string.onboarding_slide1_title,
                R.string.onboarding_slide1_description,
                R.drawable.onboarding_slide1_layer1,
                R.drawable.onboarding_slide1_layer1,
                R.drawable.onboarding_slide1_layer1
            ),
            OnboardingPages(
                2,
                R.string.onboarding_slide1_title,
                R.string.onboarding_slide1_description,
                R.drawable.onboarding_slide2_layer1,
                R.drawable.onboarding_slide2_layer1,
                R.drawable.onboarding_slide2_layer1
            )
        )
    )
}
