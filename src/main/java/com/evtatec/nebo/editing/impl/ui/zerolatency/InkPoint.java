/*
 * Holds one pen sample: position, pressure, an axis value, the event timestamp given by the
 * caller, and the uptime in milliseconds when the point was constructed.
 */
package com.evtatec.nebo.editing.impl.ui.zerolatency;

import android.os.SystemClock;

public class InkPoint
{
  /**
   * Time stamp from the pointer event
   */
  public long mEventTime;
  public long mReceivedTime;

  public float mX;
  public float mY;
  public float mPressure;
  public float mAxis;


  public InkPoint(long eventTime, float x, float y, float pressure, float axis)
  {
    mEventTime = eventTime;
    mReceivedTime = SystemClock.uptimeMillis();
    mX = x;
    mY = y;
    mPressure = pressure;
    mAxis = axis;
  }
}
