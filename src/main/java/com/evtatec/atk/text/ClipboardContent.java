/*
 * Maps native clipboard-content codes 0, 1, 2, 4 and 8 to constants, and swigToEnum converts a
 * code back.
 */
package com.evtatec.atk.text;

public enum ClipboardContent {
  EMPTY(0),
  TEXT(1),
  SHAPE(2),
  IMAGES(4),
  MATH(8);

  public final int swigValue() {
    return swigValue;
  }

  public static ClipboardContent swigToEnum(int swigValue) {
    ClipboardContent[] swigValues = ClipboardContent.class.getEnumConstants();
    // This is the fast path when the ordinal equals the code. Code 2 returns SHAPE directly, but
    // code 4 hits index 4 (MATH, code 8), so IMAGES is found by the scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ClipboardContent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // A code with no constant, such as 3, throws IllegalArgumentException.
    throw new IllegalArgumentException("No enum " + ClipboardContent.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private static class SwigNext {
    private static int next = 0;
  }

  private final int swigValue;

  ClipboardContent() {
    swigValue = SwigNext.next++;
  }

  /**
   * Sets next to one past this code, so a later constant without a code would follow it.
   */
  ClipboardContent(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  ClipboardContent(ClipboardContent swigEnum) {
    swigValue = swigEnum.swigValue;
    SwigNext.next = swigValue+1;
  }

}
