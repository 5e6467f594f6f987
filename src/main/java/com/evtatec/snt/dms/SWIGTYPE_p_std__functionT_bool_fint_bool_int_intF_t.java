/*
 * Wraps a long handle whose separate class type keeps it from being passed where another wrapper's
 * handle is expected. getCPtr returns it, or zero for null.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__functionT_bool_fint_bool_int_intF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_bool_fint_bool_int_intF_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_bool_fint_bool_int_intF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_bool_fint_bool_int_intF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
