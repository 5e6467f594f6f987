/*
 * Holds a native transaction object built around an IKeyboardListener. Because close() delegates
 * to delete(), a try-with-resources block frees the native object as soon as the block ends
 * instead of waiting for finalization.
 */
package com.evtatec.atk.text;

public class KeyboardListenerTransaction implements AutoCloseable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KeyboardListenerTransaction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KeyboardListenerTransaction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_KeyboardListenerTransaction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void close() {
    delete();
  }

  /**
   * Both constructors mark the new native object as owned, so this wrapper is the one that frees
   * it.
   */
  public KeyboardListenerTransaction(IKeyboardListener keyboardListener) {
    this(ATKTextJNI.new_KeyboardListenerTransaction__SWIG_0(keyboardListener), true);
  }

  public KeyboardListenerTransaction(KeyboardListenerTransaction other) {
    // If other was already deleted its address is 0, and that 0 is what native code receives.
    this(ATKTextJNI.new_KeyboardListenerTransaction__SWIG_1(KeyboardListenerTransaction.getCPtr(other), other), true);
  }

}
