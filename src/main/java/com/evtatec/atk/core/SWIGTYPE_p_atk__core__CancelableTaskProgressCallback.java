/*
 * Holds an opaque native pointer for the callback type; getCPtr returns it, or 0 for null, and the
 * futureUse flag is ignored.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_atk__core__CancelableTaskProgressCallback {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__CancelableTaskProgressCallback(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__CancelableTaskProgressCallback() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__CancelableTaskProgressCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
