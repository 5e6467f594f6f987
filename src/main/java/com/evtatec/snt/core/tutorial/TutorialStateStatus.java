/*
 * Same coding scheme for the result of a tutorial state operation: error, no-op and success get
 * codes 0, 1 and 2, and swigToEnum turns a native result back into one of them.
 */
package com.evtatec.snt.core.tutorial;

public enum TutorialStateStatus {
  STATE_STATUS_ERROR,
  STATE_STATUS_NO_OP,
  STATE_STATUS_SUCCESS;

  public final int swigValue() {
    return swigValue;
  }

  public static TutorialStateStatus swigToEnum(int swigValue) {
    TutorialStateStatus[] swigValues = TutorialStateStatus.class.getEnumConstants();
    // A code of -1 fails the bounds check, matches nothing in the scan, and reaches the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TutorialStateStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TutorialStateStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TutorialStateStatus() {
    // Constants without arguments take the next counter value, starting at 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TutorialStateStatus(int swigValue) {
    this.swigValue = swigValue;
    // Later constants continue counting after an explicitly given code.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TutorialStateStatus(TutorialStateStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so enum constructors can update it, which they cannot do with an enum's own static
   * field.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
