package com.evtatec.nebo.editing

/**
 * Chosen per double-tap. NONE is sent for unrecognised settings or actions.
 */
enum class StylusSwitchBehavior {
    // switch between current pen and eraser
    CURRENT_AND_ERASER,
    CURRENT_AND_TOOL,
    COLOR_PALETTE,
    // nothing
    NONE
}
