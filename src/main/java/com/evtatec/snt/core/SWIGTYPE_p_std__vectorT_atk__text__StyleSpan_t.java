/*
 * Stores a native address in a long without owning it; getCPtr returns the address, or 0 for a
 * null wrapper.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
