/*
 * Holds file metadata in a native object as a set of optional fields, each with a setter, a
 * has-query and a plain getter that all call straight into NeboDMSJNI. No value is cached in Java,
 * so every call crosses to the native side. The has-queries are the class's only way of reporting
 * whether a field was set. String fields are sent as getBytes() bytes and come back decoded as
 * UTF-8.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class CloudFileData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudFileData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudFileData obj) {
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
        NeboDMSJNI.delete_CloudFileData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public CloudFileData() {
    // Allocates a native object that this wrapper owns.
    this(NeboDMSJNI.new_CloudFileData__SWIG_0(), true);
  }
  
  public CloudFileData(CloudFileData other) {
    // Asks the native side for a new object built from other's pointer, and the new wrapper owns
    // it and frees it in its own delete(). A null other sends pointer 0.
    this(NeboDMSJNI.new_CloudFileData__SWIG_1(CloudFileData.getCPtr(other), other), true);
  }
  
  /**
   * A null id throws NullPointerException at getBytes() before the native call, as with every
   * String setter here.
   */
  public void setId(String id) {
    NeboDMSJNI.CloudFileData_setId(swigCPtr, this, id.getBytes());
  }
  
  public boolean hasId() {
    return NeboDMSJNI.CloudFileData_hasId(swigCPtr, this);
  }
  
  /**
   * Reads the value without consulting hasId(), because the Java side does no presence check.
   */
  public String id() {
    return new String(NeboDMSJNI.CloudFileData_id(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setParentId(String parentId) {
    NeboDMSJNI.CloudFileData_setParentId(swigCPtr, this, parentId.getBytes());
  }
  
  public boolean hasParentId() {
    return NeboDMSJNI.CloudFileData_hasParentId(swigCPtr, this);
  }
  
  public String parentId() {
    return new String(NeboDMSJNI.CloudFileData_parentId(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setName(String name) {
    NeboDMSJNI.CloudFileData_setName(swigCPtr, this, name.getBytes());
  }
  
  public boolean hasName() {
    return NeboDMSJNI.CloudFileData_hasName(swigCPtr, this);
  }
  
  public String name() {
    return new String(NeboDMSJNI.CloudFileData_name(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setPath(String path) {
    NeboDMSJNI.CloudFileData_setPath(swigCPtr, this, path.getBytes());
  }
  
  public boolean hasPath() {
    return NeboDMSJNI.CloudFileData_hasPath(swigCPtr, this);
  }
  
  public String path() {
    return new String(NeboDMSJNI.CloudFileData_path(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  /**
   * The long is passed through unchanged, with no range check in Java.
   */
  public void setLastModificationDate(long lastModificationDate) {
    NeboDMSJNI.CloudFileData_setLastModificationDate(swigCPtr, this, lastModificationDate);
  }
  
  public boolean hasLastModificationDate() {
    return NeboDMSJNI.CloudFileData_hasLastModificationDate(swigCPtr, this);
  }
  
  public long lastModificationDate() {
    return NeboDMSJNI.CloudFileData_lastModificationDate(swigCPtr, this);
  }
  
  public void setIsFolder(boolean isFolder) {
    NeboDMSJNI.CloudFileData_setIsFolder(swigCPtr, this, isFolder);
  }
  
  public boolean hasIsFolder() {
    return NeboDMSJNI.CloudFileData_hasIsFolder(swigCPtr, this);
  }
  
  /**
   * Returns the stored flag; whether it was ever set is reported separately by hasIsFolder().
   */
  public boolean isFolder() {
    return NeboDMSJNI.CloudFileData_isFolder(swigCPtr, this);
  }
  
  public void setRevision(String revision) {
    NeboDMSJNI.CloudFileData_setRevision(swigCPtr, this, revision.getBytes());
  }
  
  public boolean hasRevision() {
    return NeboDMSJNI.CloudFileData_hasRevision(swigCPtr, this);
  }
  
  public String revision() {
    return new String(NeboDMSJNI.CloudFileData_revision(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setSize(long size) {
    NeboDMSJNI.CloudFileData_setSize(swigCPtr, this, size);
  }
  
  public boolean hasSize() {
    return NeboDMSJNI.CloudFileData_hasSize(swigCPtr, this);
  }
  
  /**
   * Reads the size without consulting hasSize(), so an unset size is not marked on the Java side.
   */
  public long size() {
    return NeboDMSJNI.CloudFileData_size(swigCPtr, this);
  }
  
  public void setMimeType(String mimeType) {
    NeboDMSJNI.CloudFileData_setMimeType(swigCPtr, this, mimeType.getBytes());
  }
  
  public boolean hasMimeType() {
    return NeboDMSJNI.CloudFileData_hasMimeType(swigCPtr, this);
  }
  
  public String mimeType() {
    // Decodes the native bytes as UTF-8 into a new String on each call.
    return new String(NeboDMSJNI.CloudFileData_mimeType(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
}
