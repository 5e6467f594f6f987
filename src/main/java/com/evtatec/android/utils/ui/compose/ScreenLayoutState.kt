package com.evtatec.android.utils.ui.compose

/**
 * A data class that holds comprehensive information about the current screen layout.
 *
 * This class provides a single source of truth for screen configuration, including
 * orientation, size classification, and a combined layout mode.
 *
 * @property configuration The combined screen layout configuration of the device (e.g., [ScreenLayoutConfiguration.LARGE_LANDSCAPE]).
 * @property isLandscape Whether the device is in landscape orientation.
 * @property isLargeScreen Whether the device is considered a large screen (e.g., a tablet)
 * based on predefined width and height thresholds.
 */
data class ScreenLayoutState(
	val configuration: ScreenLayoutConfiguration,
	val isLandscape: Boolean,
	val isLargeScreen: Boolean
)
