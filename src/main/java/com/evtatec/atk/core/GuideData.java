/*
 * Wraps a guide built from either a vertical or a horizontal line set, optionally with a purpose.
 * Type and purpose come back from the native side as integer codes. swigToEnum turns each code
 * into an enum constant and throws IllegalArgumentException for an unknown code. Both line-set
 * getters return new owned wrappers.
 */
package com.evtatec.atk.core;

/**
* Models a guide item.
*/
public class GuideData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuideData(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuideData obj)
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
        ATKCoreJNI.delete_GuideData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GuideType getType() {
    // The integer code is converted by GuideType.swigToEnum.
    return GuideType.swigToEnum(ATKCoreJNI.GuideData_type_get(swigCPtr, this));
  }

  public GuidePurpose getPurpose() {
    return GuidePurpose.swigToEnum(ATKCoreJNI.GuideData_purpose_get(swigCPtr, this));
  }

  public GuideData(VerticalLineSet lines) {
    this(ATKCoreJNI.new_GuideData__SWIG_0(VerticalLineSet.getCPtr(lines), lines), true);
  }

  /**
   * A null purpose throws NullPointerException from swigValue() before any native call.
   */
  public GuideData(VerticalLineSet lines, GuidePurpose purpose) {
    this(ATKCoreJNI.new_GuideData__SWIG_1(VerticalLineSet.getCPtr(lines), lines, purpose.swigValue()), true);
  }

  public GuideData(HorizontalLineSet lines) {
    this(ATKCoreJNI.new_GuideData__SWIG_2(HorizontalLineSet.getCPtr(lines), lines), true);
  }

  public GuideData(HorizontalLineSet lines, GuidePurpose purpose) {
    this(ATKCoreJNI.new_GuideData__SWIG_3(HorizontalLineSet.getCPtr(lines), lines, purpose.swigValue()), true);
  }

  /**
   * No Java-side check ties this getter to the value of getType.
   */
  public VerticalLineSet getVerticalLineSet() {
    return new VerticalLineSet(ATKCoreJNI.GuideData_getVerticalLineSet(swigCPtr, this), true);
  }

  public HorizontalLineSet getHorizontalLineSet() {
    return new HorizontalLineSet(ATKCoreJNI.GuideData_getHorizontalLineSet(swigCPtr, this), true);
  }

}
