/*
 * Wraps a native set of horizontal lines whose values are read back through getters, each querying
 * the native object through the stored pointer. The six-argument constructor creates a new native
 * instance and owns it. The (long, boolean) constructor wraps an existing pointer and owns it only
 * when told to.
 */
package com.evtatec.atk.core;

public class HorizontalLineSet {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HorizontalLineSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HorizontalLineSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * A wrapper that does not own its pointer only drops it here, so the native set stays with its
   * owner. Getters called after delete pass pointer 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_HorizontalLineSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getY0() {
    return ATKCoreJNI.HorizontalLineSet_y0_get(swigCPtr, this);
  }

  public float getDy() {
    return ATKCoreJNI.HorizontalLineSet_dy_get(swigCPtr, this);
  }

  public int getCount() {
    return ATKCoreJNI.HorizontalLineSet_count_get(swigCPtr, this);
  }

  public int getFirst() {
    return ATKCoreJNI.HorizontalLineSet_first_get(swigCPtr, this);
  }

  public float getX1() {
    return ATKCoreJNI.HorizontalLineSet_x1_get(swigCPtr, this);
  }

  public float getX2() {
    return ATKCoreJNI.HorizontalLineSet_x2_get(swigCPtr, this);
  }

  public HorizontalLineSet(float y0, float dy, int count, int first, float x1, float x2) {
    this(ATKCoreJNI.new_HorizontalLineSet(y0, dy, count, first, x1, x2), true);
  }

}
