/*
 * Describes one file in a sync: an applicable flag, a file path, a signature string and a
 * make-copy flag. Each is held in the wrapped object and accessed through a get/set pair on
 * NeboDMSJNI. An instance made with the no-argument constructor owns its object and frees it in
 * delete() or on finalization.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class SyncContentFile {
  /**
   * Protected, unlike the handle, so code in the package or in subclasses can change who releases
   * the object.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SyncContentFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SyncContentFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the handle even when the object is not owned, so a borrowed wrapper stops pointing at
   * the object without releasing it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SyncContentFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setApplicable(boolean value) {
    NeboDMSJNI.SyncContentFile_applicable_set(swigCPtr, this, value);
  }

  public boolean getApplicable() {
    return NeboDMSJNI.SyncContentFile_applicable_get(swigCPtr, this);
  }

  public void setFilePath(String value) {
    // value must be non-null; its bytes come from getBytes() with the platform default charset.
    NeboDMSJNI.SyncContentFile_filePath_set(swigCPtr, this, value.getBytes());
  }

  public String getFilePath() {
    // The stored bytes are decoded as UTF-8.
    return new String(NeboDMSJNI.SyncContentFile_filePath_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setSignature(String value) {
    NeboDMSJNI.SyncContentFile_signature_set(swigCPtr, this, value.getBytes());
  }

  public String getSignature() {
    return new String(NeboDMSJNI.SyncContentFile_signature_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setMakeCopy(boolean value) {
    NeboDMSJNI.SyncContentFile_makeCopy_set(swigCPtr, this, value);
  }

  public boolean getMakeCopy() {
    return NeboDMSJNI.SyncContentFile_makeCopy_get(swigCPtr, this);
  }

  public SyncContentFile() {
    this(NeboDMSJNI.new_SyncContentFile(), true);
  }

}
