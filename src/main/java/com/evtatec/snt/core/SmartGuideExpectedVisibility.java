/*
 * Gives each visibility setting an explicit int code: 0, 1, 2, 4, 8 and 3. swigToEnum must
 * therefore often scan, because codes do not match positions. Each code maps to exactly one
 * constant, so a sum such as 5 or 6 is not a constant and throws.
 */
package com.evtatec.snt.core;

public enum SmartGuideExpectedVisibility {
  HIDE(0),
  SHOW(1),
  SHOW_IF_ALREADY_VISIBLE(2),
  SHOW_IF_SAME_BLOCK(4),
  FORCE_SHOW(8),
  DEFAULT(3);

  public final int swigValue() {
    return swigValue;
  }

  public static SmartGuideExpectedVisibility swigToEnum(int swigValue) {
    SmartGuideExpectedVisibility[] swigValues = SmartGuideExpectedVisibility.class.getEnumConstants();
    // The direct lookup only succeeds when code and position agree, here for 0, 1 and 2. For 3,
    // position 3 holds SHOW_IF_SAME_BLOCK with code 4, so the scan finds DEFAULT. For 8, which is
    // beyond the six positions, the scan finds FORCE_SHOW.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SmartGuideExpectedVisibility swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SmartGuideExpectedVisibility.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SmartGuideExpectedVisibility() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SmartGuideExpectedVisibility(int swigValue) {
    this.swigValue = swigValue;
    // Each explicit code also moves the counter to code+1. No constant here relies on that
    // counter.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SmartGuideExpectedVisibility(SmartGuideExpectedVisibility swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
