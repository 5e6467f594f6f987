/*
 * Carries a native address as a long that is neither owned nor freed here; getCPtr exposes it to
 * native calls and returns 0 when the wrapper is null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
