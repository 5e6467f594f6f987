/*
 * Carries the metadata of a backup behind a long handle: backup version, application version,
 * timestamp, uncompressed size and OS name and version, each forwarded to NeboDMSJNI getters and
 * setters. isValid leaves its check to NeboDMSJNI. The no-argument constructor creates and owns a
 * fresh record, which delete or finalize releases once.
 */
package com.evtatec.snt.dms;

public class BackupMetadata {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public BackupMetadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BackupMetadata obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the owning flag is cleared before the release call and the handle
   * is zeroed after it, so a second delete or the finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_BackupMetadata(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBackupVersion(long value) {
    // Numeric fields such as this one, timestamp and uncompressedSize pass the Java long
    // unchanged; no unit or epoch is set here.
    NeboDMSJNI.BackupMetadata_backupVersion_set(swigCPtr, this, value);
  }

  public long getBackupVersion() {
    return NeboDMSJNI.BackupMetadata_backupVersion_get(swigCPtr, this);
  }

  public void setApplicationVersion(String value) {
    // A null string throws NullPointerException from getBytes before anything reaches NeboDMSJNI.
    NeboDMSJNI.BackupMetadata_applicationVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getApplicationVersion() {
    return new String(NeboDMSJNI.BackupMetadata_applicationVersion_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setTimestamp(long value) {
    NeboDMSJNI.BackupMetadata_timestamp_set(swigCPtr, this, value);
  }

  public long getTimestamp() {
    return NeboDMSJNI.BackupMetadata_timestamp_get(swigCPtr, this);
  }

  public void setUncompressedSize(long value) {
    NeboDMSJNI.BackupMetadata_uncompressedSize_set(swigCPtr, this, value);
  }

  public long getUncompressedSize() {
    return NeboDMSJNI.BackupMetadata_uncompressedSize_get(swigCPtr, this);
  }

  public void setOsNameAndVersion(String value) {
    NeboDMSJNI.BackupMetadata_osNameAndVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getOsNameAndVersion() {
    return new String(NeboDMSJNI.BackupMetadata_osNameAndVersion_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public boolean isValid() {
    return NeboDMSJNI.BackupMetadata_isValid(swigCPtr, this);
  }

  public BackupMetadata() {
    this(NeboDMSJNI.new_BackupMetadata(), true);
  }

}
