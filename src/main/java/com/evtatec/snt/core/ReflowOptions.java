/*
 * Wraps a native options object that exposes one stacking flag through NeboEngineJNI. An instance
 * built with the no-argument constructor owns the object and frees it in delete().
 */
package com.evtatec.snt.core;

public class ReflowOptions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ReflowOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ReflowOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A second call finds swigCPtr at zero and does nothing. A non-owning wrapper only forgets its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ReflowOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEnableStacking(boolean value) {
    NeboEngineJNI.ReflowOptions_enableStacking_set(swigCPtr, this, value);
  }

  public boolean getEnableStacking() {
    return NeboEngineJNI.ReflowOptions_enableStacking_get(swigCPtr, this);
  }

  public ReflowOptions() {
    this(NeboEngineJNI.new_ReflowOptions(), true);
  }

}
