package com.evtatec.nebo.discoverability.ui

/**
 * Defines the position of a tooltip relative to its anchor.
 *
 * These positions control where the tooltip appears in relation to the element
 * it is associated with. Use [Auto] to allow the system to determine optimal placement.
 */
enum class TooltipPosition {
    /**
     * Positions the tooltip above the anchor element.
     */
    Top,

    /**
     * Positions the tooltip below the anchor element.
     */
    Bottom,

    /**
     * Positions the tooltip to the left of the anchor element.
     */
    Left,

    /**
     * Positions the tooltip to the right of the anchor element.
     */
    Right,

    /**
     * Allows the system to automatically determine the best position based on available space.
     */
    Auto
}
