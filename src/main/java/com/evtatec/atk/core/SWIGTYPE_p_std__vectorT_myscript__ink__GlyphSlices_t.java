/*
 * Holds a native address opaquely so Java can pass it back to native calls; getCPtr yields 0 for a
 * null handle.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
