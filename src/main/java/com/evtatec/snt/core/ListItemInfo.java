/*
 * Java handle over a native list-item record: identifier, item type, two right-limit offsets, a
 * word count before the offset and a bullet string. Strings go to native code as bytes and come
 * back decoded as UTF-8, while the type crosses as its enum integer. Both constructors allocate a
 * native record that the wrapper owns.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class ListItemInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ListItemInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ListItemInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete so a later finalizer call skips it; the pointer
   * is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ListItemInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Sets every field at once, including uuid, which has no setter here; a null uuid, type or
   * bulletValue throws NullPointerException before allocation.
   */
  public ListItemInfo(String uuid, ListItemType type, float rightLimitOffset, float rightLimitOffsetForSmallTypeset, int wordCountBeforeOffset, String bulletValue) {
    this(NeboEngineJNI.new_ListItemInfo__SWIG_0(uuid.getBytes(), type.swigValue(), rightLimitOffset, rightLimitOffsetForSmallTypeset, wordCountBeforeOffset, bulletValue.getBytes()), true);
  }

  /**
   * Default record; its field values are whatever the native constructor sets.
   */
  public ListItemInfo() {
    this(NeboEngineJNI.new_ListItemInfo__SWIG_1(), true);
  }

  public String uuid() {
    return new String(NeboEngineJNI.ListItemInfo_uuid(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public ListItemType type() {
    // An integer with no ListItemType constant makes swigToEnum throw IllegalArgumentException.
    return ListItemType.swigToEnum(NeboEngineJNI.ListItemInfo_type(swigCPtr, this));
  }

  public void setType(ListItemType type) {
    NeboEngineJNI.ListItemInfo_setType(swigCPtr, this, type.swigValue());
  }

  public float rightLimitOffset() {
    return NeboEngineJNI.ListItemInfo_rightLimitOffset(swigCPtr, this);
  }

  public void setRightLimitOffset(float offset) {
    NeboEngineJNI.ListItemInfo_setRightLimitOffset(swigCPtr, this, offset);
  }

  public float rightLimitOffsetForSmallTypeset() {
    return NeboEngineJNI.ListItemInfo_rightLimitOffsetForSmallTypeset(swigCPtr, this);
  }

  public void setRightLimitOffsetForSmallTypeset(float rightLimitOffsetForSmallTypeset) {
    NeboEngineJNI.ListItemInfo_setRightLimitOffsetForSmallTypeset(swigCPtr, this, rightLimitOffsetForSmallTypeset);
  }

  public int wordCountBeforeOffset() {
    return NeboEngineJNI.ListItemInfo_wordCountBeforeOffset(swigCPtr, this);
  }

  public void setWordCountBeforeOffset(int wordCountBeforeOffset) {
    NeboEngineJNI.ListItemInfo_setWordCountBeforeOffset(swigCPtr, this, wordCountBeforeOffset);
  }

  public String bulletValue() {
    return new String(NeboEngineJNI.ListItemInfo_bulletValue(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setBulletValue(String bulletValue) {
    NeboEngineJNI.ListItemInfo_setBulletValue(swigCPtr, this, bulletValue.getBytes());
  }

}
