/*
 * Wraps a native options record with one boolean flag, deleteCloudOnlyObjects, which is read and
 * written through the native bridge. The no-argument constructor creates a record that this
 * wrapper owns.
 */
package com.evtatec.snt.dms;

public class ImportBackupOptions {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ImportBackupOptions(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ImportBackupOptions obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Safe to repeat, because the pointer is zeroed after the first call, so finalize after an
   * explicit delete does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_ImportBackupOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDeleteCloudOnlyObjects(boolean value) {
    NeboDMSJNI.ImportBackupOptions_deleteCloudOnlyObjects_set(swigCPtr, this, value);
  }

  public boolean getDeleteCloudOnlyObjects() {
    return NeboDMSJNI.ImportBackupOptions_deleteCloudOnlyObjects_get(swigCPtr, this);
  }

  public ImportBackupOptions() {
    this(NeboDMSJNI.new_ImportBackupOptions(), true);
  }

}
