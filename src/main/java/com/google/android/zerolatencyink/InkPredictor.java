package com.google.android.zerolatencyink;

import android.view.View;

import java.util.List;

/**
 * Interface of ink prediction.
 */
public interface InkPredictor {
  /**
   * Sets the view to capture the ink input.
   */
  void setCaptureView(View captureView);

  /**
   * Initializes the predictor.
   */
  void initialize();

  /**
   * Resets the predictor to begin a new prediction.
   */
  void reset();

  /**
   * Sets the number of coming points to predict.
   */
  void setPredictionTarget(int numPointsToPredict);

  /**
   * Adds live touch points to the predictor for prediction.
   */
  void addPoints(List<InkPoint> points);

  /**
   * Calculates predicted points.
   */
  List<InkPoint> calculatePrediction();
}
