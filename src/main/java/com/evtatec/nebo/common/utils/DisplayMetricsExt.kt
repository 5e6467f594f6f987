package com.evtatec.nebo.common.utils

import android.content.Context
import android.util.DisplayMetrics
import com.evtatec.android.utils.ScreenUtils

/**
 * Delegates to ScreenUtils on every read; the result is not cached.
 */
val Context.fixedDisplayMetrics: DisplayMetrics
    get() = ScreenUtils.getFixedDisplayMetrics(this)
