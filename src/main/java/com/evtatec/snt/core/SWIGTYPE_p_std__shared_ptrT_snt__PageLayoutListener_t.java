/*
 * Opaque carrier of a native address in a long; getCPtr reads it back as 0 for a null wrapper, and
 * nothing frees it.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__PageLayoutListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__PageLayoutListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__PageLayoutListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__PageLayoutListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
