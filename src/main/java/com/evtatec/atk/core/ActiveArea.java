/*
 * Java handle for a native active area, reached through the address in swigCPtr. Every accessor
 * forwards that address and this object to ATKCoreJNI. The native object is freed only when
 * swigCMemOwn is set, by delete() or finalize(). Strings are sent as byte arrays and decoded from
 * UTF-8 on return.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class ActiveArea {
  /**
   * True only while this wrapper is responsible for freeing the native object; delete() clears it
   * before freeing, so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped object; 0 once deleted, after which accessors pass 0 to native
   * code.
   */
  private transient long swigCPtr;

  public ActiveArea(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so callers can pass null straight to native calls.
   */
  public static long getCPtr(ActiveArea obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The garbage collector calls delete() here, so an owned native object is released even without
   * an explicit delete().
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by the non-zero check, so repeated or concurrent calls free the
   * native object only once; non-owning wrappers just drop the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ActiveArea(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getId() {
    return new String(ATKCoreJNI.ActiveArea_getId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public int getIndex() {
    return ATKCoreJNI.ActiveArea_getIndex(swigCPtr, this);
  }

  public void setIndex(int index) {
    ATKCoreJNI.ActiveArea_setIndex(swigCPtr, this, index);
  }

  public void setExtent(Extent extent) {
    // Only the extent's address is passed, without the Extent object, and a null extent becomes
    // address 0.
    ATKCoreJNI.ActiveArea_setExtent(swigCPtr, this, Extent.getCPtr(extent));
  }

  /**
   * Each call wraps a new native extent with ownership true, so the returned Extent does not alias
   * this area's storage.
   */
  public Extent getExtent() {
    return new Extent(ATKCoreJNI.ActiveArea_getExtent(swigCPtr, this), true);
  }

  public int getFieldCount(ContentFieldType type) {
    return ATKCoreJNI.ActiveArea_getFieldCount(swigCPtr, this, type.swigValue());
  }

  public String getFieldNameAt(ContentFieldType type, int iField) {
    return ATKCoreJNI.ActiveArea_getFieldNameAt(swigCPtr, this, type.swigValue(), iField);
  }

  /**
   * The iterator is wrapped with ownership true; this also applies to getFieldsForType.
   */
  public SWIGTYPE_p_myscript__document__ContentFieldIterator getFields() {
    return new SWIGTYPE_p_myscript__document__ContentFieldIterator(ATKCoreJNI.ActiveArea_getFields(swigCPtr, this), true);
  }

  public SWIGTYPE_p_myscript__document__ContentFieldIterator getFieldsForType(ContentFieldType type) {
    return new SWIGTYPE_p_myscript__document__ContentFieldIterator(ATKCoreJNI.ActiveArea_getFieldsForType(swigCPtr, this, type.swigValue()), true);
  }

  /**
   * Key and value are encoded with the platform default charset via getBytes(); a null key or
   * value throws NullPointerException.
   */
  public void setCustomAttribute(String key, String value) {
    ATKCoreJNI.ActiveArea_setCustomAttribute(swigCPtr, this, key.getBytes(), value.getBytes());
  }

  public String getCustomAttribute(String key) {
    return new String(ATKCoreJNI.ActiveArea_getCustomAttribute(swigCPtr, this, key.getBytes()), StandardCharsets.UTF_8);
  }

  public void removeCustomAttribute(String key) {
    ATKCoreJNI.ActiveArea_removeCustomAttribute(swigCPtr, this, key.getBytes());
  }

  public int getCustomAttributeCount() {
    return ATKCoreJNI.ActiveArea_getCustomAttributeCount(swigCPtr, this);
  }

  public void setCustomAttributeAsFloat(String key, float value) {
    ATKCoreJNI.ActiveArea_setCustomAttributeAsFloat(swigCPtr, this, key.getBytes(), value);
  }

  /**
   * The fallback is sent to native code with the key, and the native side decides when to return
   * it; the Int64 variant works the same way.
   */
  public float getCustomAttributeAsFloat(String key, float defaultValue) {
    return ATKCoreJNI.ActiveArea_getCustomAttributeAsFloat(swigCPtr, this, key.getBytes(), defaultValue);
  }

  public void setCustomAttributeAsInt64(String key, long value) {
    ATKCoreJNI.ActiveArea_setCustomAttributeAsInt64(swigCPtr, this, key.getBytes(), value);
  }

  public long getCustomAttributeAsInt64(String key, long defaultValue) {
    return ATKCoreJNI.ActiveArea_getCustomAttributeAsInt64(swigCPtr, this, key.getBytes(), defaultValue);
  }

  /**
   * Copy constructor: native code builds a new active area from aa's address, and this wrapper
   * owns that copy.
   */
  public ActiveArea(ActiveArea aa) {
    this(ATKCoreJNI.new_ActiveArea(ActiveArea.getCPtr(aa), aa), true);
  }

}
