/*
 * Opaque holder for a native pointer with no operations of its own. getCPtr hands the pointer to
 * native calls and gives 0 for null.
 */
package com.evtatec.atk.ui;

public class SWIGTYPE_p_std__vectorT_atk__ui__ActionMenuEntry_t {
  private transient long swigCPtr;

  /**
   * The second argument is ignored, and this wrapper never frees the pointer.
   */
  public SWIGTYPE_p_std__vectorT_atk__ui__ActionMenuEntry_t(long cPtr, boolean futureUse) {
	swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__ui__ActionMenuEntry_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__ui__ActionMenuEntry_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
