package com.evtatec.nebo.discoverability.ui

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/**
 * Illustration types for [TooltipUIState]s.
 */
sealed class TooltipIllustration {

    /**
     * A video illustration for the tooltip.
     *
     * @property rawResId the raw resource id of the video.
     */
    data class Video(@RawRes val rawResId: Int): TooltipIllustration()

    /**
     * A Lottie json illustration for the tooltip.
     *
     * @property jsonString the Lottie json string.
     */
    data class LottieJson(val jsonString: String): TooltipIllustration()

    /**
     * A drawable illustration for the tooltip.
     *
     * @property drawableId the drawable resource id.
     */
    data class DrawableIllustration(@DrawableRes val drawableId: Int): TooltipIllustration()
}
