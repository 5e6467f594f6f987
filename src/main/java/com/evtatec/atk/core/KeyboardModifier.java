/*
 * Defines bit flags for the modifier keys passed to native code: SHIFT 1, CONTROL 2, ALT 4, SYSTEM
 * 8, with NONE 0 and ALL their OR, 15.
 */
package com.evtatec.atk.core;

public enum KeyboardModifier {
  NONE(0), 
  SHIFT(1 << 0), 
  CONTROL(1 << 1), 
  ALT(1 << 2), 
  SYSTEM(1 << 3), 
  ALL(SHIFT.swigValue() | CONTROL.swigValue() | ALT.swigValue() | SYSTEM.swigValue());

  public final int swigValue() {
    return swigValue;
  }

  public static KeyboardModifier swigToEnum(int swigValue) {
    KeyboardModifier[] swigValues = KeyboardModifier.class.getEnumConstants();
    // Only codes 0, 1 and 2 pass this ordinal fast path; 4 is found by the scan, while a
    // combination like 3 (SHIFT|CONTROL) matches no constant and throws.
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
