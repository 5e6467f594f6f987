/*
 * Maps native synchronization-state integers to Java constants and back. Each constant here uses
 * the no-argument constructor, so values run from 0 to 7 in declaration order; for example,
 * NEED_SYNC is 2.
 */
package com.evtatec.snt.core.dms;

public enum DMSSyncState {
  NONE,
  UP_TO_DATE,
  NEED_SYNC,
  SYNCING,
  PREPARE_SYNC,
  REFRESHING,
  OUTDATED,
  DISABLE_CLOUD;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  public static DMSSyncState swigToEnum(int swigValue) {
    DMSSyncState[] swigValues = DMSSyncState.class.getEnumConstants();
    // When the value equals its array index, as it does for every constant here, the lookup is
    // direct. Otherwise a linear search runs, and an unknown value such as 8 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DMSSyncState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DMSSyncState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DMSSyncState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DMSSyncState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DMSSyncState(DMSSyncState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
