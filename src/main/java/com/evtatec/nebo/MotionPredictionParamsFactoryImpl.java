/*
 * Supplies device-specific motion-prediction settings. provideCustomMotionPredictionParams is true
 * only when Build.MANUFACTURER matches the manufacturer constant and Build.MODEL matches either
 * model constant, both compared case-insensitively.
 */
package com.evtatec.nebo;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.evtatec.atk.core.MotionPredictionParams;
import com.evtatec.nebo.editing.impl.ui.prediction.MotionPredictionParamsFactory;

public class MotionPredictionParamsFactoryImpl implements MotionPredictionParamsFactory {

    private static final String TCL_MANUFACTURER = "TCL";
    private static final String TCL_9425X_MODEL = "9425X";
    private static final String TCL_9445X_MODEL = "9445X";

    @Override
    public boolean provideCustomMotionPredictionParams() {
        return TCL_MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER)
                && ((TCL_9425X_MODEL.equalsIgnoreCase(Build.MODEL)
                || TCL_9445X_MODEL.equalsIgnoreCase(Build.MODEL)));
    }

    @Override
    public MotionPredictionParams provideMotionPredictionParams(Context context, View view) {
        // The context and view arguments are ignored, so every call returns the same fixed
        // parameter set.
        MotionPredictionParams mpParams = new MotionPredictionParams();
        mpParams.setEnabled(true);
        // A duration of 32 ms is fixed here regardless of device.
        mpParams.setDurationMs(32);

        return mpParams;
    }
}
