/*
 * Maps native integer codes to pattern constants: NONE is fixed at 0, and GRID, LINES and DOTS
 * take 1, 2 and 3 from the running counter. swigToEnum converts a code back into its constant.
 */
package com.evtatec.atk.core;

public enum BackgroundPattern {
  NONE(0),
  GRID,
  LINES,
  DOTS;

  public final int swigValue() {
    return swigValue;
  }

  public static BackgroundPattern swigToEnum(int swigValue) {
    BackgroundPattern[] swigValues = BackgroundPattern.class.getEnumConstants();
    // Fast path: here every code equals its constant's ordinal, so code 2 gives swigValues[2],
    // LINES.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback scan for codes that are not ordinals; an unmatched code falls through to the
    // exception.
    for (BackgroundPattern swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BackgroundPattern.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BackgroundPattern() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BackgroundPattern(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BackgroundPattern(BackgroundPattern swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * An enum constructor cannot read the enum's own non-constant static fields, so the counter
   * lives in this nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
