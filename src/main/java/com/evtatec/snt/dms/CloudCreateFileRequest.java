/*
 * Describes a request to create a file under a parent CloudFile, with a name, MIME type, local
 * path and request id, all stored behind a long handle and reached through NeboDMSJNI. Both
 * constructors own the object they create; one takes an explicit request id and the other leaves
 * it to NeboDMSJNI. getParent returns a CloudFile built with the owning flag false.
 */
package com.evtatec.snt.dms;

public class CloudCreateFileRequest {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CloudCreateFileRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CloudCreateFileRequest obj) {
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
        NeboDMSJNI.delete_CloudCreateFileRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CloudCreateFileRequest(long aRequestId, CloudFile aParent, String aName, String aMimeType, String aLocalPath) {
    // All three strings are converted with getBytes, so a null name, MIME type or path throws
    // NullPointerException before the request exists; aParent is passed as both handle and object.
    this(NeboDMSJNI.new_CloudCreateFileRequest__SWIG_0(aRequestId, CloudFile.getCPtr(aParent), aParent, aName.getBytes(), aMimeType.getBytes(), aLocalPath.getBytes()), true);
  }

  public CloudCreateFileRequest(CloudFile aParent, String aName, String aMimeType, String aLocalPath) {
    this(NeboDMSJNI.new_CloudCreateFileRequest__SWIG_1(CloudFile.getCPtr(aParent), aParent, aName.getBytes(), aMimeType.getBytes(), aLocalPath.getBytes()), true);
  }

  public void setRequestId(long value) {
    // The request id is a plain long passed unchanged, with no check on the Java side.
    NeboDMSJNI.CloudCreateFileRequest_requestId_set(swigCPtr, this, value);
  }

  public long getRequestId() {
    return NeboDMSJNI.CloudCreateFileRequest_requestId_get(swigCPtr, this);
  }

  public void setParent(CloudFile value) {
    // Passes the parent's handle and object; what is kept of the parent is up to NeboDMSJNI.
    NeboDMSJNI.CloudCreateFileRequest_parent_set(swigCPtr, this, CloudFile.getCPtr(value), value);
  }

  public CloudFile getParent() {
    long cPtr = NeboDMSJNI.CloudCreateFileRequest_parent_get(swigCPtr, this);
    // Zero gives null; any other handle gets a new CloudFile wrapper with the owning flag false on
    // each call.
    return (cPtr == 0) ? null : new CloudFile(cPtr, false);
  }

  public void setName(String value) {
    NeboDMSJNI.CloudCreateFileRequest_name_set(swigCPtr, this, value.getBytes());
  }

  public String getName() {
    return new String(NeboDMSJNI.CloudCreateFileRequest_name_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setMimeType(String value) {
    NeboDMSJNI.CloudCreateFileRequest_mimeType_set(swigCPtr, this, value.getBytes());
  }

  public String getMimeType() {
    return new String(NeboDMSJNI.CloudCreateFileRequest_mimeType_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setLocalPath(String value) {
    NeboDMSJNI.CloudCreateFileRequest_localPath_set(swigCPtr, this, value.getBytes());
  }

  public String getLocalPath() {
    return new String(NeboDMSJNI.CloudCreateFileRequest_localPath_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

}
