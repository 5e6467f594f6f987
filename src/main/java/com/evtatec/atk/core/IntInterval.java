/*
 * Wraps a native pair of int bounds, begin and end, with ownership ended by delete or finalize as
 * in the other wrappers of this package.
 */
package com.evtatec.atk.core;

public class IntInterval {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IntInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IntInterval obj) {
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
        ATKCoreJNI.delete_IntInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBegin(int value) {
    ATKCoreJNI.IntInterval_begin_set(swigCPtr, this, value);
  }

  public int getBegin() {
    return ATKCoreJNI.IntInterval_begin_get(swigCPtr, this);
  }

  public void setEnd(int value) {
    ATKCoreJNI.IntInterval_end_set(swigCPtr, this, value);
  }

  public int getEnd() {
    return ATKCoreJNI.IntInterval_end_get(swigCPtr, this);
  }

  public IntInterval() {
    this(ATKCoreJNI.new_IntInterval__SWIG_0(), true);
  }

  /**
   * Passes begin and end to the native constructor in that order; nothing on the Java side orders
   * them, so begin greater than end arrives as given.
   */
  public IntInterval(int begin, int end) {
    this(ATKCoreJNI.new_IntInterval__SWIG_1(begin, end), true);
  }

}
