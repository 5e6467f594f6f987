/*
 * Wraps a native object item in a layout, exposing its URL, data, transform and string-keyed
 * custom attributes stored as text, float or 64-bit integer. Each call forwards the stored pointer
 * with this wrapper to native code; attribute ids go out as bytes from getBytes() and text comes
 * back decoded as UTF-8. delete frees this level's native object when owned, then calls the base
 * class delete.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemObject extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemObject(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getUrl() {
    return new String(ATKCoreJNI.LayoutItemObject_getUrl(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * The returned data and transform wrappers are each marked as owning their native objects, so
   * they carry their own delete and finalization apart from this item.
   */
  public LayoutObjectData getData() {
    return new LayoutObjectData(ATKCoreJNI.LayoutItemObject_getData(swigCPtr, this), true);
  }

  public Transform getTransform() {
    return new Transform(ATKCoreJNI.LayoutItemObject_getTransform(swigCPtr, this), true);
  }

  public void setCustomAttribute(String attributeId, String attributeValue) {
    ATKCoreJNI.LayoutItemObject_setCustomAttribute(swigCPtr, this, attributeId.getBytes(), attributeValue.getBytes());
  }

  public String getCustomAttribute(String attributeId) {
    return new String(ATKCoreJNI.LayoutItemObject_getCustomAttribute(swigCPtr, this, attributeId.getBytes()),StandardCharsets.UTF_8);
  }

  public void removeCustomAttribute(String attributeId) {
    ATKCoreJNI.LayoutItemObject_removeCustomAttribute(swigCPtr, this, attributeId.getBytes());
  }

  public int getCustomAttributeCount() {
    return ATKCoreJNI.LayoutItemObject_getCustomAttributeCount(swigCPtr, this);
  }

  public void setCustomAttributeAsFloat(String attributeId, float attributeValue) {
    ATKCoreJNI.LayoutItemObject_setCustomAttributeAsFloat(swigCPtr, this, attributeId.getBytes(), attributeValue);
  }

  /**
   * defaultValue is passed through to the native getter along with the id; this wrapper adds no
   * lookup or fallback of its own.
   */
  public float getCustomAttributeAsFloat(String attributeId, float defaultValue) {
    return ATKCoreJNI.LayoutItemObject_getCustomAttributeAsFloat(swigCPtr, this, attributeId.getBytes(), defaultValue);
  }

  public void setCustomAttributeAsInt64(String attributeId, long attributeValue) {
    ATKCoreJNI.LayoutItemObject_setCustomAttributeAsInt64(swigCPtr, this, attributeId.getBytes(), attributeValue);
  }

  public long getCustomAttributeAsInt64(String attributeId, long defaultValue) {
    return ATKCoreJNI.LayoutItemObject_getCustomAttributeAsInt64(swigCPtr, this, attributeId.getBytes(), defaultValue);
  }

}
