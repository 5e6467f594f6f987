/*
 * Lists the states of a shared page, numbered in declaration order from 0 for UP_TO_DATE through 6
 * for REFRESHING, and swigToEnum maps native integers back to states.
 */
package com.evtatec.snt.core.dms;

public enum SharePageState {
  UP_TO_DATE,
  SHARING,
  UPLOADING,
  OUTDATED,
  DELETED,
  UNPUBLISHED,
  REFRESHING;

  public final int swigValue() {
    return swigValue;
  }

  public static SharePageState swigToEnum(int swigValue) {
    SharePageState[] swigValues = SharePageState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SharePageState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageState() {
    // Every constant here uses this constructor, so values follow declaration order through the
    // SwigNext counter.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SharePageState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SharePageState(SharePageState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * The counter lives in a nested class because an enum constructor may not read a non-constant
     * static field of its own enum.
     */
    private static int next = 0;
  }
}
