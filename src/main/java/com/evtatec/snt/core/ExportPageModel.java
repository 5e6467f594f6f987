/*
 * Java proxy for a native record that holds the text, background, size and status fields of one
 * page to export. Each field is read and written through a NeboEngineJNI accessor pair, and
 * ExportPageLoader.load takes such a record to build a Page. Records made by the no-argument
 * constructor own their native memory.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.BackgroundPattern;

import java.nio.charset.StandardCharsets;

public class ExportPageModel {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ExportPageModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExportPageModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Runs the native delete only while owned, clearing ownership first so a later finalize or
   * repeat call finds swigCPtr 0 and returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ExportPageModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSerializedPageKey(String value) {
    // Strings go in as default-charset bytes; a null value throws NullPointerException before the
    // native setter is reached.
    NeboEngineJNI.ExportPageModel_serializedPageKey_set(swigCPtr, this, value.getBytes());
  }

  public String getSerializedPageKey() {
    return new String(NeboEngineJNI.ExportPageModel_serializedPageKey_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setTitle(String value) {
    NeboEngineJNI.ExportPageModel_title_set(swigCPtr, this, value.getBytes());
  }

  public String getTitle() {
    return new String(NeboEngineJNI.ExportPageModel_title_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setBackgroundColor(int value) {
    // The colour is passed as a raw int with no conversion on either side.
    NeboEngineJNI.ExportPageModel_backgroundColor_set(swigCPtr, this, value);
  }

  public int getBackgroundColor() {
    return NeboEngineJNI.ExportPageModel_backgroundColor_get(swigCPtr, this);
  }

  public void setBackgroundPattern(BackgroundPattern value) {
    // The pattern crosses as its swigValue() int and comes back through
    // BackgroundPattern.swigToEnum.
    NeboEngineJNI.ExportPageModel_backgroundPattern_set(swigCPtr, this, value.swigValue());
  }

  public BackgroundPattern getBackgroundPattern() {
    return BackgroundPattern.swigToEnum(NeboEngineJNI.ExportPageModel_backgroundPattern_get(swigCPtr, this));
  }

  public void setContentType(String value) {
    NeboEngineJNI.ExportPageModel_contentType_set(swigCPtr, this, value.getBytes());
  }

  public String getContentType() {
    return new String(NeboEngineJNI.ExportPageModel_contentType_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setWidth(float value) {
    // Width and height are floats passed unchanged; no range is enforced on the Java side.
    NeboEngineJNI.ExportPageModel_width_set(swigCPtr, this, value);
  }

  public float getWidth() {
    return NeboEngineJNI.ExportPageModel_width_get(swigCPtr, this);
  }

  public void setHeight(float value) {
    NeboEngineJNI.ExportPageModel_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return NeboEngineJNI.ExportPageModel_height_get(swigCPtr, this);
  }

  public void setCorrupted(boolean value) {
    NeboEngineJNI.ExportPageModel_corrupted_set(swigCPtr, this, value);
  }

  public boolean getCorrupted() {
    return NeboEngineJNI.ExportPageModel_corrupted_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record via new_ExportPageModel and owns it.
   */
  public ExportPageModel() {
    this(NeboEngineJNI.new_ExportPageModel(), true);
  }

}
