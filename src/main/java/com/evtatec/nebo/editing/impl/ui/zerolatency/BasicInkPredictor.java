package com.evtatec.nebo.editing.impl.ui.zerolatency;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Extrapolates upcoming ink points from the newest HISTORY_SIZE points, using finite differences
 * of position (velocity, acceleration, jerk) and of pressure.
 */
public class BasicInkPredictor implements InkPredictor
{
  static final String TAG = "BasicInkPredictor";
  static final boolean DEBUG = false;

  static final int HISTORY_SIZE = 5;
  protected int mPredictionTarget;
  protected List<InkPoint> mHistoricalPoints = new ArrayList<>();

  List<InkPoint> mPredictionCache = new ArrayList<>();

  public BasicInkPredictor(int predictionTarget)
  {
    mPredictionTarget = predictionTarget;
  }

  @Override
  public void setCaptureView(View v)
  {

  }

  @Override
  public void reset()
  {
    mHistoricalPoints.clear();
  }

  @Override
  public void addPoints(List<InkPoint> points)
  {
    for (InkPoint point : points)
    {
      // Each point is inserted at index 0, so index 0 is always the newest and diff() yields newer
      // minus older.
      mHistoricalPoints.add(0, point);
    }
    // Drops the oldest entries so at most HISTORY_SIZE points are kept.
    while (mHistoricalPoints.size() > HISTORY_SIZE)
    {
      mHistoricalPoints.remove(mHistoricalPoints.size() - 1);
    }
  }

  @Override
  public List<InkPoint> calculatePrediction()
  {
    mPredictionCache.clear();

    // With fewer than HISTORY_SIZE points the result is empty. The same cached list is returned on
    // every call, so callers must copy it before calling again.
    if (mHistoricalPoints.size() < HISTORY_SIZE)
    {
      return mPredictionCache;
    }

    float[] inX = new float[HISTORY_SIZE];
    for (int i = 0; i < HISTORY_SIZE; i++)
    {
      inX[i] = mHistoricalPoints.get(i).mX;
    }

    float[] inY = new float[HISTORY_SIZE];
    for (int i = 0; i < HISTORY_SIZE; i++)
    {
      inY[i] = mHistoricalPoints.get(i).mY;
    }

    float[] inP = new float[HISTORY_SIZE];
    for (int i = 0; i < HISTORY_SIZE; i++)
    {
      inP[i] = mHistoricalPoints.get(i).mPressure;
    }

    // Only position is smoothed; pressure stays raw. The last, oldest element is left unaveraged.
    movingAverage(inX);
    movingAverage(inY);

    // Each diff is one shorter: 5 points give 4 velocities, 3 accelerations and 2 jerks.
    float[] vx = diff(inX);
    float[] vy = diff(inY);
    float[] vp = diff(inP);

    float[] ax = diff(vx);
    float[] ay = diff(vy);
    float[] ap = diff(vp);

    float[] jx = diff(ax);
    float[] jy = diff(ay);

    // Limit the norm of jx, jy so if the pen stops (the acceleration gets close to zero),
    // we stop predicting (the norm should get above some threshold).
    limitNorm(ax, ay, 0.2f, 1.0f);
    limitNorm(jx, jy, 0.2f, 1.0f);

    float averageSpeed = 0.0f;
    for (int i = 0; i < vx.length; i++)
    {
      averageSpeed = averageSpeed + norm(vx[i], vy[i]);
    }
    averageSpeed = averageSpeed / vx.length;

    // Example: a mean speed of 2 gives 0.6, so a target of 10 yields 6 points. Speeds above about
    // 3.33 cap the range at 1, which gives the full target.
    float predictionRange = averageSpeed * 0.3f;
    if (predictionRange > 1.0f)
    {
      predictionRange = 1.0f;
    }

    int count = (int) (mPredictionTarget * predictionRange);

    // Start from the last raw point, not the averaged one
    float nextX = mHistoricalPoints.get(0).mX;
    float nextY = mHistoricalPoints.get(0).mY;
    float nextP = inP[0];

    // Only index 0, the newest difference, is integrated; the older entries only feed the average
    // speed.
    for (int i = 0; i < count; i++)
    {
      // Add jerk to acceleration
      ax[0] += jx[0];
      ay[0] += jy[0];

      // Add acceleration to speed
      vx[0] += ax[0];
      vy[0] += ay[0];

      // Difference between pressure reports
      vp[0] += ap[0];

      // Add predicted speed to prediction path.
      nextX += vx[0];
      nextY += vy[0];
      nextP += vp[0];

      // Clamp pressure, break if pressure is zero.
      if (nextP > 1.0)
      {
        nextP = 1.0f;
      }
      // Stops at the first non-positive pressure, so fewer than count points may be returned.
      if (nextP <= 0.0f)
      {
        break;
      }

      // Predicted points carry event time 0 and axis 0.
      mPredictionCache.add(new InkPoint(0, nextX, nextY, nextP, 0.0f));
    }
    return mPredictionCache;
  }

  @Override
  public void setPredictionTarget(int predictionTarget)
  {
    mPredictionTarget = predictionTarget;
  }

  // moving average with kernel size 2
  private void movingAverage(float[] array)
  {
    for (int i = 0; i < array.length - 1; i++)
    {
      array[i] = (array[i] + array[i + 1]) / 2.0f;
    }
  }

  // limit the norm of the vector (x[i], y[i]) at position i and set the vector to zero if
  // the norm is below some minimal value.
  private void limitNorm(float[] x, float[] y, float min, float max)
  {
    // Only the vector at index 0 is changed. Example: norm 2 with max 1 scales both components by
    // 0.5.
    float norm = norm(x[0], y[0]);
    if (norm < min)
    {
      x[0] = 0;
      y[0] = 0;
    }
    else if (norm > max)
    {
      x[0] = x[0] * (max / norm);
      y[0] = y[0] * (max / norm);
    }
  }

  private float norm(float x, float y)
  {
    return (float) Math.sqrt(x * x + y * y);
  }

  // Numpy diff, like x[i] - x[i + 1]
  private float[] diff(float[] a)
  {
    float[] b = new float[a.length - 1];
    for (int i = 0; i < b.length; i++)
    {
      b[i] = a[i] - a[i + 1];
    }
    return b;
  }

}
