/*
 * Lists the states of a pending stroke, each with an int code that crosses to native code. Every
 * constant uses the no-argument constructor, so the codes count up from 0 in declaration order,
 * from ACQUIRING = 0 to IN_DOCUMENT = 4.
 */
package com.evtatec.atk.core;

public enum PendingStrokeState {
  ACQUIRING,
  CAPTURED,
  CANCELED,
  DETACHED,
  IN_DOCUMENT;

  public final int swigValue() {
    return swigValue;
  }

  public static PendingStrokeState swigToEnum(int swigValue) {
    PendingStrokeState[] swigValues = PendingStrokeState.class.getEnumConstants();
    // When a code equals its constant's position, as 0 to 4 do here, the array index finds it
    // directly. Otherwise a linear scan runs, and codes such as 7 or -1 end in the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PendingStrokeState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PendingStrokeState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PendingStrokeState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PendingStrokeState(int swigValue) {
    this.swigValue = swigValue;
    // Constants declared later without a code continue counting from value + 1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PendingStrokeState(PendingStrokeState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
