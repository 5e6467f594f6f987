/*
 * Wraps a native create-folder request that holds a request id, a parent CloudFile and a folder
 * name, and each value is read and written through NeboDMSJNI calls on the pointer in swigCPtr.
 * Both allocating constructors set swigCMemOwn to true. This lets delete(), run directly or from
 * finalize(), free the native object once and then zero the pointer.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class CloudCreateFolderRequest {
  /**
   * Native address of the wrapped object; it is 0 after delete().
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudCreateFolderRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudCreateFolderRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so two threads cannot both free the object. Clearing swigCMemOwn before the
   * native delete and zeroing swigCPtr afterwards make any repeat call a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_CloudCreateFolderRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public CloudCreateFolderRequest(long requestId, CloudFile parent, String name) {
    // A null parent is sent as pointer 0 through CloudFile.getCPtr. A null name throws
    // NullPointerException at getBytes() before anything is allocated.
    this(NeboDMSJNI.new_CloudCreateFolderRequest__SWIG_0(requestId, CloudFile.getCPtr(parent), parent, name.getBytes()), true);
  }
  
  public CloudCreateFolderRequest(CloudFile parent, String name) {
    this(NeboDMSJNI.new_CloudCreateFolderRequest__SWIG_1(CloudFile.getCPtr(parent), parent, name.getBytes()), true);
  }
  
  public void setRequestId(long value) {
    NeboDMSJNI.CloudCreateFolderRequest_requestId_set(swigCPtr, this, value);
  }
  
  public long getRequestId() {
    return NeboDMSJNI.CloudCreateFolderRequest_requestId_get(swigCPtr, this);
  }
  
  public void setParent(CloudFile value) {
    NeboDMSJNI.CloudCreateFolderRequest_parent_set(swigCPtr, this, CloudFile.getCPtr(value), value);
  }
  
  public CloudFile getParent() {
    long cPtr = NeboDMSJNI.CloudCreateFolderRequest_parent_get(swigCPtr, this);
    // The returned CloudFile does not own its pointer, so calling delete() on it leaves the
    // request's parent in place. A 0 pointer gives null.
    return (cPtr == 0) ? null : new CloudFile(cPtr, false);
  }
  
  public void setName(String value) {
    NeboDMSJNI.CloudCreateFolderRequest_name_set(swigCPtr, this, value.getBytes());
  }
  
  public String getName() {
    // The bytes returned by the native side are decoded as UTF-8.
    return new String(NeboDMSJNI.CloudCreateFolderRequest_name_get(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
}
