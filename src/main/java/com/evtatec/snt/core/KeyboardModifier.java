/*
 * Bit flags for modifier keys, one bit each for SHIFT (1), CONTROL (2), ALT (4) and SYSTEM (8),
 * with NONE as 0 and ALL as 15.
 */
package com.evtatec.snt.core;

public enum KeyboardModifier {
  NONE(0),
  SHIFT(1 << 0),
  CONTROL(1 << 1),
  ALT(1 << 2),
  SYSTEM(1 << 3),
  ALL(1 << 0 | 1 << 1 | 1 << 2 | 1 << 3);

  public final int swigValue() {
    return swigValue;
  }

  public static KeyboardModifier swigToEnum(int swigValue) {
    KeyboardModifier[] swigValues = KeyboardModifier.class.getEnumConstants();
    // Values stop matching ordinals after CONTROL: an input of 4 hits index 4 (SYSTEM, 8), fails
    // the check, and is then found as ALT by the scan. Combined masks other than 15, such as 3 for
    // SHIFT plus CONTROL, match no constant and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KeyboardModifier swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KeyboardModifier.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KeyboardModifier() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KeyboardModifier(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KeyboardModifier(KeyboardModifier swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
