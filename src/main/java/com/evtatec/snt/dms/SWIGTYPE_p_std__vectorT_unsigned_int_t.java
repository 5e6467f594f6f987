/*
 * Holds a long handle, zero by default, which getCPtr returns unchanged, or zero when the wrapper
 * is null.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_unsigned_int_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_unsigned_int_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_unsigned_int_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_unsigned_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
