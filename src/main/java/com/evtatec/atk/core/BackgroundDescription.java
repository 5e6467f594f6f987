/*
 * Java handle to a native background description that holds a pattern and two float values, dx and
 * dy. Each accessor passes the stored native address to ATKCoreJNI, which reads or writes the
 * native field. The no-argument constructor allocates a native instance this handle owns. delete,
 * which finalize also calls, frees that memory only when it is owned.
 */
package com.evtatec.atk.core;

public class BackgroundDescription {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BackgroundDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BackgroundDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed, so a second call, such
   * as the one from finalize, does nothing; a borrowed address is dropped without being freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_BackgroundDescription(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPattern(BackgroundPattern value) {
    // The pattern is sent as its integer value, so a null pattern throws NullPointerException
    // before the native call.
    ATKCoreJNI.BackgroundDescription_pattern_set(swigCPtr, this, value.swigValue());
  }

  public BackgroundPattern getPattern() {
    // swigToEnum throws IllegalArgumentException if the native code matches no constant.
    return BackgroundPattern.swigToEnum(ATKCoreJNI.BackgroundDescription_pattern_get(swigCPtr, this));
  }

  public void setDy(float value) {
    ATKCoreJNI.BackgroundDescription_dy_set(swigCPtr, this, value);
  }

  public float getDy() {
    return ATKCoreJNI.BackgroundDescription_dy_get(swigCPtr, this);
  }

  public void setDx(float value) {
    ATKCoreJNI.BackgroundDescription_dx_set(swigCPtr, this, value);
  }

  public float getDx() {
    return ATKCoreJNI.BackgroundDescription_dx_get(swigCPtr, this);
  }

  public BackgroundDescription() {
    this(ATKCoreJNI.new_BackgroundDescription(), true);
  }

}
