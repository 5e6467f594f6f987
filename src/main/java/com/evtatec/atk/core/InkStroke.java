/*
 * Wraps a native ink stroke and reads its timestamp, sample count and the pen state of its first
 * and last points from native code. It also asks whether its samples fit certain array layouts and
 * returns its points or path as new wrapper objects. The copy constructor gets a native copy of
 * another stroke and owns it.
 */
package com.evtatec.atk.core;

public class InkStroke {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public InkStroke(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InkStroke obj) {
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
        ATKCoreJNI.delete_InkStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getTimestamp() {
    return ATKCoreJNI.InkStroke_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.InkStroke_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.InkStroke_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.InkStroke_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.InkStroke_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.InkStroke_getSampleCount(swigCPtr, this);
  }

public boolean isPointArrayCompatible() {
    return ATKCoreJNI.InkStroke_isPointArrayCompatible(swigCPtr, this);
  }

  public Point getPointArray() {
    // Each call wraps the native result in a new Point built with its ownership flag set.
    return new Point(ATKCoreJNI.InkStroke_getPointArray(swigCPtr, this), true);
  }

  /**
   * The offset goes to native code unchanged; the three compatibility checks differ only in the
   * element type they ask about.
   */
  public boolean isFloatArrayCompatible(int offset) {
    return ATKCoreJNI.InkStroke_isFloatArrayCompatible(swigCPtr, this, offset);
  }

  public boolean isInt32ArrayCompatible(int offset) {
    return ATKCoreJNI.InkStroke_isInt32ArrayCompatible(swigCPtr, this, offset);
  }

  public boolean isInt64ArrayCompatible(int offset) {
    return ATKCoreJNI.InkStroke_isInt64ArrayCompatible(swigCPtr, this, offset);
  }

  /**
   * getCPtr gives 0 for a null copy, so Java does not throw and the native copy call receives
   * pointer 0.
   */
  public InkStroke(InkStroke copy) {
    this(ATKCoreJNI.new_InkStroke__SWIG_0(InkStroke.getCPtr(copy), copy), true);
  }

  public Path getPath() {
    // Each call builds a new Path around the native result with its ownership flag set.
    return new Path(ATKCoreJNI.InkStroke_getPath(swigCPtr, this), true);
  }

}
