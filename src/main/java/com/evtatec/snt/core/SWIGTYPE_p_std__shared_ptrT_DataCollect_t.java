package com.evtatec.snt.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_std__shared_ptrT_DataCollect_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_DataCollect_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_DataCollect_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_DataCollect_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
