package com.google.android.zerolatencyink;

import android.os.SystemClock;

/**
 * Represents a position of the user's pointer (a finger or a pen) on the touch screen.
 */
public class InkPoint {
  /**
   * The time of the event in ms that the pointer position is captured.
   */
  public long mEventTime;

  /**
   * The time of this event is received.
   */
  public long mReceivedTime;

  /**
   * The x position of this input point.
   */
  public float mX;

  /**
   * The y position of this input point.
   */
  public float mY;

  /**
   * The pressure of the pointer at this input point.
   */
  public float mPressure;

  /**
   * The orientation of the pointer at this input point.
   */
  public float mAxis;

  /**
   * Creates an InkPoint instance.
   */
  public InkPoint(long t, float x, float y, float f, float r) {
    mEventTime = t;
    // Stamped from the uptime clock when the object is built, not taken from t. Comparing it with
    // mEventTime only makes sense if t uses the same clock.
    mReceivedTime = SystemClock.uptimeMillis();
    mX = x;
    mY = y;
    mPressure = f;
    mAxis = r;
  }
}
