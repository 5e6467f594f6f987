/*
 * Keeps an opaque native pointer as a long; the no-argument constructor and a null handle in
 * getCPtr both give 0.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__vectorT_long_long_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_long_long_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_long_long_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_long_long_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
