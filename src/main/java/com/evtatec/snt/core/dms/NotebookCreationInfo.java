/*
 * Holds the settings for creating a notebook (key, color, language and an import flag) in a native
 * struct. Each getter and setter reads or writes one field of that struct through DMSCoreJNI. The
 * struct is released only by delete or finalization, since the class has no close method.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.NotebookKey;

import java.nio.charset.StandardCharsets;

public class NotebookCreationInfo {
  /**
   * True only when this wrapper must free the native struct. delete clears it first, so the free
   * happens at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public NotebookCreationInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NotebookCreationInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable. Once the pointer is 0, further calls do nothing, and non-owning
   * wrappers are detached without freeing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_NotebookCreationInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNotebookKey(NotebookKey value) {
    DMSCoreJNI.NotebookCreationInfo_notebookKey_set(swigCPtr, this, NotebookKey.getCPtr(value), value);
  }

  public NotebookKey getNotebookKey() {
    // The key is wrapped without ownership, or returned as null when the native pointer is 0.
    // Deleting the returned key therefore never frees the struct's field.
    long cPtr = DMSCoreJNI.NotebookCreationInfo_notebookKey_get(swigCPtr, this);
    return (cPtr == 0) ? null : new NotebookKey(cPtr, false);
  }

  public void setColor(int value) {
    DMSCoreJNI.NotebookCreationInfo_color_set(swigCPtr, this, value);
  }

  public int getColor() {
    return DMSCoreJNI.NotebookCreationInfo_color_get(swigCPtr, this);
  }

  public void setLanguage(String value) {
    // A null value throws NullPointerException from getBytes before the native setter runs.
    DMSCoreJNI.NotebookCreationInfo_language_set(swigCPtr, this, value.getBytes());
  }

  public String getLanguage() {
    // Decodes the stored bytes as UTF-8 into a new String on each call.
    return new String(DMSCoreJNI.NotebookCreationInfo_language_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setImportNotebook(boolean value) {
    DMSCoreJNI.NotebookCreationInfo_importNotebook_set(swigCPtr, this, value);
  }

  public boolean getImportNotebook() {
    return DMSCoreJNI.NotebookCreationInfo_importNotebook_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native struct and takes ownership of it, so delete or finalization frees it.
   */
  public NotebookCreationInfo() {
    this(DMSCoreJNI.new_NotebookCreationInfo(), true);
  }

}
