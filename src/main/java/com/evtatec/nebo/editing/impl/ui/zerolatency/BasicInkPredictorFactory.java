/*
 * Creates a Kalman ink predictor only when the device reports zero-latency support and the view's
 * prediction attribute is true, and returns null otherwise. The public method puts this work in a
 * lambda and passes it to a protected hook that subclasses can override.
 */
package com.evtatec.nebo.editing.impl.ui.zerolatency;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evtatec.nebo.editing.R;

public class BasicInkPredictorFactory implements IInkPredictorFactory {

    private static final int DEFAULT_ZERO_LATENCY_FACTOR = 25;

    private static final boolean ALLOW_ZERO_LATENCY_WITHOUT_HARDWARE_SUPPORT = true;

    protected interface InkPredictorConstructor {
        InkPredictor getNewInkPredictor();
    }

    /**
     * Default hook just runs the constructor; an override can wrap or replace creation, and
     * attributes are read only if it invokes the lambda.
     */
    protected InkPredictor provideInkPredictor(InkPredictorConstructor constructor) {
        return constructor.getNewInkPredictor();
    }

    @Override
    public InkPredictor provideInkPredictor(Context context,
                                                       AttributeSet attributeSet) {
        return provideInkPredictor(() -> {
            final TypedArray attr = context.obtainStyledAttributes(
                    attributeSet, R.styleable.ZeroLatencyView, 0, 0);
            try {
                // Prediction needs hardware support and must be enabled in the view attributes
                if (ZeroLatencyCompat.hasZeroLatencySupport(context)
                        && attr.getBoolean(R.styleable.ZeroLatencyView_prediction, false)) {
                    // An unset zeroLatencyFactor attribute gives a factor of 25.
                    int kalmanPredictionFactor = attr.getInteger(R.styleable.ZeroLatencyView_zeroLatencyFactor,
                            DEFAULT_ZERO_LATENCY_FACTOR);

                    return new KalmanInkPredictor(kalmanPredictionFactor);
                }
            } finally {
                // Runs on both the return path and the fall-through path, so the TypedArray is
                // released before any result leaves.
                attr.recycle();
            }
            // Reached when support is missing or prediction is unset or false, so callers must
            // handle null.
            return null;
        });
    }
}
