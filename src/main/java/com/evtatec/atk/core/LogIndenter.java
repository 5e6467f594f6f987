/*
 * Creates a native object from a Logger, plus an int indent in one constructor, and owns it, so
 * that delete or finalization frees it; no other operation is available on it from Java.
 */
package com.evtatec.atk.core;

public class LogIndenter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LogIndenter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LogIndenter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LogIndenter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LogIndenter(Logger logger, int indent) {
    // Both the Logger's address and the Logger itself are passed; a null logger passes address 0.
    this(ATKCoreJNI.new_LogIndenter__SWIG_0(Logger.getCPtr(logger), logger, indent), true);
  }

  public LogIndenter(Logger logger) {
    this(ATKCoreJNI.new_LogIndenter__SWIG_1(Logger.getCPtr(logger), logger), true);
  }

}
