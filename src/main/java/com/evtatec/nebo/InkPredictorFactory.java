/*
 * Concrete factory that adds nothing and inherits all attribute-driven predictor creation from the
 * basic factory.
 */
package com.evtatec.nebo;

import com.evtatec.nebo.editing.impl.ui.zerolatency.BasicInkPredictorFactory;

public class InkPredictorFactory extends BasicInkPredictorFactory {}
