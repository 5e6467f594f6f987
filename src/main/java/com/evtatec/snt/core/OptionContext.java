/*
 * Wraps a native options object held as a long pointer. Its reflow options and three boolean flags
 * are read and written by passing that pointer and this wrapper to NeboEngineJNI. The no-argument
 * constructor creates the native object and marks it as owned. delete, which finalize also calls,
 * frees the object only when it is owned and then sets the pointer to 0, so later delete calls do
 * nothing.
 */
package com.evtatec.snt.core;

public class OptionContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OptionContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OptionContext obj) {
    // A null wrapper yields pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so a second delete or a later finalize
        // never frees the same memory again.
        swigCMemOwn = false;
        NeboEngineJNI.delete_OptionContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setReflowOptions(ReflowOptions value) {
    // Both the raw pointer of value and the value object itself are passed, so the native side
    // gets the pointer and the Java object.
    NeboEngineJNI.OptionContext_reflowOptions_set(swigCPtr, this, ReflowOptions.getCPtr(value), value);
  }

  public ReflowOptions getReflowOptions() {
    long cPtr = NeboEngineJNI.OptionContext_reflowOptions_get(swigCPtr, this);
    // A 0 pointer becomes null. Otherwise the wrapper is created as non-owning, so its delete
    // never frees memory that this object holds.
    return (cPtr == 0) ? null : new ReflowOptions(cPtr, false);
  }

  public void setSquashPDF(boolean value) {
    NeboEngineJNI.OptionContext_squashPDF_set(swigCPtr, this, value);
  }

  public boolean getSquashPDF() {
    return NeboEngineJNI.OptionContext_squashPDF_get(swigCPtr, this);
  }

  public void setReadOnly(boolean value) {
    NeboEngineJNI.OptionContext_readOnly_set(swigCPtr, this, value);
  }

  public boolean getReadOnly() {
    return NeboEngineJNI.OptionContext_readOnly_get(swigCPtr, this);
  }

  public void setForceDisableActivePen(boolean value) {
    NeboEngineJNI.OptionContext_forceDisableActivePen_set(swigCPtr, this, value);
  }

  public boolean getForceDisableActivePen() {
    return NeboEngineJNI.OptionContext_forceDisableActivePen_get(swigCPtr, this);
  }

  public OptionContext() {
    this(NeboEngineJNI.new_OptionContext(), true);
  }

}
