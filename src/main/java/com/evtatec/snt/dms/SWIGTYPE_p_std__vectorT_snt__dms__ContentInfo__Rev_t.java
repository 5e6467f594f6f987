/*
 * Carries a long handle. The two-argument constructor stores it and ignores the boolean, and
 * getCPtr returns it, or zero for null.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_snt__dms__ContentInfo__Rev_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_snt__dms__ContentInfo__Rev_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__ContentInfo__Rev_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_snt__dms__ContentInfo__Rev_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
