/*
 * Maps native button codes 0 to 3 to constants. Each explicit code equals the constant's ordinal,
 * so swigToEnum finds any valid code on its direct index check. A code outside 0 to 3 fails both
 * checks and throws IllegalArgumentException.
 */
package com.evtatec.atk.core;

public enum ButtonType {
  UNDEFINED(0),
  PRIMARY(1),
  SECONDARY(2),
  TERTIARY(3);

  public final int swigValue() {
    return swigValue;
  }

  public static ButtonType swigToEnum(int swigValue) {
    ButtonType[] swigValues = ButtonType.class.getEnumConstants();
    // For example, 2 passes the bounds test, and swigValues[2] is SECONDARY with code 2.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ButtonType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ButtonType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ButtonType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ButtonType(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter past this code so a later constant without an explicit code would get the
    // next integer.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ButtonType(ButtonType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
