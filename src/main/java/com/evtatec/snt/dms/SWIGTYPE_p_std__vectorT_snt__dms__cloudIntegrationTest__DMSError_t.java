/*
 * Holds a long handle that only getCPtr exposes, returning zero for a null wrapper.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_snt__dms__cloudIntegrationTest__DMSError_t {
  private transient long swigCPtr;

  /**
   * The boolean parameter has no effect, and only the handle is stored.
   */
  public SWIGTYPE_p_std__vectorT_snt__dms__cloudIntegrationTest__DMSError_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__cloudIntegrationTest__DMSError_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_snt__dms__cloudIntegrationTest__DMSError_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
