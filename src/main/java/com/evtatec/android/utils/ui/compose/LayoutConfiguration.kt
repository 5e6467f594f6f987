package com.evtatec.android.utils.ui.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Composable function that provides the current screen layout state.
 *
 * This function acts as a convenience wrapper, fetching all necessary
 * configuration data and using it to determine the screen layout state.
 * @return The [ScreenLayoutState] for the current screen configuration.
 */
@Composable
fun rememberScreenLayoutState(): ScreenLayoutState {
	val configuration = LocalConfiguration.current

	// Square or undefined orientations count as portrait here.
	val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

	// Both dimensions must exceed their limits, and they follow the current orientation. For
	// example, 550x700 dp in portrait is large, but rotated to 700x550 it is compact because the
	// height is not over 600.
	val isLargeScreen = configuration.screenWidthDp > 500 && configuration.screenHeightDp > 600

	// The first matching branch wins, so the large checks must come before the compact ones.
	val layoutMode: ScreenLayoutConfiguration = when {
		isLargeScreen && isLandscape -> ScreenLayoutConfiguration.LARGE_LANDSCAPE
		isLargeScreen -> ScreenLayoutConfiguration.LARGE_PORTRAIT
		!isLargeScreen && isLandscape -> ScreenLayoutConfiguration.COMPACT_LANDSCAPE
		else -> ScreenLayoutConfiguration.COMPACT_PORTRAIT
	}

	return ScreenLayoutState(
		configuration = layoutMode,
		isLandscape = isLandscape,
		isLargeScreen = isLargeScreen
	)
}

/**
 * An adaptive layout container that renders composables based on the current screen configuration.
 *
 * This function selects and displays the appropriate composable from the provided slots.
 * If a specific slot for a given configuration is not provided, it automatically falls back
 * to using the `largeLandscape` composable, ensuring a valid UI is always displayed.
 *
 * @param largeLandscape The composable to display in the [ScreenLayoutConfiguration.LARGE_LANDSCAPE]
 * configuration. This is the default and will be used as a fallback for all other configurations
 * if their respective slots are not provided.
 * @param compactPortrait The display for the [ScreenLayoutConfiguration.COMPACT_PORTRAIT] configuration.
 * @param compactLandscape The display for the [ScreenLayoutConfiguration.COMPACT_LANDSCAPE] configuration.
 * @param largePortrait The display for the [ScreenLayoutConfiguration.LARGE_PORTRAIT] configuration.
 */
@Composable
fun AdaptiveLayout(
	largeLandscape: @Composable () -> Unit,
	compactPortrait: (@Composable () -> Unit)? = null,
	compactLandscape: (@Composable () -> Unit)? = null,
	largePortrait: (@Composable () -> Unit)? = null
) {
	val currentLayout = rememberScreenLayoutState()

	// This `when` covers every enum constant, so a new constant needs its own branch here.
	when (currentLayout.configuration) {
		// A missing slot falls back to `largeLandscape`, so every configuration renders something.
		ScreenLayoutConfiguration.COMPACT_PORTRAIT -> (compactPortrait ?: largeLandscape)()
		ScreenLayoutConfiguration.COMPACT_LANDSCAPE -> (compactLandscape ?: largeLandscape)()
		ScreenLayoutConfiguration.LARGE_PORTRAIT -> (largePortrait ?: largeLandscape)()
		ScreenLayoutConfiguration.LARGE_LANDSCAPE -> largeLandscape()
	}
}

/**
 * A composable that adaptively renders content based on the screen size (compact or large).
 *
 * @param compact A composable lambda to display on phones (compact screens).
 * @param large A composable lambda to display on tablets (large screens).
 */
@Composable
fun AdaptiveLayoutBySize(
	compact: @Composable (Boolean) -> Unit,
	large: @Composable (Boolean) -> Unit
) {
	val isLargeScreen = rememberScreenLayoutState()

	if (isLargeScreen.isLargeScreen) {
		// The chosen lambda gets the orientation flag, not the size flag.
		large(isLargeScreen.isLandscape)
	} else {
		compact(isLargeScreen.isLandscape)
	}
}

/**
 * A composable that adaptively renders content based on the screen orientation (portrait or landscape).
 *
 * @param portrait A composable lambda to display when the screen is in portrait (height > width).
 * @param landscape A composable lambda to display when the screen is in landscape (width > height).
 */
@Composable
fun AdaptiveLayoutByOrientation(
	portrait: @Composable (Boolean) -> Unit,
	landscape: @Composable (Boolean) -> Unit
) {
	val isLargeScreen = rememberScreenLayoutState()

	if (isLargeScreen.isLandscape) {
		// Here the lambda gets the size flag, the reverse of `AdaptiveLayoutBySize`.
		landscape(isLargeScreen.isLargeScreen)
	} else {
		portrait(isLargeScreen.isLargeScreen)
	}
}
