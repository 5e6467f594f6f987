/*
 * Holds a raw native pointer as an opaque handle; getCPtr returns it, or 0 for a null wrapper, and
 * futureUse is ignored.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_DecorationListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_DecorationListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_DecorationListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_DecorationListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
