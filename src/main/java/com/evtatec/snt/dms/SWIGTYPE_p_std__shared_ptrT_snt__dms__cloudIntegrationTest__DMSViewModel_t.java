/*
 * Wraps a long handle in its own class type, so at compile time it cannot be swapped for another
 * wrapper's handle.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__DMSViewModel_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__DMSViewModel_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    // The second argument is ignored, and only the handle is kept.
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__DMSViewModel_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__DMSViewModel_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
