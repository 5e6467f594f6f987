/*
 * Keeps an opaque native address for handing back across JNI; the no-argument form holds 0, and
 * getCPtr returns 0 for a null object.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__TextStructureProvider_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__TextStructureProvider_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__TextStructureProvider_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__TextStructureProvider_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
