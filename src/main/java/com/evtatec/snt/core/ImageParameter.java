/*
 * Java handle over a native image description holding a file path and a MIME type, both stored
 * natively and sent across as byte arrays; getters decode the returned bytes as UTF-8. The
 * no-argument constructor allocates the native record and owns it until delete() or finalization
 * frees it.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class ImageParameter {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ImageParameter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ImageParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ImageParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFilePath(String value) {
    // A null value throws NullPointerException at getBytes before reaching native code.
    NeboEngineJNI.ImageParameter_filePath_set(swigCPtr, this, value.getBytes());
  }

  public String getFilePath() {
    return new String(
        NeboEngineJNI.ImageParameter_filePath_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setMimeType(String value) {
    NeboEngineJNI.ImageParameter_mimeType_set(swigCPtr, this, value.getBytes());
  }

  public String getMimeType() {
    return new String(
        NeboEngineJNI.ImageParameter_mimeType_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public ImageParameter() {
    this(NeboEngineJNI.new_ImageParameter(), true);
  }
}
