/*
 * Wraps a native JSON value of any type, with typed reads, object and array edits, and path-based
 * get and set, all carried out by ATKCoreJNI. Every Json or iterator returned is wrapped as owned,
 * so each result must be freed by delete or finalize on its own, apart from its source. Keys,
 * paths and string inputs are encoded with the platform default charset through getBytes(), while
 * string results are decoded as UTF-8. Static factories build fresh values, parse reads text, and
 * the copy constructor builds a new owned value from another wrapper's address.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class Json {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Json(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Json obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Json(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public JsonType getType() {
    return JsonType.swigToEnum(ATKCoreJNI.Json_getType(swigCPtr, this));
  }

  /**
   * Decodes as UTF-8, whereas createString encodes with the platform default charset; the two
   * agree only where that default is UTF-8.
   */
  public String getStringValue() {
    return new String(ATKCoreJNI.Json_getStringValue(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public double getNumberValue() {
    return ATKCoreJNI.Json_getNumberValue(swigCPtr, this);
  }

  public boolean getBooleanValue() {
    return ATKCoreJNI.Json_getBooleanValue(swigCPtr, this);
  }

  /**
   * The iterator comes back as an owned wrapper with its own delete and finalize.
   */
  public JsonObjectIterator getObjectEntries() {
    return new JsonObjectIterator(ATKCoreJNI.Json_getObjectEntries(swigCPtr, this), true);
  }

  /**
   * Returns an owned wrapper; a null key throws NullPointerException from getBytes before any
   * native call.
   */
  public Json getObjectEntryValue(String key) {
    return new Json(ATKCoreJNI.Json_getObjectEntryValue(swigCPtr, this, key.getBytes()), true);
  }

  /**
   * A null value goes down as address 0; the value wrapper keeps its own ownership flag, since
   * nothing here clears its swigCMemOwn.
   */
  public void putObjectEntry(String key, Json value) {
    ATKCoreJNI.Json_putObjectEntry(swigCPtr, this, key.getBytes(), Json.getCPtr(value), value);
  }

  public void removeObjectEntry(String key) {
    ATKCoreJNI.Json_removeObjectEntry(swigCPtr, this, key.getBytes());
  }

  public int getArrayLength() {
    return ATKCoreJNI.Json_getArrayLength(swigCPtr, this);
  }

  public Json getArrayValueAt(int index) {
    return new Json(ATKCoreJNI.Json_getArrayValueAt(swigCPtr, this, index), true);
  }

  public void insertArrayValueAt(int index, Json value) {
    ATKCoreJNI.Json_insertArrayValueAt(swigCPtr, this, index, Json.getCPtr(value), value);
  }

  public void removeArrayValueAt(int index) {
    ATKCoreJNI.Json_removeArrayValueAt(swigCPtr, this, index);
  }

  public long getStringValueAsTimestamp() {
    return ATKCoreJNI.Json_getStringValueAsTimestamp(swigCPtr, this);
  }

  public long getIntegerValue() {
    return ATKCoreJNI.Json_getIntegerValue(swigCPtr, this);
  }

  /**
   * The path string is interpreted natively; the returned wrapper is owned separately from this
   * Json.
   */
  public Json getValueForPath(String path) {
    return new Json(ATKCoreJNI.Json_getValueForPath(swigCPtr, this, path.getBytes()), true);
  }

  public void setValueForPath(String path, Json value) {
    ATKCoreJNI.Json_setValueForPath(swigCPtr, this, path.getBytes(), Json.getCPtr(value), value);
  }

  public void removeValueForPath(String path) {
    ATKCoreJNI.Json_removeValueForPath(swigCPtr, this, path.getBytes());
  }

  public String getStringValueForPath(String path) {
    return new String(ATKCoreJNI.Json_getStringValueForPath(swigCPtr, this, path.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Both path and value are encoded with the default charset, unlike the UTF-8 decoding in
   * getStringValueForPath.
   */
  public void setStringValueForPath(String path, String value) {
    ATKCoreJNI.Json_setStringValueForPath(swigCPtr, this, path.getBytes(), value.getBytes());
  }

  public double getNumberValueForPath(String path) {
    return ATKCoreJNI.Json_getNumberValueForPath(swigCPtr, this, path.getBytes());
  }

  public void setNumberValueForPath(String path, double value) {
    ATKCoreJNI.Json_setNumberValueForPath(swigCPtr, this, path.getBytes(), value);
  }

  public boolean getBooleanValueForPath(String path) {
    return ATKCoreJNI.Json_getBooleanValueForPath(swigCPtr, this, path.getBytes());
  }

  public void setBooleanValueForPath(String path, boolean value) {
    ATKCoreJNI.Json_setBooleanValueForPath(swigCPtr, this, path.getBytes(), value);
  }

  public long getIntegerValueForPath(String path) {
    return ATKCoreJNI.Json_getIntegerValueForPath(swigCPtr, this, path.getBytes());
  }

  public void setIntegerValueForPath(String path, long value) {
    ATKCoreJNI.Json_setIntegerValueForPath(swigCPtr, this, path.getBytes(), value);
  }

  /**
   * The variants ending in 2 pass a defaultValue through to the native lookup; here defaultValue
   * must be non-null because getBytes is called on it.
   */
  public String getStringValueForPath2(String path, String defaultValue) {
    return new String(ATKCoreJNI.Json_getStringValueForPath2(swigCPtr, this, path.getBytes(), defaultValue.getBytes()), StandardCharsets.UTF_8);
  }

  public double getNumberValueForPath2(String path, double defaultValue) {
    return ATKCoreJNI.Json_getNumberValueForPath2(swigCPtr, this, path.getBytes(), defaultValue);
  }

  public boolean getBooleanValueForPath2(String path, boolean defaultValue) {
    return ATKCoreJNI.Json_getBooleanValueForPath2(swigCPtr, this, path.getBytes(), defaultValue);
  }

  public long getIntegerValueForPath2(String path, long defaultValue) {
    return ATKCoreJNI.Json_getIntegerValueForPath2(swigCPtr, this, path.getBytes(), defaultValue);
  }

  /**
   * Takes a Json, so it overloads rather than overrides Object.equals; equals(Object) and
   * hash-based collections still compare identity. A null argument is passed as address 0.
   */
  public boolean equals(Json json) {
    return ATKCoreJNI.Json_equals(swigCPtr, this, Json.getCPtr(json), json);
  }

  public static Json createNull() {
    return new Json(ATKCoreJNI.Json_createNull(), true);
  }

  /**
   * A null value throws NullPointerException before the native call.
   */
  public static Json createString(String value) {
    return new Json(ATKCoreJNI.Json_createString(value.getBytes()), true);
  }

  public static Json createNumber(double value) {
    return new Json(ATKCoreJNI.Json_createNumber(value), true);
  }

  public static Json createBoolean(boolean value) {
    return new Json(ATKCoreJNI.Json_createBoolean(value), true);
  }

  public static Json createObject() {
    return new Json(ATKCoreJNI.Json_createObject(), true);
  }

  public static Json createArray() {
    return new Json(ATKCoreJNI.Json_createArray(), true);
  }

  /**
   * The source text is encoded with the platform default charset before native parsing.
   */
  public static Json parse(String source) {
    return new Json(ATKCoreJNI.Json_parse(source.getBytes()), true);
  }

  public static Json createStringFromTimestamp(long timestamp) {
    return new Json(ATKCoreJNI.Json_createStringFromTimestamp(timestamp), true);
  }

  public static Json createInteger(long value) {
    return new Json(ATKCoreJNI.Json_createInteger(value), true);
  }

  public static Json generateUUID() {
    return new Json(ATKCoreJNI.Json_generateUUID(), true);
  }

  /**
   * A null copiedJson is passed as address 0; the new wrapper owns the record it receives.
   */
  public Json(Json copiedJson) {
    this(ATKCoreJNI.new_Json(Json.getCPtr(copiedJson), copiedJson), true);
  }

}
