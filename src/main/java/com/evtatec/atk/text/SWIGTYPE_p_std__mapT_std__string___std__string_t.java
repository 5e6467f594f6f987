/*
 * Holds a long handle in a typed wrapper; the no-argument constructor stores 0, the same value
 * getCPtr returns for a null wrapper.
 */
package com.evtatec.atk.text;

public class SWIGTYPE_p_std__mapT_std__string___std__string_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__mapT_std__string___std__string_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__mapT_std__string___std__string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__mapT_std__string___std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
