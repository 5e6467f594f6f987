/*
 * Maps five guide positioning modes to the int codes 0 to 4 and back. swigValue() gives a
 * constant's code, and swigToEnum turns a code received as an int back into its constant.
 */
package com.evtatec.atk.core;

public enum GuidePositioningType {
  ABSOLUTE_POSITION(0),
  RELATIVE_TO_TOP(1),
  RELATIVE_TO_BOTTOM(2),
  RELATIVE_TO_LEFT(3),
  RELATIVE_TO_RIGHT(4);

  public final int swigValue() {
    return swigValue;
  }

  public static GuidePositioningType swigToEnum(int swigValue) {
    GuidePositioningType[] swigValues = GuidePositioningType.class.getEnumConstants();
    // When the codes match the declaration order, the code indexes the array directly, so 3 gives
    // RELATIVE_TO_LEFT. Otherwise the loop checks every constant, and a code with no match, such
    // as 7 or -1, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GuidePositioningType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GuidePositioningType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GuidePositioningType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GuidePositioningType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GuidePositioningType(GuidePositioningType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
