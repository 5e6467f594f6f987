/*
 * Maps the three tool states to the integers used by native code, and maps those integers back.
 * The no-argument constructor numbers the constants from a counter, so Unselected, Selected and
 * Paused get 0, 1 and 2.
 */
package com.evtatec.snt.core;

public enum ToolState {
  Unselected,
  Selected,
  Paused;

  public final int swigValue() {
    return swigValue;
  }

  public static ToolState swigToEnum(int swigValue) {
    ToolState[] swigValues = ToolState.class.getEnumConstants();
    // When the value equals a constant's position, as 0 to 2 do here, the constant is returned
    // without a scan. Any other value, such as 3 or -1, falls to a linear scan and then to
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ToolState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ToolState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ToolState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ToolState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ToolState(ToolState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
