/*
 * Supplies ZeroLatencyView with a KalmanInkPredictor, and reports through
 * provideCustomInkPredictor that no custom predictor is offered.
 */
package com.evtatec.nebo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.zerolatencyink.InkPredictor;
import com.google.android.zerolatencyink.KalmanInkPredictor;
import com.evtatec.nebo.editing.impl.ui.zerolatency.InkPredictorFactory;
import com.evtatec.nebo.editing.impl.ui.zerolatency.KalmanInkPredictorHelper;

public class InkPredictorFactoryImpl implements InkPredictorFactory
{

	@Override
	public boolean provideCustomInkPredictor()
	{
		return false;
	}

	@Override
	public InkPredictor provideInkPredictor(Context context, AttributeSet attributeSet, View captureView)
	{
		// The factor comes from the view's styled attributes, or the helper's default when
		// prediction or device support is missing.
		return new KalmanInkPredictor(KalmanInkPredictorHelper.computePredictionTargetFactor(context, attributeSet));
	}
}
