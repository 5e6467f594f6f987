package com.evtatec.android.utils.ui.compose

/**
 * Defines the combined screen layout configuration of the device, based on its
 * orientation (portrait/landscape) and screen size (compact/large).
 */
enum class ScreenLayoutConfiguration {
	/**
	 * Represents a small screen (e.g., a phone) in landscape orientation.
	 */
	COMPACT_LANDSCAPE,

	/**
	 * Represents a small screen (e.g., a phone) in portrait orientation.
	 */
	COMPACT_PORTRAIT,

	/**
	 * Represents a large screen (e.g., a tablet) in landscape orientation.
	 */
	LARGE_LANDSCAPE,

	/**
	 * Represents a large screen (e.g., a tablet) in portrait orientation.
	 */
	LARGE_PORTRAIT
}
