/*
 * Carries a long handle with no methods beyond getCPtr, which returns the handle, or zero for a
 * null argument, so callers need no null check.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__mapT_std__string_std__string_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__mapT_std__string_std__string_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__mapT_std__string_std__string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__mapT_std__string_std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
