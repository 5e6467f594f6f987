/*
 * Wraps a native two-component double vector through the pointer in swigCPtr. Every accessor and
 * operation forwards that pointer to ATKCoreJNI. delete, called directly or from finalize, frees
 * the native object only when this wrapper owns it.
 */
package com.evtatec.atk.core;

public class DVector2 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DVector2(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null vector, so callers can pass null through as a zero pointer without a
   * check.
   */
  public static long getCPtr(DVector2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the pointer is zeroed after it, so a second
   * call, including the one from finalize, finds swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_DVector2(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(double value) {
    ATKCoreJNI.DVector2_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return ATKCoreJNI.DVector2_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    ATKCoreJNI.DVector2_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return ATKCoreJNI.DVector2_y_get(swigCPtr, this);
  }

  /**
   * Both public constructors pass ownership true, so the vector they create is freed by this
   * wrapper's delete or finalize.
   */
  public DVector2() {
    this(ATKCoreJNI.new_DVector2__SWIG_0(), true);
  }

  public DVector2(double x, double y) {
    this(ATKCoreJNI.new_DVector2__SWIG_1(x, y), true);
  }

  public double magnitude() {
    return ATKCoreJNI.DVector2_magnitude(swigCPtr, this);
  }

  public void set(double newX, double newY) {
    ATKCoreJNI.DVector2_set__SWIG_0(swigCPtr, this, newX, newY);
  }

  /**
   * Passing value itself next to its raw pointer keeps it reachable for the length of the native
   * call; a null value is sent as pointer 0.
   */
  public void set(DVector2 value) {
    ATKCoreJNI.DVector2_set__SWIG_1(swigCPtr, this, DVector2.getCPtr(value), value);
  }

}
