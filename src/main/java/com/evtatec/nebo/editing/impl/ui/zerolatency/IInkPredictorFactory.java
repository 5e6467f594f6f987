/*
 * Contract for building an ink predictor from a view's context and XML attributes.
 */
package com.evtatec.nebo.editing.impl.ui.zerolatency;

import android.content.Context;
import android.util.AttributeSet;

public interface IInkPredictorFactory {
    InkPredictor provideInkPredictor(Context context, AttributeSet attributeSet);
}
