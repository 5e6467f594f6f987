/*
 * Stores a long handle for passing along. getCPtr returns it, and returns zero rather than failing
 * when handed a null wrapper.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_snt__dms__CorruptionInfo_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_snt__dms__CorruptionInfo_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__CorruptionInfo_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_snt__dms__CorruptionInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
