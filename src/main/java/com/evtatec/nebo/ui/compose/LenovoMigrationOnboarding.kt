/*
 * Runs a two-stage onboarding screen for a data migration. Before the migration starts, it shows
 * one transfer slide with a Continue button. After Continue, it shows a swipeable pager of three
 * slides while the bottom area follows the migration's phase. The public entry point gets a view
 * model built from the controller and collects its progress state. It passes that progress and the
 * view model's start and retry methods down to a content composable. The content composable holds
 * its own flag for which stage is visible. computeGlobalPercent turns each phase's own percent
 * into one 0 to 100 value for the progress bar.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.ui.compose.AdaptiveLayout
import com.evtatec.android.utils.ui.compose.LargeButton
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.android.utils.ui.compose.rememberScreenLayoutState
import com.evtatec.nebo.R
import com.evtatec.nebo.migration.ILenovoMigrationController
import com.evtatec.nebo.migration.MigrationError
import com.evtatec.nebo.migration.MigrationProgress
import com.evtatec.nebo.migration.Phase
import kotlin.math.abs

/**
 * Slide shown alone before the migration begins. It is kept out of migrationPages, so the pager
 * never shows it.
 */
private val transferPage = MigrationOnboardingPage(
    R.string.lenovo_migration_onboarding_slide5_title,
    R.string.lenovo_migration_onboarding_slide5_description,
    R.drawable.lenovo_migration_transfer,
)

/**
 * Slides for the pager during the migration. The list size sets the pager's page count, and pager
 * indices read this list directly, so the two always agree.
 */
private val migrationPages = listOf(
    MigrationOnboardingPage(
        R.string.lenovo_migration_onboarding_slide2_title,
        R.string.lenovo_migration_onboarding_slide2_description,
        R.drawable.lenovo_migration_ui,
    ),
    MigrationOnboardingPage(
        R.string.lenovo_migration_onboarding_slide3_title,
        R.string.lenovo_migration_onboarding_slide3_description,
        R.drawable.lenovo_migration_ai,
    ),
    MigrationOnboardingPage(
        R.string.lenovo_migration_onboarding_slide4_title,
        R.string.lenovo_migration_onboarding_slide4_description,
        R.drawable.lenovo_migration_perf,
    ),
)

/**
 * Entry point: links a view model to the stateless content below. onFinished is passed straight
 * through and is called from the close icon and from the final button.
 */
@Composable
fun LenovoMigrationOnboarding(
    controller: ILenovoMigrationController,
    onFinished: () -> Unit,
) {
    // viewModel() returns the instance already stored for the current owner if there is one. So
    // the factory, and the controller passed to it, only matter the first time the view model is
    // created.
    val viewModel: LenovoMigrationOnboardingViewModel =
        viewModel(factory = LenovoMigrationOnboardingViewModel.Factory(controller))
    // Each new progress value from the view model recomposes the content with the new phase and
    // percent.
    val progress by viewModel.progress.collectAsState()

    LenovoMigrationOnboardingContent(
        progress = progress,
        onStart = viewModel::startMigration,
        onFinished = onFinished,
        onRetry = viewModel::retry,
    )
}

/**
 * Chooses between the transfer slide and the migration pager, and overlays a close icon when
 * leaving is allowed.
 */
@Composable
private fun LenovoMigrationOnboardingContent(
    progress: MigrationProgress,
    onStart: () -> Unit,
    onFinished: () -> Unit,
    onRetry: () -> Unit,
) {
    // The initial value comes from the phase only on first composition, since remember has no key.
    // If the state is rebuilt while the view model still reports a non-Idle phase, the screen
    // opens straight on the pager. After that, only Continue sets the flag, and nothing here sets
    // it back to false.
    var showMigration by remember { mutableStateOf(progress.phase != Phase.Idle) }
    val screenState = rememberScreenLayoutState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
    ) {
        // Large screens pad against every system inset. Other screens pad only for the navigation
        // bar.
        val layoutModifier = Modifier.fillMaxSize().then(
            if (screenState.isLargeScreen) Modifier.safeDrawingPadding()
            else Modifier.navigationBarsPadding(),
        )

        // Switching the flag cross-fades between the two stages: the new stage fades in over 400
        // ms while the old one fades out over 300 ms.
        AnimatedContent(
            targetState = showMigration,
            modifier = layoutModifier,
            transitionSpec = { fadeIn(tween(400)) togetherWith fadeOut(tween(300)) },
            label = "migration_screen",
        ) { migrating ->
            if (!migrating) {
                // The flag is set in the same click that starts the migration. The pager therefore
                // appears at once, even while the phase is still Idle; the bottom area treats Idle
                // as progress, so it shows a bar at zero.
                TransferSlideScreen(onContinue = {
                    showMigration = true
                    onStart()
                })
            } else {
                // The pager receives every progress update, so its bottom area follows the phase
                // without any state of its own.
                MigrationPagerScreen(progress = progress, onFinished = onFinished, onRetry = onRetry)
            }
        }

        // The close button is hidden while the migration runs, unless it failed
        if (!showMigration || progress.phase == Phase.Error) {
            // Clipping before clickable keeps the ripple round. The 4 dp outer and 12 dp inner
            // padding around the 24 dp icon give a 12 + 24 + 12 = 48 dp circular touch area inside
            // the safe drawing area.
            Icon(
                painter = painterResource(com.evtatec.android.utils.R.drawable.ic_close),
                contentDescription = stringResource(android.R.string.cancel),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .safeDrawingPadding()
                    .padding(4.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onFinished)
                    .hoverHandCursor()
                    .padding(12.dp)
                    .size(24.dp),
                tint = MaterialTheme.colors.onBackground,
            )
        }
    }
}


/**
 * Shows the transfer slide with a Continue button, in one of two arrangements depending on screen
 * size and orientation.
 */
@Composable
private fun TransferSlideScreen(onContinue: () -> Unit) {
    val screenState = rememberScreenLayoutState()

    // On a compact landscape screen, the slide fills the whole box and the button is laid over its
    // bottom-end half, capped at 280 dp wide. Other screens stack the slide above the button.
    if (screenState.isLandscape && !screenState.isLargeScreen) {
        Box(modifier = Modifier.fillMaxSize()) {
            MigrationSlide(transferPage)
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .fillMaxWidth(fraction = 0.5f)
                    .padding(horizontal = 32.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LargeButton(
                    title = R.string.lenovo_migration_continue,
                    modifier = Modifier
                        .widthIn(max = 280.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    onClick = onContinue,
                )
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The weight gives the slide all the height the button leaves free, so the button
            // stays pinned 24 dp above the bottom.
            MigrationSlide(transferPage, modifier = Modifier.weight(1f))
            LargeButton(
                title = R.string.lenovo_migration_continue,
                modifier = Modifier
                    .widthIn(min = 280.dp)
                    .height(48.dp),
                onClick = onContinue,
            )
        }
    }
}


/**
 * Shows the three migration slides in a pager with the indicator and bottom area. The layout
 * choice matches TransferSlideScreen, so both stages place their controls in the same spot.
 */
@Composable
private fun MigrationPagerScreen(
    progress: MigrationProgress,
    onFinished: () -> Unit,
    onRetry: () -> Unit,
) {
    // The page count is read from the list each time it is needed, so adding a slide only means
    // adding it to migrationPages.
    val pagerState = rememberPagerState { migrationPages.size }
    val screenState = rememberScreenLayoutState()

    // Distance in pages between this page and the live scroll position, clamped to 0 to 1.
    // Example: currentPage 0, offset 0.25, page 1 gives |0 - 1 + 0.25| = 0.75. Then 1 - 0.75 =
    // 0.25, and lerp(0.93, 1, 0.25) = 0.9475. A settled page has scale 1, and any page a full page
    // or more away stays at 0.93.
    fun bgScale(pageIndex: Int): Float {
        val dist = abs((pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction)
            .coerceIn(0f, 1f)
        return lerp(0.93f, 1f, 1f - dist)
    }

    // Same distance as bgScale, mapped to alpha. For the example above, lerp(0.6, 1, 0.25) = 0.7,
    // so a neighbour fades in as it is swiped into view.
    fun bgAlpha(pageIndex: Int): Float {
        val dist = abs((pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction)
            .coerceIn(0f, 1f)
        return lerp(0.6f, 1f, 1f - dist)
    }

    if (screenState.isLandscape && !screenState.isLargeScreen) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Composing one page beyond each side of the viewport means a neighbour is already
            // laid out, faded and scaled before it slides in.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = 1,
            ) { pageIndex ->
                MigrationSlide(
                    page = migrationPages[pageIndex],
                    modifier = Modifier
                        .alpha(bgAlpha(pageIndex))
                        .scale(bgScale(pageIndex)),
                )
            }
            // On compact landscape, the controls sit over the bottom-end half of the full-screen
            // pager, matching where the Continue button was.
            MigrationControls(
                pagerState = pagerState,
                progress = progress,
                onFinished = onFinished,
                onRetry = onRetry,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .fillMaxWidth(fraction = 0.5f),
            )
        }
    } else {
        // In the stacked layout, the weighted pager takes all height left after the controls.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                beyondViewportPageCount = 1,
            ) { pageIndex ->
                MigrationSlide(
                    page = migrationPages[pageIndex],
                    modifier = Modifier
                        .alpha(bgAlpha(pageIndex))
                        .scale(bgScale(pageIndex)),
                )
            }
            MigrationControls(
                pagerState = pagerState,
                progress = progress,
                onFinished = onFinished,
                onRetry = onRetry,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}


/**
 * Stacks the page indicator above the phase-dependent bottom area. The pager state is shared with
 * the indicator, so its position follows swipes as they happen.
 */
@Composable
private fun MigrationControls(
    pagerState: PagerState,
    progress: MigrationProgress,
    onFinished: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OnboardingPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.padding(vertical = 12.dp),
        )
        MigrationBottomArea(
            progress = progress,
            onFinished = onFinished,
            onRetry = onRetry,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 8.dp, bottom = 24.dp),
        )
    }
}


/**
 * Lays out one slide's illustration, title and description. AdaptiveLayout picks one of four
 * arrangements. The caller's modifier is applied to the root of each arrangement, so alpha, scale
 * or weight set by the caller works whichever one is chosen.
 */
@Composable
private fun MigrationSlide(
    page: MigrationOnboardingPage,
    modifier: Modifier = Modifier,
) {
    AdaptiveLayout(
        compactPortrait = {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(page.illustrationRes),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .widthIn(max = 600.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    OnboardingPageTitle(stringResource(page.titleRes))
                    OnboardingPageDescription(
                        text = stringResource(page.descriptionRes),
                        modifier = Modifier.widthIn(max = 480.dp),
                    )
                }
            }
        },
        compactLandscape = {
            Column(
                modifier = modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // In compact landscape, the illustration takes two thirds of the height. It is
                // cropped from the bottom centre and rounded only on its lower corners, and the
                // text fills the rest.
                Image(
                    painter = painterResource(page.illustrationRes),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.66f)
                        .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 36.dp, bottomEnd = 36.dp)),
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.Crop,
                )
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    OnboardingPageTitle(stringResource(page.titleRes))
                    OnboardingPageDescription(text = stringResource(page.descriptionRes))
                }
            }
        },
        largePortrait = {
            Row(
                modifier = modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // In large portrait, the illustration fills the left half of the width at full
                // height and the text sits beside it.
                Box(modifier = Modifier.fillMaxWidth(fraction = 0.5f)) {
                    Image(
                        painter = painterResource(page.illustrationRes),
                        contentDescription = null,
                        modifier = Modifier.fillMaxHeight(),
                        contentScale = ContentScale.FillHeight,
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(64.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    OnboardingPageTitle(stringResource(page.titleRes))
                    OnboardingPageDescription(text = stringResource(page.descriptionRes))
                }
            }
        },
        largeLandscape = {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // In large landscape, the illustration is fitted with 64 dp side margins, and
                // SpaceEvenly spreads it and the text down the height.
                Box(modifier = Modifier.padding(horizontal = 64.dp)) {
                    Image(
                        painter = painterResource(page.illustrationRes),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                    )
                }
                Column(
                    modifier = Modifier.widthIn(max = 480.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    OnboardingPageTitle(stringResource(page.titleRes))
                    OnboardingPageDescription(text = stringResource(page.descriptionRes))
                }
            }
        },
    )
}


/**
 * Chooses the bottom content from the migration phase: a progress bar, a finish button or an error
 * with retry.
 */
@Composable
private fun MigrationBottomArea(
    progress: MigrationProgress,
    onFinished: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only a phase change starts the cross-fade. Percent updates within the same phase reach
        // the progress bar without re-fading it.
        AnimatedContent(
            targetState = progress.phase,
            transitionSpec = { fadeIn(tween(300)) togetherWith fadeOut(tween(200)) },
            label = "migration_bottom",
        ) { phase ->
            when (phase) {
                // Idle shares the progress branch because the pager can show before the first
                // progress update, and the bar then starts at zero.
                Phase.Idle,
                Phase.CreatingBackup,
                Phase.CopyingBackup,
                Phase.Restoring -> ProgressArea(progress)

                // Completion replaces the bar with a button that leaves through the same
                // onFinished callback as the close icon.
                Phase.Done -> LargeButton(
                    title = R.string.lenovo_migration_start_using,
                    modifier = Modifier
                        .widthIn(min = 280.dp)
                        .height(48.dp),
                    onClick = onFinished,
                )

                // The error may be null; messageRes accepts a nullable receiver, so a message is
                // shown either way.
                Phase.Error -> ErrorArea(
                    error = progress.error,
                    onRetry = onRetry,
                )
            }
        }
    }
}


/**
 * Shows a setup message over a progress bar. The bar's target is the global percent divided by 100
 * to get the 0 to 1 fraction the indicator takes. Example: Restoring at 20 gives 60, so the target
 * is 0.6. Changes are animated over 500 ms so jumps between updates glide.
 */
@Composable
private fun ProgressArea(progress: MigrationProgress) {
    val animatedPercent by animateFloatAsState(
        targetValue = computeGlobalPercent(progress.phase, progress.percent) / 100f,
        animationSpec = tween(durationMillis = 500),
        label = "migration_progress",
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.lenovo_migration_setup_message),
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
        )
        LinearProgressIndicator(
            progress = animatedPercent,
            modifier = Modifier.width(240.dp),
        )
    }
}

/**
 * Shows the error message and a retry button. Once the retry callback moves the phase away from
 * Error, the bottom area switches back to its progress content.
 */
@Composable
private fun ErrorArea(
    error: MigrationError?,
    onRetry: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(error.messageRes()),
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
        )
        LargeButton(
            title = R.string.lenovo_migration_error_retry,
            modifier = Modifier
                .widthIn(min = 280.dp)
                .height(48.dp),
            onClick = onRetry,
        )
    }
}

// Every error currently shares the same message
private fun MigrationError?.messageRes(): Int = R.string.lenovo_migration_error_message

/**
 * Maps a phase and that phase's own percent onto one 0 to 100 scale. Backup creation covers 0 to
 * 40, copying covers 40 to 50 and restoring covers 50 to 100. The weights assume localPercent runs
 * 0 to 100. A negative localPercent pins the value to the start of its phase. Example:
 * CopyingBackup at 50 gives 40 + 5 = 45, and CopyingBackup at -1 gives 40.
 */
fun computeGlobalPercent(phase: Phase, localPercent: Int): Float = when (phase) {
    Phase.Idle -> 0f
    Phase.CreatingBackup -> if (localPercent < 0) 0f else localPercent * 0.4f
    Phase.CopyingBackup -> if (localPercent < 0) 40f else 40f + localPercent * 0.1f
    Phase.Restoring -> if (localPercent < 0) 50f else 50f + localPercent * 0.5f
    Phase.Done -> 100f
    // Error maps to 0, the same as Idle.
    Phase.Error -> 0f
}
