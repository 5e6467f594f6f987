/*
 * Maps the integer codes of gesture outcomes to constants. Every constant here uses the
 * no-argument constructor, so codes run from 0 to 5 in declaration order.
 */
package com.evtatec.snt.core;

public enum GestureResult {
  APPLIED,
  NOTHING_TO_MOVE,
  NO_WORDS_TO_JOIN,
  MULTIPLE_MERGE_UNAUTHORIZED,
  CANNOT_MOVE_ABOVE_FIRSTLINE,
  BOX_ON_RIGTH;

  public final int swigValue() {
    return swigValue;
  }

  public static GestureResult swigToEnum(int swigValue) {
    GestureResult[] swigValues = GestureResult.class.getEnumConstants();
    // The fast path trusts the array index when the constant there carries the same code, so 3
    // yields MULTIPLE_MERGE_UNAUTHORIZED. Otherwise it scans, and 6 or -1 end in the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GestureResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GestureResult.class + " with value " + swigValue);
  }

  private GestureResult() {
    this.swigValue = SwigNext.next++;
  }

  private GestureResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GestureResult(GestureResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
