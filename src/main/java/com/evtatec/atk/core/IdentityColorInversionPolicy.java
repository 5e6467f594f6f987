/*
 * Implements IColorInversionPolicy around a native identity policy, with the same pointer and
 * ownership handling as the HSL policy. invertColor2 passes each color to native code.
 */
package com.evtatec.atk.core;

public class IdentityColorInversionPolicy implements IColorInversionPolicy {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IdentityColorInversionPolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IdentityColorInversionPolicy obj) {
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
        ATKCoreJNI.delete_IdentityColorInversionPolicy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

public int invertColor2(int color) {
    return ATKCoreJNI.IdentityColorInversionPolicy_invertColor2(swigCPtr, this, color);
  }

  /**
   * Creates a new native instance and takes ownership of it, so delete, whether called directly or
   * from finalize, frees it.
   */
  public IdentityColorInversionPolicy() {
    this(ATKCoreJNI.new_IdentityColorInversionPolicy(), true);
  }

}
