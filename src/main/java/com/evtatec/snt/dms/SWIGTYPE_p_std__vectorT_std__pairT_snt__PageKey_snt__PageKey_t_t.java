/*
 * Carries one long handle in its own class type, so it fits only parameters of that type. getCPtr
 * returns it, or zero for null.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_std__pairT_snt__PageKey_snt__PageKey_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__pairT_snt__PageKey_snt__PageKey_t_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_snt__PageKey_snt__PageKey_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__pairT_snt__PageKey_snt__PageKey_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
