/*
 * Notification kinds as bit flags: TEXT 1, RANGE 2, POSITION 4 and VISIBILITY 8, with ALL 15 as
 * their union and NONE 0 as the empty set.
 */
package com.evtatec.atk.text;

public enum KeyboardNotification {
  NONE(0),
  TEXT(1),
  RANGE(2),
  POSITION(4),
  VISIBILITY(8),
  ALL(15);

  public final int swigValue() {
    return swigValue;
  }

  public static KeyboardNotification swigToEnum(int swigValue) {
    KeyboardNotification[] swigValues = KeyboardNotification.class.getEnumConstants();
    // Values 0 to 2 match their positions and return directly; 4 lands on VISIBILITY at index 4,
    // mismatches, and the scan returns POSITION. A combined mask such as 3 matches no constant and
    // throws IllegalArgumentException.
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
