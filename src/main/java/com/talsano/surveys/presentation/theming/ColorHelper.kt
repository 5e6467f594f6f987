package com.talsano.surveys.presentation.theming

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorHelper {
    /**
     * color with its alpha replaced by opacity (0 to 1).
     */
    @ColorInt
    fun getArgbValue(@ColorInt color: Int, opacity: Float): Int =
        Color.argb((opacity.coerceIn(0f, 1f) * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}
