/*
 * Stores an opaque native pointer for passing back into native code; getCPtr returns the stored
 * address, or 0 when the handle itself is null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
