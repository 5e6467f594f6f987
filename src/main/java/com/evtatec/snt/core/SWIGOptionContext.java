/*
 * Wraps a native option context, built with or without an export flag, that accepts string
 * key/value properties. An instance made through either public constructor owns its native memory
 * and frees it in delete().
 */
package com.evtatec.snt.core;

public class SWIGOptionContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SWIGOptionContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGOptionContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGOptionContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGOptionContext(boolean isExport) {
    this(NeboEngineJNI.new_SWIGOptionContext__SWIG_0(isExport), true);
  }

  public SWIGOptionContext() {
    this(NeboEngineJNI.new_SWIGOptionContext__SWIG_1(), true);
  }

  public void setProperty(String key, String value) {
    // Key and value are encoded with the platform default charset. A null key or value throws
    // NullPointerException before the native call.
    NeboEngineJNI.SWIGOptionContext_setProperty(swigCPtr, this, key.getBytes(), value.getBytes());
  }

}
