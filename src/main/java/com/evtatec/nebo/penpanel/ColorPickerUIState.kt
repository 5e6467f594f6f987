/*
 * Immutable snapshot of what the picker view draws: the hue, the saturation and brightness slider
 * gradients, thumbs and ranges, the current and initial swatches, and the enabled and disclaimer
 * flags.
 */
package com.evtatec.nebo.penpanel

import androidx.annotation.ColorInt

data class ColorPickerUIState(
    val hue: Int,
    @ColorInt val saturationStartColor: Int,
    @ColorInt val saturationEndColor: Int,
    val saturationThumbColor: Int,
    val saturationMaxValue: Int,
    val saturationCurrentValue: Int,
    @ColorInt val brightnessStartColor: Int,
    @ColorInt val brightnessEndColor: Int,
    val brightnessThumbColor: Int,
    val brightnessMaxValue: Int,
    val brightnessCurrentValue: Int,
    val shouldSetProgress: Boolean,
    @ColorInt
    val currentColor: Int,
    @ColorInt
    val initialColor: Int,
    val isEnabled: Boolean,
    val showColorAccuracyDisclaimer: Boolean,
)
