package com.evtatec.nebo.ui.compose

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.evtatec.nebo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    // Keyed on pagerState only, so the effect restarts for a new PagerState instance but not when
    // autoScrollDelay or autoScrollDuration change.
    LaunchedEffect(pagerState) {
        var loopJob: Job? = null
        // Loops are launched in the effect's scope, so every loop is cancelled when the effect
        // leaves composition or restarts.
        fun startAutoScroll(scope: CoroutineScope) {
            // Cancelling the previous loop keeps at most one auto-scroll loop running.
            loopJob?.cancel()
            loopJob = scope.launch {
                delay(autoScrollDelay)
                while (true) {
                    // Wraps to the first page, e.g. with 3 pages page 2 goes to 0. pageCount must
                    // be at least one, since the modulo throws on zero.
                    val next = (pagerState.currentPage + 1) % pagerState.pageCount
                    pagerState.animateScrollToPage(next, animationSpec = tween(autoScrollDuration))
                    delay(autoScrollDelay)
                }
            }
        }

        startAutoScroll(this)
        // Every scroll end, user or automatic, restarts the loop, so the next auto-scroll comes a
        // full delay after it.
        snapshotFlow { pagerState.isScrollInProgress }
            .collect { inProgress ->
                if (!inProgress) startAutoScroll(this)
            }
    }
}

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
