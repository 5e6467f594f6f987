package com.evtatec.nebo.common.utils

import android.content.Context
import android.util.DisplayMetrics
import com.evtatec.android.utils.ScreenUtils

/**
 * Delegates to ScreenUtils on every read; the result is not cached.
 */
val Context.fixedDisplayMetrics: DisplayMetrics
    get() = ScreenUtils.getFixedDisplayMetrics(this)

/**
 * [fixedDisplayMetrics] for the callers that ask for it as a function.
 */
@JvmName("fixedDisplayMetricsOf")
fun Context.getFixedDisplayMetrics(): DisplayMetrics = fixedDisplayMetrics

@JvmName("fixedDisplayMetricsFor")
fun getFixedDisplayMetrics(context: Context): DisplayMetrics = context.fixedDisplayMetrics
