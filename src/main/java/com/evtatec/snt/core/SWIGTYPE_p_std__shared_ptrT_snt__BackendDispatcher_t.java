/*
 * Opaque holder for a native address kept in a long; nothing frees it, and getCPtr maps a null
 * wrapper to address 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__BackendDispatcher_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__BackendDispatcher_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__BackendDispatcher_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__BackendDispatcher_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
