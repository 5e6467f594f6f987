/*
 * Predicts the next points of a stroke by running one four-entry KalmanFilter per axis. addPoints
 * seeds both filters from the first point, then predicts and updates them with each later point,
 * noting the time between the last two points. calculatePrediction copies each filter's state and
 * steps the copies forward, so the filters themselves never change there. reset forgets
 * everything, and the next point seeds the filters again.
 */
package com.google.android.zerolatencyink;

import android.view.View;

import org.ejml.data.DMatrixRMaj;

import java.util.ArrayList;
import java.util.List;

/**
 * Predicts the coming points of a stroke with one Kalman filter per axis, each tracking position,
 * velocity, acceleration and jerk from one sample to the next.
 */
public class KalmanInkPredictor implements InkPredictor {

  private final KalmanFilter mFilterX = newFilter();
  private final KalmanFilter mFilterY = newFilter();
  private final DMatrixRMaj mMeasurement = new DMatrixRMaj(1, 1);
  /**
   * Number of points calculatePrediction returns; zero or less gives an empty list.
   */
  private int mPredictionTarget;
  private InkPoint mLastPoint;
  /**
   * Time between the last two points added; it stays 0 until a second point arrives.
   */
  private long mSampleInterval;

  public KalmanInkPredictor(int predictionTarget) {
    mPredictionTarget = predictionTarget;
  }

  private static KalmanFilter newFilter() {
    KalmanFilter filter = new KalmanFilter(4, 1);
    // Constant jerk over one sample step
    double[][] f = {{1, 1, 0.5, 1.0 / 6}, {0, 1, 1, 0.5}, {0, 0, 1, 1}, {0, 0, 0, 1}};
    for (int row = 0; row < 4; row++) {
      for (int col = 0; col < 4; col++) {
        filter.F.set(row, col, f[row][col]);
      }
    }
    filter.H.set(0, 0, 1);
    return filter;
  }

  @Override
  public void setCaptureView(View captureView) {
  }

  @Override
  public void initialize() {
    reset();
  }

  @Override
  public void reset() {
    mFilterX.reset();
    mFilterY.reset();
    mLastPoint = null;
    mSampleInterval = 0;
  }

  @Override
  public void setPredictionTarget(int numPointsToPredict) {
    mPredictionTarget = numPointsToPredict;
  }

  @Override
  public void addPoints(List<InkPoint> points) {
    for (InkPoint point : points) {
      if (mLastPoint == null) {
        // The first point seeds the positions, at rest
        mFilterX.x.set(0, 0, point.mX);
        mFilterY.x.set(0, 0, point.mY);
      } else {
        // Only the latest gap is kept; two points with the same event time make it 0, so every
        // predicted point then has the last point's time.
        mSampleInterval = point.mEventTime - mLastPoint.mEventTime;
        update(mFilterX, point.mX);
        update(mFilterY, point.mY);
      }
      mLastPoint = point;
    }
  }

  private void update(KalmanFilter filter, float value) {
    filter.predict();
    mMeasurement.set(0, 0, value);
    filter.update(mMeasurement);
  }

  @Override
  public List<InkPoint> calculatePrediction() {
    List<InkPoint> predicted = new ArrayList<>();
    if (mLastPoint == null) {
      return predicted;
    }
    double[] x = state(mFilterX);
    double[] y = state(mFilterY);
    // With last time 100, interval 8 and target 3, the points get times 108, 116 and 124.
    for (int i = 1; i <= mPredictionTarget; i++) {
      step(x);
      step(y);
      predicted.add(new InkPoint(mLastPoint.mEventTime + i * mSampleInterval, (float) x[0], (float) y[0],
          mLastPoint.mPressure, mLastPoint.mAxis));
    }
    return predicted;
  }

  private static double[] state(KalmanFilter filter) {
    return new double[] {filter.x.get(0, 0), filter.x.get(1, 0), filter.x.get(2, 0), filter.x.get(3, 0)};
  }

  /**
   * Applies the rows of the constant-jerk matrix in place, top row first; each row reads only
   * entries below it, which have not yet been updated. For example, [0, 0, 0, 6] becomes [1, 3, 6,
   * 6].
   */
  private static void step(double[] s) {
    s[0] += s[1] + s[2] / 2 + s[3] / 6;
    s[1] += s[2] + s[3] / 2;
    s[2] += s[3];
  }
}
