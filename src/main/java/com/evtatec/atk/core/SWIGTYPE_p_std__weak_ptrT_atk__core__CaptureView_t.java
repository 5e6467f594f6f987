/*
 * Carries an opaque native pointer stored as a long; getCPtr returns it, or 0 for a null handle.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__weak_ptrT_atk__core__CaptureView_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__weak_ptrT_atk__core__CaptureView_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__weak_ptrT_atk__core__CaptureView_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__weak_ptrT_atk__core__CaptureView_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
