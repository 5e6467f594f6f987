/*
 * Java handle to a native interval of two floats, a begin and an end, each read and written
 * through JNI calls on the stored native pointer. Objects made by the public no-argument or
 * two-float constructors own their native object and free it in delete, which finalize also calls.
 */
package com.evtatec.atk.text;

public class FloatInterval {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; the pointer-taking constructor lets a caller pass
   * false for a native object owned elsewhere.
   */
  protected transient boolean swigCMemOwn;
  
  public FloatInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(FloatInterval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Clears the flag before freeing and zeroes the pointer, so an explicit delete followed by
   * finalize frees the native object once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_FloatInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setBegin(float value) {
    ATKTextJNI.FloatInterval_begin_set(swigCPtr, this, value);
  }
  
  public float getBegin() {
    return ATKTextJNI.FloatInterval_begin_get(swigCPtr, this);
  }
  
  public void setEnd(float value) {
    ATKTextJNI.FloatInterval_end_set(swigCPtr, this, value);
  }
  
  public float getEnd() {
    return ATKTextJNI.FloatInterval_end_get(swigCPtr, this);
  }
  
  public FloatInterval() {
    this(ATKTextJNI.new_FloatInterval__SWIG_0(), true);
  }
  
  public FloatInterval(float begin, float end) {
    this(ATKTextJNI.new_FloatInterval__SWIG_1(begin, end), true);
  }
  
}
