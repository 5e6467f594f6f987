/*
 * Holds one long handle, fixed at construction, with no way to change it afterward.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__ICloudIntegrationLogger_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__ICloudIntegrationLogger_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__ICloudIntegrationLogger_t() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper yields zero, matching a wrapper made with the no-argument constructor.
   */
  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__ICloudIntegrationLogger_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
