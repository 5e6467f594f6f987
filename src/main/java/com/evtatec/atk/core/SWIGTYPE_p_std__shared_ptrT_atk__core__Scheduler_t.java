/*
 * Holds a native pointer as a long so Java code can pass it back to native calls; getCPtr maps a
 * null handle to 0.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__Scheduler_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__Scheduler_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__Scheduler_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__Scheduler_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
