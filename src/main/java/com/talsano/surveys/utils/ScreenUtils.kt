package com.talsano.surveys.utils

import android.content.res.Resources
import android.view.WindowManager
import com.talsano.surveys.R

object ScreenUtils {
    /**
     * A tablet-sized width (the talsano_wide_screen setting) or a landscape phone.
     */
    fun isWideScreen(resources: Resources): Boolean = resources.getBoolean(R.bool.talsano_is_wide_screen)

    fun getScreenWidth(windowManager: WindowManager): Int = windowManager.currentWindowMetrics.bounds.width()
}
