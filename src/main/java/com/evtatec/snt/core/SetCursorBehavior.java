/*
 * Gives the two cursor placement behaviors the int codes 0 and 1 in declaration order, taken from
 * the SwigNext counter. swigToEnum maps those codes back, so 1 gives AT_WORD_BOUNDARY.
 */
package com.evtatec.snt.core;

public enum SetCursorBehavior {
  AT_TAP_LOCATION,
  AT_WORD_BOUNDARY;

  public final int swigValue() {
    return swigValue;
  }

  public static SetCursorBehavior swigToEnum(int swigValue) {
    SetCursorBehavior[] swigValues = SetCursorBehavior.class.getEnumConstants();
    // Codes 0 and 1 are found directly by position. Any other value, such as 2, passes through the
    // scan without a match and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SetCursorBehavior swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SetCursorBehavior.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SetCursorBehavior() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SetCursorBehavior(int swigValue) {
    this.swigValue = swigValue;
    // Restarts the counter after an explicit code so the next plain constant gets code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SetCursorBehavior(SetCursorBehavior swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
