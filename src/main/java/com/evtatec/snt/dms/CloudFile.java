/*
 * Wraps a native file reference with an id and a path, which are sent as getBytes() bytes and
 * decoded as UTF-8 when read. The request classes in this package take it by pointer and return it
 * as non-owning wrappers.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class CloudFile {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudFile obj) {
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
        NeboDMSJNI.delete_CloudFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A null value throws NullPointerException at getBytes() before the native call.
   */
  public void setId(String value) {
    NeboDMSJNI.CloudFile_id_set(swigCPtr, this, value.getBytes());
  }
  
  public String getId() {
    return new String(NeboDMSJNI.CloudFile_id_get(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setPath(String value) {
    NeboDMSJNI.CloudFile_path_set(swigCPtr, this, value.getBytes());
  }
  
  public String getPath() {
    return new String(NeboDMSJNI.CloudFile_path_get(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public CloudFile() {
    // Allocates a new native object, which this wrapper owns and frees in delete().
    this(NeboDMSJNI.new_CloudFile(), true);
  }
  
}
