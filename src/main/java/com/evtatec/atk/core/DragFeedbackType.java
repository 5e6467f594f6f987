/*
 * Maps drag feedback kinds to native int codes. The constants take these codes in declaration
 * order, starting from 0.
 */
package com.evtatec.atk.core;

public enum DragFeedbackType {
  NONE,
  FULL_SIZE,
  INSERT,
  SWAP;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Since codes equal ordinals, code 3 returns SWAP through the array lookup. Negative codes, or
   * codes of 4 or more, throw IllegalArgumentException.
   */
  public static DragFeedbackType swigToEnum(int swigValue) {
    DragFeedbackType[] swigValues = DragFeedbackType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DragFeedbackType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DragFeedbackType.class + " with value " + swigValue);
  }

  /**
   * Every constant here uses this constructor. NONE takes 0 and leaves the counter at 1, then
   * FULL_SIZE takes 1, and so on up to SWAP at 3.
   */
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

  private static class SwigNext {
    private static int next = 0;
  }
}
