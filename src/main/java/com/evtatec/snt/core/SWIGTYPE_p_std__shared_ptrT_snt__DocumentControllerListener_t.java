/*
 * Wraps a native address in a long that this class never releases; getCPtr returns the address, or
 * 0 when the argument is null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
