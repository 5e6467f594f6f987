/*
 * Holds a native address as a long with no release step; getCPtr returns it, or 0 for null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__unordered_setT_int_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__unordered_setT_int_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__unordered_setT_int_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__unordered_setT_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
