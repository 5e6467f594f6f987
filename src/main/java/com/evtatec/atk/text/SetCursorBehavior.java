/*
 * Two modes numbered implicitly from SwigNext.next: AT_TAP_LOCATION is 0 and AT_WORD_BOUNDARY is
 * 1.
 */
package com.evtatec.atk.text;

public enum SetCursorBehavior {
  AT_TAP_LOCATION,
  AT_WORD_BOUNDARY;

  public final int swigValue() {
    return swigValue;
  }

  public static SetCursorBehavior swigToEnum(int swigValue) {
    SetCursorBehavior[] swigValues = SetCursorBehavior.class.getEnumConstants();
    // Because each value equals its position, the index check answers 0 and 1 at once; any other
    // value fails both checks and throws IllegalArgumentException.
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
