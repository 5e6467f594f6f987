/*
 * Wraps a native pointer event with x and y as doubles and t as a long. Each accessor reads or
 * writes the native field directly, with nothing cached in Java.
 */
package com.evtatec.atk.core;

/**
 * Motion event, which roughly represents a pointer event.
 */
public class MotionEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MotionEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MotionEvent obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A non-owning wrapper only forgets its pointer, and repeat calls find zero and do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_MotionEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(double value) {
    ATKCoreJNI.MotionEvent_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return ATKCoreJNI.MotionEvent_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    ATKCoreJNI.MotionEvent_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return ATKCoreJNI.MotionEvent_y_get(swigCPtr, this);
  }

  public void setT(long value) {
    ATKCoreJNI.MotionEvent_t_set(swigCPtr, this, value);
  }

  public long getT() {
    return ATKCoreJNI.MotionEvent_t_get(swigCPtr, this);
  }

  public MotionEvent() {
    // Allocates a new native event owned by this wrapper, so delete or finalize frees it.
    this(ATKCoreJNI.new_MotionEvent(), true);
  }

}
