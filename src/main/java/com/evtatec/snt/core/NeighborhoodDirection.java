/*
 * Gives each direction an int code for use across the native boundary, and swigToEnum turns a code
 * back into its constant. Constants declared without arguments take consecutive codes from the
 * counter in SwigNext, so UNDEFINED is 0, HORIZONTAL 1, VERTICAL 2 and ALL 3.
 */
package com.evtatec.snt.core;

public enum NeighborhoodDirection {
  UNDEFINED,
  HORIZONTAL,
  VERTICAL,
  ALL;

  public final int swigValue() {
    return swigValue;
  }

  public static NeighborhoodDirection swigToEnum(int swigValue) {
    NeighborhoodDirection[] swigValues = NeighborhoodDirection.class.getEnumConstants();
    // When a code equals its constant's position the array lookup answers at once, e.g. 2 gives
    // VERTICAL. Otherwise a linear scan runs, and a code such as 4 or -1 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NeighborhoodDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NeighborhoodDirection.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private NeighborhoodDirection() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NeighborhoodDirection(int swigValue) {
    this.swigValue = swigValue;
    // Restarts the counter after an explicit code, so a later constant without arguments continues
    // from code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NeighborhoodDirection(NeighborhoodDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
