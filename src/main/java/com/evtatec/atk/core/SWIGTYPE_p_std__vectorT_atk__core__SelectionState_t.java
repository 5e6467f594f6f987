/*
 * Holds an opaque native pointer as a long with no way to reach its contents; getCPtr returns it,
 * or 0 for null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__vectorT_atk__core__SelectionState_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__core__SelectionState_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__core__SelectionState_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__core__SelectionState_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
