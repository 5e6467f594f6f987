/*
 * Wraps a native metadata record holding a string key, a string value and a long timestamp, each
 * read and written through the native bridge. Strings travel as bytes and come back decoded as
 * UTF-8. A record can be created empty or filled in a single constructor call, and either way this
 * wrapper owns it.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class MetadataInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MetadataInfo(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MetadataInfo obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record at most once; a wrapper that does not own it only zeroes its pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_MetadataInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setKey(String value) {
    NeboDMSJNI.MetadataInfo_key_set(swigCPtr, this, value.getBytes());
  }

  public String getKey() {
    return new String(NeboDMSJNI.MetadataInfo_key_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setValue(String value) {
    NeboDMSJNI.MetadataInfo_value_set(swigCPtr, this, value.getBytes());
  }

  public String getValue() {
    return new String(NeboDMSJNI.MetadataInfo_value_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setTimestamp(long value) {
    NeboDMSJNI.MetadataInfo_timestamp_set(swigCPtr, this, value);
  }

  public long getTimestamp() {
    return NeboDMSJNI.MetadataInfo_timestamp_get(swigCPtr, this);
  }

  public MetadataInfo() {
    this(NeboDMSJNI.new_MetadataInfo__SWIG_0(), true);
  }

  /**
   * A null key or value throws NullPointerException while the arguments are converted, before any
   * native record exists, so nothing is left to free.
   */
  public MetadataInfo(String key, String value, long timestamp) {
    this(NeboDMSJNI.new_MetadataInfo__SWIG_1(key.getBytes(), value.getBytes(), timestamp), true);
  }

}
