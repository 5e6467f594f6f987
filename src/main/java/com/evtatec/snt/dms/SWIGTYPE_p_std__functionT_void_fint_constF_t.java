/*
 * Holds one long handle, set by the two-argument constructor, whose boolean is unused, and zero
 * otherwise.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__functionT_void_fint_constF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_fint_constF_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fint_constF_t() {
    swigCPtr = 0;
  }

  /**
   * Null maps to zero, the same as a default-built wrapper.
   */
  public static long getCPtr(SWIGTYPE_p_std__functionT_void_fint_constF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
