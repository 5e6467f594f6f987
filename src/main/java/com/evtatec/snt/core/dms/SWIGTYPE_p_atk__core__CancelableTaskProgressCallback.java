/*
 * Holds a bare native address for a callback type that has no Java methods; the no-argument form
 * holds zero, and getCPtr turns null into zero.
 */
package com.evtatec.snt.core.dms;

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
