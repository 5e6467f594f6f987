/*
 * Wraps a native record with three offset fields (fromRawStroke, toInkStroke,
 * timingsFromRawStroke) and a begin orientation, each read and written through ATKCoreJNI
 * accessors that use the stored pointer. An instance is passed to Path.toInkPoints. It follows the
 * same ownership scheme as Path: the no-argument constructor owns the native record, and delete
 * frees it only once.
 */
package com.evtatec.atk.core;

public class PathToStrokeOffsets {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PathToStrokeOffsets(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PathToStrokeOffsets obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_PathToStrokeOffsets(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setters pass the value's pointer, and a null value becomes 0 through getCPtr.
   */
  public void setFromRawStroke(StrokeOffsets value) {
    ATKCoreJNI.PathToStrokeOffsets_fromRawStroke_set(swigCPtr, this, StrokeOffsets.getCPtr(value), value);
  }

  /**
   * A zero pointer yields null; otherwise the result is a non-owning wrapper over the field, so
   * deleting it frees nothing.
   */
  public StrokeOffsets getFromRawStroke() {
    long cPtr = ATKCoreJNI.PathToStrokeOffsets_fromRawStroke_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StrokeOffsets(cPtr, false);
  }

  public void setToInkStroke(StrokeOffsets value) {
    ATKCoreJNI.PathToStrokeOffsets_toInkStroke_set(swigCPtr, this, StrokeOffsets.getCPtr(value), value);
  }

  public StrokeOffsets getToInkStroke() {
    long cPtr = ATKCoreJNI.PathToStrokeOffsets_toInkStroke_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StrokeOffsets(cPtr, false);
  }

  public void setTimingsFromRawStroke(TimingOffsets value) {
    ATKCoreJNI.PathToStrokeOffsets_timingsFromRawStroke_set(swigCPtr, this, TimingOffsets.getCPtr(value), value);
  }

  public TimingOffsets getTimingsFromRawStroke() {
    long cPtr = ATKCoreJNI.PathToStrokeOffsets_timingsFromRawStroke_get(swigCPtr, this);
    return (cPtr == 0) ? null : new TimingOffsets(cPtr, false);
  }

  public void setStrokeOrientationAtBegin(SWIGTYPE_p_Angle value) {
    ATKCoreJNI.PathToStrokeOffsets_strokeOrientationAtBegin_set(swigCPtr, this, SWIGTYPE_p_Angle.getCPtr(value));
  }

  /**
   * Unlike the other getters, this one returns a wrapper that owns its native object and never
   * returns null.
   */
  public SWIGTYPE_p_Angle getStrokeOrientationAtBegin() {
    return new SWIGTYPE_p_Angle(ATKCoreJNI.PathToStrokeOffsets_strokeOrientationAtBegin_get(swigCPtr, this), true);
  }

  /**
   * The new native record is owned by this wrapper and freed by delete.
   */
  public PathToStrokeOffsets() {
    this(ATKCoreJNI.new_PathToStrokeOffsets(), true);
  }

}
