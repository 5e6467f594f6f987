/*
 * Stores a native address in a long with no cleanup path; getCPtr exposes it for native calls and
 * treats a null wrapper as 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__DecorationListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__DecorationListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__DecorationListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__DecorationListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
