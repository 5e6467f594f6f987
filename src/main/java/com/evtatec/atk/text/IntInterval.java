/*
 * Java handle to a native interval of two ints, a begin and an end, each read and written through
 * JNI calls on the stored native pointer. Objects made by the public no-argument or two-int
 * constructors own their native object and free it in delete, which finalize also calls.
 */
package com.evtatec.atk.text;

public class IntInterval {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; the pointer-taking constructor lets a caller pass
   * false for a native object owned elsewhere.
   */
  protected transient boolean swigCMemOwn;
  
  public IntInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IntInterval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Clears the flag before freeing and zeroes the pointer, so a later finalize after an explicit
   * delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_IntInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setBegin(int value) {
    ATKTextJNI.IntInterval_begin_set(swigCPtr, this, value);
  }
  
  public int getBegin() {
    return ATKTextJNI.IntInterval_begin_get(swigCPtr, this);
  }
  
  public void setEnd(int value) {
    ATKTextJNI.IntInterval_end_set(swigCPtr, this, value);
  }
  
  public int getEnd() {
    return ATKTextJNI.IntInterval_end_get(swigCPtr, this);
  }
  
  public IntInterval() {
    this(ATKTextJNI.new_IntInterval__SWIG_0(), true);
  }
  
  public IntInterval(int begin, int end) {
    this(ATKTextJNI.new_IntInterval__SWIG_1(begin, end), true);
  }
  
}
