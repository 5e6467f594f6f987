/*
 * Holds three native cursor settings: whether a cursor swap is allowed, a SetCursorBehavior
 * choice, and a full-context flag. Each getter and setter goes straight to the native struct. The
 * enum crosses as its integer swigValue and comes back through SetCursorBehavior.swigToEnum.
 */
package com.evtatec.snt.core;

public class CursorPlatformBehavior {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CursorPlatformBehavior(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CursorPlatformBehavior obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native struct only when owned, and then zeroes the pointer, so repeat calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_CursorPlatformBehavior(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsCursorSwapAllowed(boolean value) {
    NeboEngineJNI.CursorPlatformBehavior_isCursorSwapAllowed_set(swigCPtr, this, value);
  }

  public boolean getIsCursorSwapAllowed() {
    return NeboEngineJNI.CursorPlatformBehavior_isCursorSwapAllowed_get(swigCPtr, this);
  }

  public void setSetCursorBehavior(SetCursorBehavior value) {
    // A null value throws NullPointerException at swigValue before the native call is made.
    NeboEngineJNI.CursorPlatformBehavior_setCursorBehavior_set(swigCPtr, this, value.swigValue());
  }

  public SetCursorBehavior getSetCursorBehavior() {
    return SetCursorBehavior.swigToEnum(NeboEngineJNI.CursorPlatformBehavior_setCursorBehavior_get(swigCPtr, this));
  }

  public void setIsFullContext(boolean value) {
    NeboEngineJNI.CursorPlatformBehavior_isFullContext_set(swigCPtr, this, value);
  }

  public boolean getIsFullContext() {
    return NeboEngineJNI.CursorPlatformBehavior_isFullContext_get(swigCPtr, this);
  }

  public CursorPlatformBehavior() {
    this(NeboEngineJNI.new_CursorPlatformBehavior(), true);
  }

}
