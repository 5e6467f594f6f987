/*
 * Lists share visibilities, NONE 0, PUBLIC 1, PRIVATE 2 and DISABLE 3, and converts them to and
 * from native integers.
 */
package com.evtatec.snt.core.dms;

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
    // Checks both bounds and the stored value before indexing, so negative or large inputs never
    // index out of range; for example, 2 returns PRIVATE directly.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageVisibility swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SharePageVisibility.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageVisibility() {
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
    // Gives this constant the same integer as another constant and continues counting after it.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
