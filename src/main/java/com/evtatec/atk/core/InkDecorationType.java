/*
 * Lists ink decoration kinds, none or an arrow head, with codes 0 and 1. swigValue gives a
 * constant's code, and swigToEnum finds the constant for a code or throws.
 */
package com.evtatec.atk.core;

public enum InkDecorationType {
  NONE(0),
  ARROW_HEAD(1);

  public final int swigValue() {
    return swigValue;
  }

  public static InkDecorationType swigToEnum(int swigValue) {
    InkDecorationType[] swigValues = InkDecorationType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InkDecorationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + InkDecorationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InkDecorationType() {
    // Would give a constant declared without a value the code after the previous one, so one
    // placed after ARROW_HEAD(1) would get 2. Both current constants pass their codes explicitly.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InkDecorationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InkDecorationType(InkDecorationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
