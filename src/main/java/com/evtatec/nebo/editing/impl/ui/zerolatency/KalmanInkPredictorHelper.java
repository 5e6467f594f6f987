package com.evtatec.nebo.editing.impl.ui.zerolatency;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.zerolatencyink.ZeroLatencyCompat;
import com.evtatec.nebo.editing.R;

/**
 * Computes the prediction target factor from the {@link ZeroLatencyView} attributes.
 */
public final class KalmanInkPredictorHelper
{
	private static final boolean ALLOW_ZERO_LATENCY_WITHOUT_HARDWARE_SUPPORT = true;
	/**
	 * Returned when the device lacks zero latency support, when the prediction attribute is false
	 * or absent, or when zeroLatencyFactor is not set.
	 */
	private static final int DEFAULT_ZERO_LATENCY_FACTOR = 25;

	private KalmanInkPredictorHelper()
	{
	}

	/**
	 * @return the value of the factor of zero latency to use (e.g. to pass to a Kalman ink predictor);
	 *         the default factor unless the device supports zero latency and prediction is enabled
	 */
	public static int computePredictionTargetFactor(Context context, AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZeroLatencyView, 0, 0);
		// The finally block recycles the TypedArray on the early return as well.
		try
		{
			if (ZeroLatencyCompat.hasZeroLatencySupport(context)
					&& a.getBoolean(R.styleable.ZeroLatencyView_prediction, false))
			{
				return a.getInteger(R.styleable.ZeroLatencyView_zeroLatencyFactor, DEFAULT_ZERO_LATENCY_FACTOR);
			}
		}
		finally
		{
			a.recycle();
		}
		return DEFAULT_ZERO_LATENCY_FACTOR;
	}
}
