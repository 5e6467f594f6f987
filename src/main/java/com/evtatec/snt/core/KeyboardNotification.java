/*
 * Bit flags for which keyboard state changed: TEXT is 1, RANGE is 2 and POSITION is 4, with NONE
 * as 0 and ALL as 7.
 */
package com.evtatec.snt.core;

public enum KeyboardNotification {
  NONE(0),
  TEXT(1 << 0),
  RANGE(1 << 1),
  POSITION(1 << 2),
  ALL(1 << 0 | 1 << 1 | 1 << 2);

  public final int swigValue() {
    return swigValue;
  }

  public static KeyboardNotification swigToEnum(int swigValue) {
    KeyboardNotification[] swigValues = KeyboardNotification.class.getEnumConstants();
    // Inputs 0 to 2 match by index. An input of 4 lands on ALL's slot (7), so POSITION comes from
    // the scan, and 7 is past the array's end, so the scan finds ALL. Masks such as 3 match
    // nothing and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KeyboardNotification swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KeyboardNotification.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KeyboardNotification() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KeyboardNotification(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KeyboardNotification(KeyboardNotification swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
