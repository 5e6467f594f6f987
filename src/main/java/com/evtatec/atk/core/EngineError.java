/*
 * Runtime exception backed by a native error object that holds an int id and a message. Both are
 * read back through JNI, and toString combines them.
 */
package com.evtatec.atk.core;

public class EngineError extends java.lang.RuntimeException {
  private static final long serialVersionUID = -5804622651439172608L;
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * No message is given to RuntimeException here, so the text comes only from the overridden
   * getMessage.
   */
  public EngineError(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EngineError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native error only when owned, then zeroes the pointer so repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_EngineError(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String toString() {
    // The id is printed as unpadded lowercase hex, e.g. id 255 with message "m" gives
    // "com.evtatec.atk.core.EngineError: [0xff] m".
    return this.getClass().getName() + ": [0x" + Integer.toHexString(getErrorId()) + "] " + getMessage();
  }

  public EngineError(int errorId) {
    this(ATKCoreJNI.new_EngineError__SWIG_0(errorId), true);
  }

  public EngineError(int errorId, String errorMessage) {
    this(ATKCoreJNI.new_EngineError__SWIG_1(errorId, errorMessage), true);
  }

  /**
   * Overrides Throwable.getMessage, so toString and printed stack traces show the native message.
   */
  public String getMessage() {
    return ATKCoreJNI.EngineError_getMessage(swigCPtr, this);
  }

  public int getErrorId() {
    return ATKCoreJNI.EngineError_getErrorId(swigCPtr, this);
  }

}
