/*
 * Wraps a native settings object with three fields: a cursor-swap flag, a SetCursorBehavior choice
 * and a full-context flag. Each get/set pair reads or writes one native field directly, and the
 * enum field crosses JNI as its integer value, converted back with swigToEnum on reads.
 */
package com.evtatec.atk.text;

public class CursorPlatformBehavior {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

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
   * Same ownership rule as the other wrappers: only an owning wrapper frees the native object, and
   * the address is cleared either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_CursorPlatformBehavior(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CursorPlatformBehavior() {
    this(ATKTextJNI.new_CursorPlatformBehavior__SWIG_0(), true);
  }

  public CursorPlatformBehavior(boolean isCursorSwapAllowed, SetCursorBehavior setCursorBehavior, boolean isFullContext) {
    // setCursorBehavior.swigValue() throws NullPointerException for null, so no native object is
    // created in that case.
    this(ATKTextJNI.new_CursorPlatformBehavior__SWIG_1(isCursorSwapAllowed, setCursorBehavior.swigValue(),isFullContext), true);
  }

  public void setIsCursorSwapAllowed(boolean value) {
    ATKTextJNI.CursorPlatformBehavior_isCursorSwapAllowed_set(swigCPtr, this, value);
  }

  public boolean getIsCursorSwapAllowed() {
    return ATKTextJNI.CursorPlatformBehavior_isCursorSwapAllowed_get(swigCPtr, this);
  }

  public void setSetCursorBehavior(SetCursorBehavior value) {
    ATKTextJNI.CursorPlatformBehavior_setCursorBehavior_set(swigCPtr, this, value.swigValue());
  }

  public SetCursorBehavior getSetCursorBehavior() {
    // A native value other than 0 or 1 makes swigToEnum throw IllegalArgumentException.
    return SetCursorBehavior.swigToEnum(ATKTextJNI.CursorPlatformBehavior_setCursorBehavior_get(swigCPtr, this));
  }

  public void setIsFullContext(boolean value) {
    ATKTextJNI.CursorPlatformBehavior_isFullContext_set(swigCPtr, this, value);
  }

  public boolean getIsFullContext() {
    return ATKTextJNI.CursorPlatformBehavior_isFullContext_get(swigCPtr, this);
  }

}
