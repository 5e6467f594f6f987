/*
 * Wraps one native half-axis record, made of an axis, a bound and a flag for the side before the
 * bound. It is held as a pointer with the same ownership rules as the other wrappers: delete()
 * frees the record only when owned, then clears the pointer. Both public constructors create owned
 * records. Each getter and setter reads or writes one field of the native record directly.
 */
package com.evtatec.atk.core;

public class SemiAxis {
  public SemiAxis(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public static long getCPtr(SemiAxis obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeat-safe: a second call finds a zero pointer and does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SemiAxis(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The native side decides the field values of a default record, and isUndefined reports on them.
   */
  public SemiAxis() {
    this(ATKCoreJNI.new_SemiAxis__SWIG_0(), true);
  }

  public SemiAxis(Axis axis, float bound, boolean beforeBound) {
    this(ATKCoreJNI.new_SemiAxis__SWIG_1(axis.swigValue(), bound, beforeBound), true);
  }

  public void setAxis(Axis value) {
    ATKCoreJNI.SemiAxis_axis_set(swigCPtr, this, value.swigValue());
  }

  public Axis getAxis() {
    // The axis is stored natively as an integer and mapped back through Axis.swigToEnum.
    return Axis.swigToEnum(ATKCoreJNI.SemiAxis_axis_get(swigCPtr, this));
  }

  public void setBound(float value) {
    ATKCoreJNI.SemiAxis_bound_set(swigCPtr, this, value);
  }

  public float getBound() {
    return ATKCoreJNI.SemiAxis_bound_get(swigCPtr, this);
  }

  public void setBeforeBound(boolean value) {
    ATKCoreJNI.SemiAxis_beforeBound_set(swigCPtr, this, value);
  }

  public boolean getBeforeBound() {
    return ATKCoreJNI.SemiAxis_beforeBound_get(swigCPtr, this);
  }

  public boolean isUndefined() {
    return ATKCoreJNI.SemiAxis_isUndefined(swigCPtr, this);
  }

  public boolean isDefined() {
    return ATKCoreJNI.SemiAxis_isDefined(swigCPtr, this);
  }

}
