/*
 * Stores an opaque native address as a long, used only to pass back into native code; the
 * no-argument constructor sets 0, and getCPtr returns 0 for null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__Logger__Category_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__Logger__Category_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__Logger__Category_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__Logger__Category_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
