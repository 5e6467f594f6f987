/*
 * Wraps a native address as an opaque long, read back through getCPtr, which returns 0 for a null
 * handle.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__vectorT_atk__core__Path_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__core__Path_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__core__Path_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__core__Path_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
