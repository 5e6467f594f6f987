/*
 * Pairs a file id with a revision string in a native object, using getters and setters that call
 * straight into NeboDMSJNI. Strings are sent as getBytes() bytes and read back as UTF-8. The
 * no-argument constructor allocates an owned object that delete() frees once.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class CloudFileIdRev {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudFileIdRev(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudFileIdRev obj) {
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
        NeboDMSJNI.delete_CloudFileIdRev(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setId(String value) {
    NeboDMSJNI.CloudFileIdRev_id_set(swigCPtr, this, value.getBytes());
  }
  
  /**
   * Returns a new String on each call, so editing it does not change the native field; setId does
   * that.
   */
  public String getId() {
    return new String(NeboDMSJNI.CloudFileIdRev_id_get(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setRevision(String value) {
    NeboDMSJNI.CloudFileIdRev_revision_set(swigCPtr, this, value.getBytes());
  }
  
  public String getRevision() {
    return new String(NeboDMSJNI.CloudFileIdRev_revision_get(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public CloudFileIdRev() {
    this(NeboDMSJNI.new_CloudFileIdRev(), true);
  }
  
}
