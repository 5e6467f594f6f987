/*
 * Wraps a native download handler that is built from an update callback handle, and
 * downloaded(length) forwards a length to that handler. The constructor allocates an owned native
 * object that delete() frees once.
 */
package com.evtatec.snt.dms;

public class CloudDownloadFileTaskHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudDownloadFileTaskHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudDownloadFileTaskHandler obj) {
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
        NeboDMSJNI.delete_CloudDownloadFileTaskHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public CloudDownloadFileTaskHandler(SWIGTYPE_p_std__functionT_void_fint_constF_t updateCallBack) {
    // Only the raw pointer of updateCallBack is sent, taken through its own getCPtr.
    this(NeboDMSJNI.new_CloudDownloadFileTaskHandler(SWIGTYPE_p_std__functionT_void_fint_constF_t.getCPtr(updateCallBack)), true);
  }
  
  /**
   * The length is passed through unchanged, with no range check in Java.
   */
  public void downloaded(long length) {
    NeboDMSJNI.CloudDownloadFileTaskHandler_downloaded(swigCPtr, this, length);
  }
  
}
