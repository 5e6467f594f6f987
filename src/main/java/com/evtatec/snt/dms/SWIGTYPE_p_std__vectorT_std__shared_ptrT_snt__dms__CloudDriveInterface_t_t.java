/*
 * Stores a long handle passed to the two-argument constructor, or zero from the no-argument one.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__CloudDriveInterface_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__CloudDriveInterface_t_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__CloudDriveInterface_t_t() {
    swigCPtr = 0;
  }

  /**
   * Being static lets it accept null, which it turns into zero.
   */
  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__CloudDriveInterface_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
