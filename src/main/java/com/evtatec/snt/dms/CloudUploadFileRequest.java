/*
 * Wraps a native upload request that holds a request id, a CloudFile and a local path string, all
 * reached through NeboDMSJNI on swigCPtr. The two constructors differ only in whether a request id
 * is given, and both allocate an owned native object that delete() frees once. getFile returns a
 * wrapper that does not own the native file.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class CloudUploadFileRequest {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudUploadFileRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudUploadFileRequest obj) {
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
        NeboDMSJNI.delete_CloudUploadFileRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public CloudUploadFileRequest(long requestId, CloudFile file, String inputPath) {
    // A null file is sent as pointer 0. A null inputPath throws NullPointerException at getBytes()
    // before allocation.
    this(NeboDMSJNI.new_CloudUploadFileRequest__SWIG_0(requestId, CloudFile.getCPtr(file), file, inputPath.getBytes()), true);
  }
  
  public CloudUploadFileRequest(CloudFile file, String inputPath) {
    this(NeboDMSJNI.new_CloudUploadFileRequest__SWIG_1(CloudFile.getCPtr(file), file, inputPath.getBytes()), true);
  }
  
  public void setRequestId(long value) {
    NeboDMSJNI.CloudUploadFileRequest_requestId_set(swigCPtr, this, value);
  }
  
  public long getRequestId() {
    return NeboDMSJNI.CloudUploadFileRequest_requestId_get(swigCPtr, this);
  }
  
  public void setFile(CloudFile value) {
    // Sends value's pointer, or 0 for null, together with value itself.
    NeboDMSJNI.CloudUploadFileRequest_file_set(swigCPtr, this, CloudFile.getCPtr(value), value);
  }
  
  public CloudFile getFile() {
    long cPtr = NeboDMSJNI.CloudUploadFileRequest_file_get(swigCPtr, this);
    // A 0 from the native side gives null. Otherwise the wrapper's delete() leaves the native file
    // alone.
    return (cPtr == 0) ? null : new CloudFile(cPtr, false);
  }
  
  public void setLocalPath(String value) {
    NeboDMSJNI.CloudUploadFileRequest_localPath_set(swigCPtr, this, value.getBytes());
  }
  
  public String getLocalPath() {
    // The bytes returned by the native side are decoded as UTF-8.
    return new String(NeboDMSJNI.CloudUploadFileRequest_localPath_get(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
}
