/*
 * Axis constants with stable integer values used across the native boundary. X is fixed at 0, and
 * each constant with no explicit value takes the next number after the previous one, tracked in
 * SwigNext.
 */
package com.evtatec.atk.core;

public enum Axis {
  X(0),
  /**
   * Declared without a value, so it takes SwigNext.next, which X(0) set to 1.
   */
  Y;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the value as an array index, then searches linearly. For example, 1 returns Y from
   * the index check, while 5 fails both and throws IllegalArgumentException.
   */
  public static Axis swigToEnum(int swigValue) {
    Axis[] swigValues = Axis.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Axis swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Axis.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Axis() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Axis(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Axis(Axis swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum's constructors may not read its own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
