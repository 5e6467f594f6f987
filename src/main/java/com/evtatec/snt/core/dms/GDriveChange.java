/*
 * Wraps a native change record holding a cloud id, name, revision, parent cloud id, collection and
 * deletion flags, a modification date and a file size. Each getter and setter reads or writes the
 * native field directly, so nothing is cached in Java. The no-argument constructor and both static
 * factories create owned native objects, and delete frees the owned object at most once, with
 * finalize as a fallback.
 */
package com.evtatec.snt.core.dms;

public class GDriveChange {
  /**
   * Native address; set to 0 by delete, after which accessors pass 0 to native code.
   */
  private transient long swigCPtr;
  /**
   * Protected so subclasses can see whether this wrapper must free the native record.
   */
  protected transient boolean swigCMemOwn;
  
  public GDriveChange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GDriveChange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native delete, and the pointer is
   * zeroed whether or not it was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_GDriveChange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCloudId(String value) {
    // String setters encode with the platform default charset, while getters decode as UTF-8.
    DMSCoreJNI.GDriveChange_cloudId_set(swigCPtr, this, value.getBytes());
  }

  public String getCloudId() {
    return new String(DMSCoreJNI.GDriveChange_cloudId_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setName(String value) {
    DMSCoreJNI.GDriveChange_name_set(swigCPtr, this, value.getBytes());
  }

  public String getName() {
    return new String(DMSCoreJNI.GDriveChange_name_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setRevision(String value) {
    DMSCoreJNI.GDriveChange_revision_set(swigCPtr, this, value.getBytes());
  }

  public String getRevision() {
    return new String(DMSCoreJNI.GDriveChange_revision_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setParentCloudId(String value) {
    DMSCoreJNI.GDriveChange_parentCloudId_set(swigCPtr, this, value.getBytes());
  }

  public String getParentCloudId() {
    return new String(DMSCoreJNI.GDriveChange_parentCloudId_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setIsCollection(boolean value) {
    DMSCoreJNI.GDriveChange_isCollection_set(swigCPtr, this, value);
  }

  public boolean getIsCollection() {
    // The flag is read from the native record on every call.
    return DMSCoreJNI.GDriveChange_isCollection_get(swigCPtr, this);
  }

  public void setIsDeleted(boolean value) {
    DMSCoreJNI.GDriveChange_isDeleted_set(swigCPtr, this, value);
  }

  public boolean getIsDeleted() {
    return DMSCoreJNI.GDriveChange_isDeleted_get(swigCPtr, this);
  }

  public void setLastModificationDate(long value) {
    DMSCoreJNI.GDriveChange_lastModificationDate_set(swigCPtr, this, value);
  }

  public long getLastModificationDate() {
    // Returned as the raw native long with no conversion in Java.
    return DMSCoreJNI.GDriveChange_lastModificationDate_get(swigCPtr, this);
  }

  public void setFileSize(long value) {
    DMSCoreJNI.GDriveChange_fileSize_set(swigCPtr, this, value);
  }

  public long getFileSize() {
    return DMSCoreJNI.GDriveChange_fileSize_get(swigCPtr, this);
  }

  public static GDriveChange createGDriveChangesForDelete(String cloudId, long syncTime) {
    // Builds an owned native record from the cloud id and syncTime alone; null cloudId throws
    // before the native call.
    return new GDriveChange(DMSCoreJNI.GDriveChange_createGDriveChangesForDelete(cloudId.getBytes(), syncTime), true);
  }

  public static GDriveChange createGDriveChangesForUpdate(String cloudId, String path, String cloudRev, String parentCloudId, boolean isCollection, long modificationDate, long size) {
    // All string arguments are encoded before the call; the native record is owned by the returned
    // wrapper.
    return new GDriveChange(DMSCoreJNI.GDriveChange_createGDriveChangesForUpdate(cloudId.getBytes(), path.getBytes(), cloudRev.getBytes(), parentCloudId.getBytes(), isCollection, modificationDate, size), true);
  }

  public GDriveChange() {
    // Creates an empty owned native record whose fields are then filled through the setters.
    this(DMSCoreJNI.new_GDriveChange(), true);
  }

}
