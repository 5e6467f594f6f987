package com.evtatec.nebo.editing.impl.ui.prediction

import android.content.Context
import android.view.View
import com.evtatec.atk.core.MotionPredictionParams

/**
 * Supplies the motion prediction settings of the ink: device-specific ones when the device has
 * them, the defaults otherwise.
 */
interface MotionPredictionParamsFactory {

    fun provideCustomMotionPredictionParams(): Boolean

    fun provideMotionPredictionParams(context: Context?, view: View?): MotionPredictionParams?

    /**
     * Prediction on, over the 16 ms that the prediction duration setting starts from.
     */
    fun defaultMotionPredictionParams(): MotionPredictionParams? = MotionPredictionParams().apply {
        enabled = true
        durationMs = 16
    }
}

fun interface MotionPredictionParamsFactoryProvider {
    fun provideMotionPredictionParamsFactory(): MotionPredictionParamsFactory
}
