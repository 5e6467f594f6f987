/*
 * Keeps a line-set description in native memory and reads its six fields, x0, dx, count, first, y1
 * and y2, through getters that each make a native call on the stored address.
 */
package com.evtatec.atk.core;

/**
 * Set of vertical regular spaced lines.
 */
public class VerticalLineSet {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VerticalLineSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VerticalLineSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native instance only when this wrapper owns it. It then zeroes the address, so a
   * later call or finalize does nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_VerticalLineSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getX0() {
    return ATKCoreJNI.VerticalLineSet_x0_get(swigCPtr, this);
  }

  public float getDx() {
    return ATKCoreJNI.VerticalLineSet_dx_get(swigCPtr, this);
  }

  public int getCount() {
    return ATKCoreJNI.VerticalLineSet_count_get(swigCPtr, this);
  }

  public int getFirst() {
    return ATKCoreJNI.VerticalLineSet_first_get(swigCPtr, this);
  }

  public float getY1() {
    return ATKCoreJNI.VerticalLineSet_y1_get(swigCPtr, this);
  }

  public float getY2() {
    return ATKCoreJNI.VerticalLineSet_y2_get(swigCPtr, this);
  }

  /**
   * Builds a new native instance from the six values and takes ownership of it, so delete or
   * finalize will free it.
   */
  public VerticalLineSet(float x0, float dx, int count, int first, float y1, float y2) {
    this(ATKCoreJNI.new_VerticalLineSet(x0, dx, count, first, y1, y2), true);
  }

}
