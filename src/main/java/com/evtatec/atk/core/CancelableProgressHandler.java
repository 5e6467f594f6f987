/*
 * Wraps a native progress handler through the pointer kept in swigCPtr, and progress passes each
 * update to native code and returns its boolean result. The native object is freed only when this
 * wrapper owns it, either by delete or at finalization.
 */
package com.evtatec.atk.core;

public class CancelableProgressHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CancelableProgressHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CancelableProgressHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the pointer is set to zero, so a second call
   * or the later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_CancelableProgressHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CancelableProgressHandler(SWIGTYPE_p_atk__core__CancelableTaskProgressCallback callback) {
    this(ATKCoreJNI.new_CancelableProgressHandler(SWIGTYPE_p_atk__core__CancelableTaskProgressCallback.getCPtr(callback)), true);
  }

  public boolean progress(float progress, float max) {
    return ATKCoreJNI.CancelableProgressHandler_progress(swigCPtr, this, progress, max);
  }

}
