/*
 * Wraps a native input character record to which scored alternates are added. It uses the same
 * address and ownership scheme as the other wrappers, and clear and addAlternate act only on the
 * native side.
 */
package com.evtatec.atk.core;

public class InputCharacter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public InputCharacter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InputCharacter obj) {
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
        ATKCoreJNI.delete_InputCharacter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void clear() {
    ATKCoreJNI.InputCharacter_clear(swigCPtr, this);
  }

  /**
   * Encodes with getBytes(), the platform default charset, not the explicit UTF-8 that InkStyle
   * uses; a null string throws NullPointerException before the native call.
   */
  public void addAlternate(String utf8CodePoints, float score) {
    ATKCoreJNI.InputCharacter_addAlternate(swigCPtr, this, utf8CodePoints.getBytes(), score);
  }

  public InputCharacter() {
    this(ATKCoreJNI.new_InputCharacter__SWIG_0(), true);
  }

  /**
   * Copy constructor: a null source is passed as address 0, and the new record belongs to the new
   * wrapper.
   */
  public InputCharacter(InputCharacter inputCharacter) {
    this(ATKCoreJNI.new_InputCharacter__SWIG_1(InputCharacter.getCPtr(inputCharacter), inputCharacter), true);
  }

}
