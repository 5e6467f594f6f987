/*
 * Wraps a native record of four fields: two integer offsets, fromBegin and toEnd, and two float
 * interpolation values for the begin and the end. Each getter and setter reads or writes one
 * native field, with no range checks in Java. The no-argument constructor creates an owned native
 * record; the pointer constructor wraps an existing one with whatever ownership the caller passes.
 */
package com.evtatec.atk.core;

public class StrokeOffsets {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StrokeOffsets(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StrokeOffsets obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_StrokeOffsets(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFromBegin(long value) {
    ATKCoreJNI.StrokeOffsets_fromBegin_set(swigCPtr, this, value);
  }

  public long getFromBegin() {
    return ATKCoreJNI.StrokeOffsets_fromBegin_get(swigCPtr, this);
  }

  public void setToEnd(long value) {
    ATKCoreJNI.StrokeOffsets_toEnd_set(swigCPtr, this, value);
  }

  public long getToEnd() {
    return ATKCoreJNI.StrokeOffsets_toEnd_get(swigCPtr, this);
  }

  public void setBeginInterpolation(float value) {
    ATKCoreJNI.StrokeOffsets_beginInterpolation_set(swigCPtr, this, value);
  }

  public float getBeginInterpolation() {
    return ATKCoreJNI.StrokeOffsets_beginInterpolation_get(swigCPtr, this);
  }

  public void setEndInterpolation(float value) {
    ATKCoreJNI.StrokeOffsets_endInterpolation_set(swigCPtr, this, value);
  }

  public float getEndInterpolation() {
    return ATKCoreJNI.StrokeOffsets_endInterpolation_get(swigCPtr, this);
  }

  /**
   * Declared after the accessors, but the new native object is owned and freed by delete like any
   * other.
   */
  public StrokeOffsets() {
    this(ATKCoreJNI.new_StrokeOffsets(), true);
  }

}
