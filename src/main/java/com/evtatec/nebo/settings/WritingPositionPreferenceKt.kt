/*
 * Maps each WritingPosition to its button view id and back, so the preference can keep positions
 * as strings while working with views.
 */
@file:JvmName("WritingPositionPreferenceKt")

package com.evtatec.nebo.settings

import com.evtatec.nebo.R
import com.evtatec.nebo.common.WritingPosition

/**
 * Undefined maps to 0, which the preference reads as no button selected.
 */
fun WritingPosition.toResourceId() = when (this) {
    WritingPosition.Undefined -> 0
    WritingPosition.TopLeft -> R.id.writing_position_left_top
    WritingPosition.TopRight -> R.id.writing_position_right_top
    WritingPosition.MiddleLeft -> R.id.writing_position_left_middle
    WritingPosition.MiddleRight -> R.id.writing_position_right_middle
    WritingPosition.BottomLeft -> R.id.writing_position_left_bottom
    WritingPosition.BottomRight -> R.id.writing_position_right_bottom
}

/**
 * Any id outside the six buttons, including 0, maps to Undefined. Each of the six ids maps back to
 * the same position it came from.
 */
fun WritingPosition.Companion.fromResourceId(resId: Int): WritingPosition {
    return when (resId) {
        R.id.writing_position_left_top -> WritingPosition.TopLeft
        R.id.writing_position_right_top -> WritingPosition.TopRight
        R.id.writing_position_left_middle -> WritingPosition.MiddleLeft
        R.id.writing_position_right_middle -> WritingPosition.MiddleRight
        R.id.writing_position_left_bottom -> WritingPosition.BottomLeft
        R.id.writing_position_right_bottom -> WritingPosition.BottomRight
        else -> WritingPosition.Undefined
    }
}
