/*
 * Lists the three layout group status values and converts between them and int codes. No constant
 * declares a code, so the counter starts at 0 and gives ADDED 0, ATTRIBUTES_CHANGED 1 and REMOVED
 * 2.
 */
package com.evtatec.atk.core;

public enum voLayoutGroupStatus {
  LAYOUTGROUP_ADDED,
  LAYOUTGROUP_ATTRIBUTES_CHANGED,
  LAYOUTGROUP_REMOVED;

  public final int swigValue() {
    return swigValue;
  }

  public static voLayoutGroupStatus swigToEnum(int swigValue) {
    voLayoutGroupStatus[] swigValues = voLayoutGroupStatus.class.getEnumConstants();
    // Codes equal ordinals here, so any valid code is found at once by indexing. Codes below 0 or
    // above 2 fall through to the scan and then throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (voLayoutGroupStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + voLayoutGroupStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private voLayoutGroupStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private voLayoutGroupStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private voLayoutGroupStatus(voLayoutGroupStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
