/*
 * Wraps a native reflow context held as a long pointer. Its reflow flag and two int pivot indices
 * are read and written through NeboEngineJNI, which receives the pointer and this wrapper. The
 * no-argument constructor creates the native object and owns it. delete, also run by finalize,
 * frees the object only when it is owned and then sets the pointer to 0, which makes a repeated
 * delete do nothing.
 */
package com.evtatec.snt.core;

public class TextBoxReflowContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextBoxReflowContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextBoxReflowContext obj) {
    // Gives pointer 0 for a null wrapper.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before freeing, so a later delete or finalize cannot free the same
        // native object a second time.
        swigCMemOwn = false;
        NeboEngineJNI.delete_TextBoxReflowContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setShouldReflow(boolean value) {
    NeboEngineJNI.TextBoxReflowContext_shouldReflow_set(swigCPtr, this, value);
  }

  public boolean getShouldReflow() {
    return NeboEngineJNI.TextBoxReflowContext_shouldReflow_get(swigCPtr, this);
  }

  public void setPivotIndex(int value) {
    // The value is handed to native code unchanged, and no range is checked on the Java side.
    NeboEngineJNI.TextBoxReflowContext_pivotIndex_set(swigCPtr, this, value);
  }

  public int getPivotIndex() {
    return NeboEngineJNI.TextBoxReflowContext_pivotIndex_get(swigCPtr, this);
  }

  public void setPivotIndexStop(int value) {
    // Like setPivotIndex, this passes the int straight through to native code without any
    // Java-side check.
    NeboEngineJNI.TextBoxReflowContext_pivotIndexStop_set(swigCPtr, this, value);
  }

  public int getPivotIndexStop() {
    return NeboEngineJNI.TextBoxReflowContext_pivotIndexStop_get(swigCPtr, this);
  }

  public TextBoxReflowContext() {
    this(NeboEngineJNI.new_TextBoxReflowContext(), true);
  }

}
