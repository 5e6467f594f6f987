/*
 * Wraps an opaque native pointer as a long, set at construction and only read through getCPtr,
 * which turns a null handle into 0.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
