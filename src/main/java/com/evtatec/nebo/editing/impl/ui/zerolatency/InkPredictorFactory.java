package com.evtatec.nebo.editing.impl.ui.zerolatency;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.zerolatencyink.InkPredictor;

/**
 * Allows you to provide your {@link InkPredictor} implementation to {@link ZeroLatencyView}
 */
public interface InkPredictorFactory
{
	/**
	 * @return true if you want to provide a custom {@link InkPredictor}
	 */
	boolean provideCustomInkPredictor();

	/**
	 * Creates the {@link InkPredictor} to use for the given capture view.
	 */
	InkPredictor provideInkPredictor(Context context, AttributeSet attrs, View captureView);
}
