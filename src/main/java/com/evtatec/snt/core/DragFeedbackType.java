/*
 * Lists the drag feedback kinds and maps each one to the integer that native code uses. No values
 * are given explicitly, so they number 0 to 3, from NONE to SWAP, matching their ordinals.
 */
package com.evtatec.snt.core;

public enum DragFeedbackType {
  NONE,
  FULL_SIZE,
  INSERT,
  SWAP;

  public final int swigValue() {
    return swigValue;
  }

  public static DragFeedbackType swigToEnum(int swigValue) {
    DragFeedbackType[] swigValues = DragFeedbackType.class.getEnumConstants();
    // Fast path: when a value equals its ordinal, as every value does here, the array index finds
    // the constant directly. Otherwise the method scans the constants and throws if none matches.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DragFeedbackType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DragFeedbackType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DragFeedbackType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DragFeedbackType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DragFeedbackType(DragFeedbackType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor cannot read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
