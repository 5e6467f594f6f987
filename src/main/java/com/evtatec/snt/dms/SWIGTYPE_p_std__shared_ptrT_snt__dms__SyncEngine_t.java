/*
 * Stores a single long handle. After construction, nothing reads or changes it except getCPtr,
 * which hands it out.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__shared_ptrT_snt__dms__SyncEngine_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__SyncEngine_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * Default-built wrappers hold zero.
   */
  public SWIGTYPE_p_std__shared_ptrT_snt__dms__SyncEngine_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__dms__SyncEngine_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
