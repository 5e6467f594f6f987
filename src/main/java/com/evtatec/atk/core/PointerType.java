/*
 * Lists pointer kinds as constants whose native integers, 0 through 5, equal their ordinals, with
 * swigToEnum converting an integer back.
 */
package com.evtatec.atk.core;

public
enum PointerType {
  /**
   * No explicit values, so each constant takes the next counter value: UNDEFINED 0, MOUSE 1, and
   * so on up to TRIPLE_TOUCH 5.
   */
  UNDEFINED,
  MOUSE,
  PEN,
  TOUCH,
  DOUBLE_TOUCH,
  TRIPLE_TOUCH;

  public final int swigValue() {
    return swigValue;
  }

  public static
  PointerType swigToEnum(int swigValue) {
    PointerType[] swigValues = PointerType.class.getEnumConstants();
    // Because values equal ordinals, the direct index hits for every value from 0 to 5, so 3
    // returns TOUCH. Any other value, such as 6 or -1, finds no match in the loop and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PointerType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PointerType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PointerType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PointerType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PointerType(PointerType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
