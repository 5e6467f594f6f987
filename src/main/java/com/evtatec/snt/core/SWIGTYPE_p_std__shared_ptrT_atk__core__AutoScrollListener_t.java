/*
 * Keeps a native pointer as an opaque handle that is only passed along. getCPtr returns the
 * pointer, or 0 for null. The no-argument constructor stores 0, and nothing is ever freed here.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__AutoScrollListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__AutoScrollListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__AutoScrollListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__AutoScrollListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
