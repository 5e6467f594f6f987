/*
 * Wraps a native configuration object that holds four text settings: notes root path, app version,
 * working directory and PDF resources directory. The object is reached through a raw pointer.
 * Setters send the string's bytes to native code, and getters decode the returned bytes as UTF-8,
 * so every accessor works on the native copy rather than on Java fields. The native object is
 * freed at most once, either by an explicit delete() or at finalization.
 */
package com.evtatec.snt.core.dms;

import java.nio.charset.StandardCharsets;

public class DMSConfiguration {
  /**
   * Native address of the configuration. It is set to zero once deleted, after which accessors
   * pass zero to native code.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object. It is cleared before the native
   * free, so a second delete() does nothing.
   */
  protected transient boolean swigCMemOwn;

  public DMSConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DMSConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_DMSConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRootNotesPath(String value) {
    // A null value throws NullPointerException here, before any native call; the same holds for
    // every setter and constructor argument below.
    DMSCoreJNI.DMSConfiguration_rootNotesPath_set(swigCPtr, this, value.getBytes() );
  }

  public String getRootNotesPath() {
    return new String( DMSCoreJNI.DMSConfiguration_rootNotesPath_get(swigCPtr, this) , StandardCharsets.UTF_8);
  }

  public void setAppVersion(String value) {
    DMSCoreJNI.DMSConfiguration_appVersion_set(swigCPtr, this, value.getBytes() );
  }

  public String getAppVersion() {
    return new String( DMSCoreJNI.DMSConfiguration_appVersion_get(swigCPtr, this) , StandardCharsets.UTF_8);
  }

  public void setWorkingDirPath(String value) {
    DMSCoreJNI.DMSConfiguration_workingDirPath_set(swigCPtr, this, value.getBytes() );
  }

  public String getWorkingDirPath() {
    return new String( DMSCoreJNI.DMSConfiguration_workingDirPath_get(swigCPtr, this) , StandardCharsets.UTF_8);
  }

  public void setPdfResourcesDirPath(String value) {
    DMSCoreJNI.DMSConfiguration_pdfResourcesDirPath_set(swigCPtr, this, value.getBytes() );
  }

  public String getPdfResourcesDirPath() {
    return new String( DMSCoreJNI.DMSConfiguration_pdfResourcesDirPath_get(swigCPtr, this) , StandardCharsets.UTF_8);
  }

  public DMSConfiguration(String rootNotesPath, String appVersion, String workingDirPath) {
    this(DMSCoreJNI.new_DMSConfiguration__SWIG_0(rootNotesPath.getBytes(), appVersion.getBytes(), workingDirPath.getBytes()), true);
  }

  public DMSConfiguration(String rootNotesPath, String appVersion) {
    this(DMSCoreJNI.new_DMSConfiguration__SWIG_1(rootNotesPath.getBytes(), appVersion.getBytes()), true);
  }

}
