package com.evtatec.nebo.editing.impl.ui.zerolatency;

/**
 * Gives access to the factory that builds ink predictors.
 */
public interface InkPredictorFactoryProvider
{
	/**
	 * @return the factory providing the {@link com.google.android.zerolatencyink.InkPredictor}
	 */
	InkPredictorFactory provideInkPredictorFactory();
}
