/*
 * Plain holder for a native address as a long; getCPtr returns it, or 0 for null, and no method
 * frees it.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
