/*
 * Holds a native address as a plain long that is never freed here; getCPtr passes it to native
 * calls and returns 0 for a null wrapper.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t {
  private transient long swigCPtr;

  /**
   * futureUse is ignored; only cPtr is stored.
   */
  public SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
