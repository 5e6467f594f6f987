/*
 * Wraps a callback that takes a request id, a ready flag and current and total counts, and lets
 * Java code call it through progress. The constructor passes the handle of an opaque function
 * wrapper to NeboDMSJNI and owns the object that results.
 */
package com.evtatec.snt.dms;

public class CancelableCloudTaskProgressHandler {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CancelableCloudTaskProgressHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CancelableCloudTaskProgressHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_CancelableCloudTaskProgressHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CancelableCloudTaskProgressHandler(SWIGTYPE_p_std__functionT_bool_fint_bool_int_intF_t aHandler) {
    this(NeboDMSJNI.new_CancelableCloudTaskProgressHandler(SWIGTYPE_p_std__functionT_bool_fint_bool_int_intF_t.getCPtr(aHandler)), true);
  }

  /**
   * Forwards all four arguments unchanged and returns the boolean from NeboDMSJNI; this class does
   * not decide what true or false means.
   */
  public boolean progress(long requestId, boolean ready, long current, long total) {
    return NeboDMSJNI.CancelableCloudTaskProgressHandler_progress(swigCPtr, this, requestId, ready, current, total);
  }

}
