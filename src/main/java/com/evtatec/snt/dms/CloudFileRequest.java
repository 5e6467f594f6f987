/*
 * Wraps a native file request that holds a request id, a CloudFile, an output path and a revision.
 * Its four constructors take shrinking sets of these, the last taking only a base URI string, and
 * each calls its own native constructor, which handles whatever values were left out. Accessors
 * call straight into NeboDMSJNI, and getFile returns a wrapper that does not own its native file.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class CloudFileRequest {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudFileRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudFileRequest obj) {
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
        NeboDMSJNI.delete_CloudFileRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A null file is sent as pointer 0. A null outputPath or revision throws NullPointerException at
   * getBytes() before allocation.
   */
  public CloudFileRequest(long requestId, CloudFile file, String outputPath, String revision) {
    this(NeboDMSJNI.new_CloudFileRequest__SWIG_0(requestId, CloudFile.getCPtr(file), file, outputPath.getBytes(), revision.getBytes()), true);
  }
  
  public CloudFileRequest(long requestId, CloudFile file, String outputPath) {
    // With three arguments this calls new_CloudFileRequest__SWIG_1, sending the file as both its
    // pointer and its Java object.
    this(NeboDMSJNI.new_CloudFileRequest__SWIG_1(requestId, CloudFile.getCPtr(file), file, outputPath.getBytes()), true);
  }
  
  public CloudFileRequest(CloudFile file, String outputPath) {
    this(NeboDMSJNI.new_CloudFileRequest__SWIG_2(CloudFile.getCPtr(file), file, outputPath.getBytes()), true);
  }
  
  /**
   * Sends only baseDmsUri's bytes, with no CloudFile pointer at all.
   */
  public CloudFileRequest(String baseDmsUri) {
    this(NeboDMSJNI.new_CloudFileRequest__SWIG_3(baseDmsUri.getBytes()), true);
  }
  
  public void setRequestId(long value) {
    NeboDMSJNI.CloudFileRequest_requestId_set(swigCPtr, this, value);
  }
  
  public long getRequestId() {
    return NeboDMSJNI.CloudFileRequest_requestId_get(swigCPtr, this);
  }
  
  public void setFile(CloudFile value) {
    // Sends value's pointer, or 0 for null, together with value itself.
    NeboDMSJNI.CloudFileRequest_file_set(swigCPtr, this, CloudFile.getCPtr(value), value);
  }
  
  public CloudFile getFile() {
    long cPtr = NeboDMSJNI.CloudFileRequest_file_get(swigCPtr, this);
    // A 0 pointer gives null. Otherwise the wrapper does not own the file, so its delete() leaves
    // the request's file alone.
    return (cPtr == 0) ? null : new CloudFile(cPtr, false);
  }
  
  public void setOutputPath(String value) {
    NeboDMSJNI.CloudFileRequest_outputPath_set(swigCPtr, this, value.getBytes());
  }
  
  public String getOutputPath() {
    // The bytes returned by the native side are decoded as UTF-8.
    return new String(NeboDMSJNI.CloudFileRequest_outputPath_get(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setRevision(String value) {
    NeboDMSJNI.CloudFileRequest_revision_set(swigCPtr, this, value.getBytes());
  }
  
  public String getRevision() {
    return new String(NeboDMSJNI.CloudFileRequest_revision_get(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
}
