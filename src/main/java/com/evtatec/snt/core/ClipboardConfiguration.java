/*
 * Holds two native export flags, one for the image and one for the header. They are read and
 * written straight through NeboEngineJNI with no Java-side copy, and the no-argument constructor
 * allocates an owned native instance.
 */
package com.evtatec.snt.core;

public class ClipboardConfiguration {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ClipboardConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ClipboardConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native struct at most once, and only when owned. It zeroes the pointer, so any later
   * getter or setter passes 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ClipboardConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setExportImage(boolean value) {
    NeboEngineJNI.ClipboardConfiguration_exportImage_set(swigCPtr, this, value);
  }

  public boolean getExportImage() {
    return NeboEngineJNI.ClipboardConfiguration_exportImage_get(swigCPtr, this);
  }

  public void setExportHeader(boolean value) {
    NeboEngineJNI.ClipboardConfiguration_exportHeader_set(swigCPtr, this, value);
  }

  public boolean getExportHeader() {
    return NeboEngineJNI.ClipboardConfiguration_exportHeader_get(swigCPtr, this);
  }

  public ClipboardConfiguration() {
    this(NeboEngineJNI.new_ClipboardConfiguration(), true);
  }

}
