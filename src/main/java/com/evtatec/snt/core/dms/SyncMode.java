/*
 * Lists sync modes, NONE 0, START_SYNC 1, SYNCING 2 and END_SYNC 3, which swigValue and swigToEnum
 * convert to and from native integers.
 */
package com.evtatec.snt.core.dms;

public enum SyncMode {
  NONE,
  START_SYNC,
  SYNCING,
  END_SYNC;

  public final int swigValue() {
    return swigValue;
  }

  public static SyncMode swigToEnum(int swigValue) {
    SyncMode[] swigValues = SyncMode.class.getEnumConstants();
    // An input of 3 passes this check and returns END_SYNC without a scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SyncMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any integer outside 0 to 3 throws IllegalArgumentException once the scan finds no match.
    throw new IllegalArgumentException("No enum " + SyncMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SyncMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SyncMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SyncMode(SyncMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
