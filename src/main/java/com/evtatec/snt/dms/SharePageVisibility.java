/*
 * Four visibility settings, NONE 0, PUBLIC 1, PRIVATE 2 and DISABLE 3, which SharePageOptions
 * reads and writes as ints.
 */
package com.evtatec.snt.dms;

public enum SharePageVisibility {
  NONE,
  PUBLIC,
  PRIVATE,
  DISABLE;

  public final int swigValue() {
    return swigValue;
  }

  public static SharePageVisibility swigToEnum(int swigValue) {
    SharePageVisibility[] swigValues = SharePageVisibility.class.getEnumConstants();
    // Each value equals its index, so 2, for example, returns PRIVATE at once. -1 fails the bounds
    // check and throws after the loop finds no match.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageVisibility swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SharePageVisibility.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageVisibility() {
    // next++ hands out the current count and then advances, giving consecutive values from 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SharePageVisibility(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SharePageVisibility(SharePageVisibility swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Copying another constant's value also moves the counter past it.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
