package com.evtatec.nebo.editing.impl.ui.zerolatency;

import android.view.View;

import java.util.List;

public interface InkPredictor
{
  void setCaptureView(View v);

  void reset();

  void addPoints(List<InkPoint> points);

  /**
   * Returns a list of predicted Ink Points.
   * It clears the list from the last call
   */
  List<InkPoint> calculatePrediction();

  /**
   * The target is the most points a single prediction can return.
   */
  void setPredictionTarget(int predictionTarget);
}
