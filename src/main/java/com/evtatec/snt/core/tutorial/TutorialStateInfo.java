/*
 * Maps integer codes used by native code to Java constants describing a tutorial state's standing.
 * Each constant gets a code counted from 0 in declaration order, and swigToEnum maps a code back
 * to its constant.
 */
package com.evtatec.snt.core.tutorial;

public enum TutorialStateInfo {
  STATE_INFO_ACTIVE,
  STATE_INFO_UNLOCKED,
  STATE_INFO_ACHIEVED,
  STATE_INFO_ACHIEVED_AND_ACTIVE,
  STATE_INFO_LOCKED;

  public final int swigValue() {
    return swigValue;
  }

  public static TutorialStateInfo swigToEnum(int swigValue) {
    TutorialStateInfo[] swigValues = TutorialStateInfo.class.getEnumConstants();
    // Fast path when codes equal positions, e.g. 2 returns STATE_INFO_ACHIEVED directly; otherwise
    // a linear scan, and a code like 7 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TutorialStateInfo swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TutorialStateInfo.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TutorialStateInfo() {
    // All five constants use this constructor, so they take codes 0 through 4 in order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TutorialStateInfo(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TutorialStateInfo(TutorialStateInfo swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
