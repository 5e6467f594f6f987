/*
 * Keeps one long handle with no behaviour beyond returning it through getCPtr.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__DMSListener_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__DMSListener_t_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * Leaves the handle at zero, the same value getCPtr gives for null.
   */
  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__DMSListener_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__DMSListener_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
