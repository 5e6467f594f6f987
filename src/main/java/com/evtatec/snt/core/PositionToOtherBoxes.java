/*
 * Lists how a box lies relative to other boxes, and gives each constant an int code for passing to
 * native code. Every constant uses the no-argument constructor, so the SwigNext counter assigns
 * codes 0 to 6 in declaration order.
 */
package com.evtatec.snt.core;

public enum PositionToOtherBoxes {
  ISOLATED,
  OVER_BOX,
  CLOSE_TO_BOX,
  CLOSE_TO_BOXES,
  VERTICALLY_BETWEEN_BOXES,
  HORIZONTALLY_BETWEEN_BOXES,
  VERTICALLY_AND_HORIZONTALLY_BETWEEN_BOXES;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the constant at index swigValue first, which succeeds when codes equal ordinals, as they
   * do here. Otherwise it scans all constants, and an unknown code such as 7 or -1 throws
   * IllegalArgumentException.
   */
  public static PositionToOtherBoxes swigToEnum(int swigValue) {
    PositionToOtherBoxes[] swigValues = PositionToOtherBoxes.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PositionToOtherBoxes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PositionToOtherBoxes.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PositionToOtherBoxes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PositionToOtherBoxes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PositionToOtherBoxes(PositionToOtherBoxes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read a non-constant
   * static field of its own enum.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
