/*
 * Holds a native pointer as an opaque handle. The class has no delete, so nothing is freed here.
 * getCPtr returns the pointer, or 0 for null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_EventListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_EventListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_EventListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_EventListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
