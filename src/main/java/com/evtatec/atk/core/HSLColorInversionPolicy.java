/*
 * Implements IColorInversionPolicy by wrapping a native policy. The object holds a pointer to the
 * native instance and a flag saying whether it must free that instance, and invertColor2 passes
 * each color to native code.
 */
package com.evtatec.atk.core;

public class HSLColorInversionPolicy implements IColorInversionPolicy {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HSLColorInversionPolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HSLColorInversionPolicy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object at most once. Clearing the ownership flag and zeroing the pointer make
   * later calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_HSLColorInversionPolicy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

public int invertColor2(int color) {
    return ATKCoreJNI.HSLColorInversionPolicy_invertColor2(swigCPtr, this, color);
  }

  public HSLColorInversionPolicy() {
    this(ATKCoreJNI.new_HSLColorInversionPolicy(), true);
  }

}
