/*
 * Wraps a native page-properties record with the same address-plus-ownership scheme as PageInfo.
 * It offers a ladder of constructors, and each one calls its own native constructor variant, every
 * step down taking one fewer trailing argument. Fields are read and written through NeboDMSJNI,
 * and the background pattern crosses as the integer from BackgroundPattern.swigValue() and returns
 * through BackgroundPattern.swigToEnum.
 */
package com.evtatec.snt.dms;

import com.evtatec.atk.core.BackgroundPattern;

import java.nio.charset.StandardCharsets;

public class PageProperties {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public PageProperties(long cPtr, boolean cMemoryOwn) {
    super();
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PageProperties obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_PageProperties(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PageProperties(String pageId, float width, float height, long timestamp, BackgroundPattern backgroundPattern, boolean isCorrupted) {
    // pageId and backgroundPattern must not be null, because getBytes() and swigValue() would
    // throw NullPointerException before the native constructor runs; the new record is owned, so
    // delete() frees it.
    this(NeboDMSJNI.new_PageProperties__SWIG_0(pageId.getBytes(), width, height, timestamp, backgroundPattern.swigValue(), isCorrupted), true);
  }

  public PageProperties(String pageId, float width, float height, long timestamp, BackgroundPattern backgroundPattern) {
    // Arguments left out here and in the shorter overloads are not filled in Java; each overload
    // calls a separate native constructor variant.
    this(NeboDMSJNI.new_PageProperties__SWIG_1(pageId.getBytes(), width, height, timestamp, backgroundPattern.swigValue()), true);
  }

  public PageProperties(String pageId, float width, float height, long timestamp) {
    this(NeboDMSJNI.new_PageProperties__SWIG_2(pageId.getBytes(), width, height, timestamp), true);
  }

  public PageProperties(String pageId, float width, float height) {
    this(NeboDMSJNI.new_PageProperties__SWIG_3(pageId.getBytes(), width, height), true);
  }

  public PageProperties(String pageId, float width) {
    this(NeboDMSJNI.new_PageProperties__SWIG_4(pageId.getBytes(), width), true);
  }

  public PageProperties(String pageId) {
    this(NeboDMSJNI.new_PageProperties__SWIG_5(pageId.getBytes()), true);
  }

  public PageProperties() {
    // Calls the native constructor that takes no arguments, so no field is given a value from
    // Java.
    this(NeboDMSJNI.new_PageProperties__SWIG_6(), true);
  }

  public void setPageId(String value) {
    NeboDMSJNI.PageProperties_pageId_set(swigCPtr, this, value.getBytes());
  }

  public String getPageId() {
    return new String(NeboDMSJNI.PageProperties_pageId_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setWidth(float value) {
    NeboDMSJNI.PageProperties_width_set(swigCPtr, this, value);
  }

  public float getWidth() {
    return NeboDMSJNI.PageProperties_width_get(swigCPtr, this);
  }

  public void setHeight(float value) {
    NeboDMSJNI.PageProperties_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return NeboDMSJNI.PageProperties_height_get(swigCPtr, this);
  }

  public void setBackgroundPattern(BackgroundPattern value) {
    NeboDMSJNI.PageProperties_backgroundPattern_set(swigCPtr, this, value.swigValue());
  }

  public BackgroundPattern getBackgroundPattern() {
    return BackgroundPattern.swigToEnum(NeboDMSJNI.PageProperties_backgroundPattern_get(swigCPtr, this));
  }

  public void setIsCorrupted(boolean value) {
    NeboDMSJNI.PageProperties_isCorrupted_set(swigCPtr, this, value);
  }

  public boolean getIsCorrupted() {
    return NeboDMSJNI.PageProperties_isCorrupted_get(swigCPtr, this);
  }

  public int getBackgroundColor() {
    // Calls the native method getBackgroundColor rather than a field getter, and the class has no
    // matching setter.
    return NeboDMSJNI.PageProperties_getBackgroundColor(swigCPtr, this);
  }

}
