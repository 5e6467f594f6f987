/*
 * Lists neighbor directions with native int codes, and converts a code back to its constant with
 * swigToEnum.
 */
package com.evtatec.atk.core;

/** Prioritized neighborhood order. */
public enum NeighborhoodDirection {
  /** Neighbor is undefined. */
  UNDEFINED(0),
  /** Only use neighbor horizontally. */
  HORIZONTAL,
  /** Only use neighbor vertically. */
  VERTICAL,
  /** Use neighbor in both directions. */
  ALL;

  public final int swigValue() {
    return swigValue;
  }

  public static NeighborhoodDirection swigToEnum(int swigValue) {
    NeighborhoodDirection[] swigValues = NeighborhoodDirection.class.getEnumConstants();
    // Each code here equals its ordinal, so 0 to 3 resolve by index. Any other value misses the
    // scan and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NeighborhoodDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NeighborhoodDirection.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private NeighborhoodDirection() {
    // After UNDEFINED(0), the counter gives HORIZONTAL 1, VERTICAL 2 and ALL 3.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NeighborhoodDirection(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NeighborhoodDirection(NeighborhoodDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
