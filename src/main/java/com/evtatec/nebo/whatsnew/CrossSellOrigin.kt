package com.evtatec.nebo.whatsnew

/**
 * The reason why the Math upgrade cross sell is shown at a given point of the app lifecycle.
 *
 * [origin] is the string identifier of each reason.
 */
enum class CrossSellOrigin(val origin: String) {
    /**
     * Changing a string changes the identifier every caller receives.
     */
    MathConversion(origin = "math_conversion"),
    SessionThreshold(origin = "session_threshold"),
    Repeat30d(origin = "30d_repeat"),
    Repeat60d(origin = "60d_repeat")
}
