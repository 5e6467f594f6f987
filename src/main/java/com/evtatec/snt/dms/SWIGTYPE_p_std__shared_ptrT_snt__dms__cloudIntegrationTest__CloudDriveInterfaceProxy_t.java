/*
 * Keeps one long handle and exposes it only through the static getCPtr, so an instance offers no
 * direct way to read it.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__CloudDriveInterfaceProxy_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__CloudDriveInterfaceProxy_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__CloudDriveInterfaceProxy_t() {
    swigCPtr = 0;
  }

  /**
   * Returns zero both for null and for a wrapper built without a handle.
   */
  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__CloudDriveInterfaceProxy_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
