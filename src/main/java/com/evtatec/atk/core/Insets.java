/*
 * Wraps a native record of four float edge insets. Each getter and setter goes straight to a
 * native field, and mapped yields a separately owned Insets computed with a Transform.
 */
package com.evtatec.atk.core;

public class Insets {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Insets(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Insets obj) {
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
        ATKCoreJNI.delete_Insets(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTop(float value) {
    ATKCoreJNI.Insets_top_set(swigCPtr, this, value);
  }

  public float getTop() {
    return ATKCoreJNI.Insets_top_get(swigCPtr, this);
  }

  public void setLeft(float value) {
    ATKCoreJNI.Insets_left_set(swigCPtr, this, value);
  }

  public float getLeft() {
    return ATKCoreJNI.Insets_left_get(swigCPtr, this);
  }

  public void setBottom(float value) {
    ATKCoreJNI.Insets_bottom_set(swigCPtr, this, value);
  }

  public float getBottom() {
    return ATKCoreJNI.Insets_bottom_get(swigCPtr, this);
  }

  public void setRight(float value) {
    ATKCoreJNI.Insets_right_set(swigCPtr, this, value);
  }

  public float getRight() {
    return ATKCoreJNI.Insets_right_get(swigCPtr, this);
  }

  public Insets() {
    this(ATKCoreJNI.new_Insets__SWIG_0(), true);
  }

  /**
   * Argument order is top, left, bottom, right, so new Insets(1, 2, 3, 4) gives left 2, bottom 3
   * and right 4.
   */
  public Insets(float top, float left, float bottom, float right) {
    this(ATKCoreJNI.new_Insets__SWIG_1(top, left, bottom, right), true);
  }

  /**
   * The result is wrapped as owned, so the caller must delete it or leave it to finalize; a null
   * transform is passed as address 0.
   */
  public Insets mapped(Transform transform) {
    return new Insets(ATKCoreJNI.Insets_mapped(swigCPtr, this, Transform.getCPtr(transform), transform), true);
  }

}
