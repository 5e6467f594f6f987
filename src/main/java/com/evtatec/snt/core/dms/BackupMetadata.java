/*
 * Java wrapper over native metadata describing a backup, including versions, a timestamp, the
 * uncompressed size, the OS and the opened notebook key. It is built either from explicit values
 * or from a backup zip path. It can be saved into a zip path and checked with isValid. Strings go
 * to native code as String.getBytes output and come back decoded as UTF-8.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.NotebookKey;

import java.nio.charset.StandardCharsets;

public class BackupMetadata {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BackupMetadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BackupMetadata obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when this wrapper owns it, then zeroes the pointer so repeated calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_BackupMetadata(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMBackupVersion(long value) {
    DMSCoreJNI.BackupMetadata_mBackupVersion_set(swigCPtr, this, value);
  }

  public long getMBackupVersion() {
    return DMSCoreJNI.BackupMetadata_mBackupVersion_get(swigCPtr, this);
  }

  public void setMApplicationVersion(String value) {
    // Encoded with the platform default charset while the getter decodes UTF-8; a null value
    // throws NullPointerException before reaching native code.
    DMSCoreJNI.BackupMetadata_mApplicationVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getMApplicationVersion() {
    return new String(DMSCoreJNI.BackupMetadata_mApplicationVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setMTimestamp(long value) {
    DMSCoreJNI.BackupMetadata_mTimestamp_set(swigCPtr, this, value);
  }

  public long getMTimestamp() {
    return DMSCoreJNI.BackupMetadata_mTimestamp_get(swigCPtr, this);
  }

  public void setMUncompressedSize(long value) {
    DMSCoreJNI.BackupMetadata_mUncompressedSize_set(swigCPtr, this, value);
  }

  public long getMUncompressedSize() {
    return DMSCoreJNI.BackupMetadata_mUncompressedSize_get(swigCPtr, this);
  }

  public void setMOsNameAndVersion(String value) {
    DMSCoreJNI.BackupMetadata_mOsNameAndVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getMOsNameAndVersion() {
    return new String(DMSCoreJNI.BackupMetadata_mOsNameAndVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setMOpenedNotebookKey(NotebookKey value) {
    DMSCoreJNI.BackupMetadata_mOpenedNotebookKey_set(swigCPtr, this, NotebookKey.getCPtr(value), value);
  }

  public NotebookKey getMOpenedNotebookKey() {
    long cPtr = DMSCoreJNI.BackupMetadata_mOpenedNotebookKey_get(swigCPtr, this);
    // The returned key is created with ownership false, so deleting that wrapper does not free the
    // native key.
    return (cPtr == 0) ? null : new NotebookKey(cPtr, false);
  }

  public BackupMetadata(final String applicationVersion, final long timestamp, final String osNameAndVersion, final NotebookKey openedNotebookKey) {
    this(DMSCoreJNI.new_BackupMetadata__SWIG_0(applicationVersion.getBytes(), timestamp, osNameAndVersion.getBytes(), NotebookKey.getCPtr(openedNotebookKey), openedNotebookKey), true);
  }

  public BackupMetadata(String backupZipPath) {
    // Builds the native object from a backup zip path rather than from explicit values; this
    // wrapper owns the result.
    this(DMSCoreJNI.new_BackupMetadata__SWIG_1(backupZipPath.getBytes()), true);
  }

  public boolean save(String backupZipPath) {
    return DMSCoreJNI.BackupMetadata_save(swigCPtr, this, backupZipPath.getBytes());
  }

  public boolean isValid() {
    return DMSCoreJNI.BackupMetadata_isValid(swigCPtr, this);
  }

}
