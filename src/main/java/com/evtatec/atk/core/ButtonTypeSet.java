/*
 * Bit-flag codes for sets of button types: PRIMARY 1, SECONDARY 2, TERTIARY 4, and ALL 7, which is
 * 1|2|4. swigToEnum accepts only these five codes, and a combination such as 3 throws
 * IllegalArgumentException.
 */
package com.evtatec.atk.core;

public enum ButtonTypeSet {
  NONE(0),
  PRIMARY(1),
  SECONDARY(2),
  TERTIARY(4),
  ALL(7);

  public final int swigValue() {
    return swigValue;
  }

  public static ButtonTypeSet swigToEnum(int swigValue) {
    ButtonTypeSet[] swigValues = ButtonTypeSet.class.getEnumConstants();
    // The index check is not enough once codes stop matching ordinals. For example, code 4 indexes
    // ALL, whose code is 7, so the lookup falls to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The scan then finds TERTIARY for code 4. For code 3, it finds nothing and throws.
    for (ButtonTypeSet swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ButtonTypeSet.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ButtonTypeSet() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ButtonTypeSet(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ButtonTypeSet(ButtonTypeSet swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
