/*
 * Wraps three positioning settings for a guide: the zero-indexed line, the line beginning and the
 * line end. Each setting is a GuidePositioningType stored natively as an integer code. Setters
 * pass swigValue(), and getters convert the code back with swigToEnum, which throws
 * IllegalArgumentException on an unknown code. delete releases the handle only if owned and then
 * zeroes it.
 */
package com.evtatec.atk.core;

/**
* Models specific positioning for a guide.
*/

public class GuidePositioning {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuidePositioning(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuidePositioning obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_GuidePositioning(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null value throws NullPointerException from swigValue() before the native call, and the same
   * applies to the other setters.
   */
  public void setZeroIndexedLine(GuidePositioningType value) {
    ATKCoreJNI.GuidePositioning_zeroIndexedLine_set(swigCPtr, this, value.swigValue());
  }

  public GuidePositioningType getZeroIndexedLine() {
    // The code read back must match a GuidePositioningType constant, or IllegalArgumentException
    // is thrown.
    return GuidePositioningType.swigToEnum(ATKCoreJNI.GuidePositioning_zeroIndexedLine_get(swigCPtr, this));
  }

  public void setLineBeginning(GuidePositioningType value) {
    ATKCoreJNI.GuidePositioning_lineBeginning_set(swigCPtr, this, value.swigValue());
  }

  public GuidePositioningType getLineBeginning() {
    return GuidePositioningType.swigToEnum(ATKCoreJNI.GuidePositioning_lineBeginning_get(swigCPtr, this));
  }

  public void setLineEnd(GuidePositioningType value) {
    ATKCoreJNI.GuidePositioning_lineEnd_set(swigCPtr, this, value.swigValue());
  }

  public GuidePositioningType getLineEnd() {
    return GuidePositioningType.swigToEnum(ATKCoreJNI.GuidePositioning_lineEnd_get(swigCPtr, this));
  }

  /**
   * The new positioning object owns its handle.
   */
  public GuidePositioning() {
    this(ATKCoreJNI.new_GuidePositioning(), true);
  }

}
