/*
 * Sync progress enum whose three constants take the ints 0, 1 and 2 from a running counter,
 * converted to and from native ints through swigValue() and swigToEnum().
 */
package com.evtatec.snt.dms;

public enum SyncProgress {
  /**
   * No explicit ints are given, so the no-argument constructor assigns NONE 0, SYNC_QUEUED 1 and
   * SYNCING 2.
   */
  NONE,
  SYNC_QUEUED,
  SYNCING;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because the ints equal the positions, 1 returns swigValues[1], which is SYNC_QUEUED, directly.
   * An int such as 3 fails the range check and the scan, and throws IllegalArgumentException.
   */
  public static SyncProgress swigToEnum(int swigValue) {
    SyncProgress[] swigValues = SyncProgress.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SyncProgress swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SyncProgress.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SyncProgress() {
    // Reads the counter and then advances it, so each constant gets the next int in declaration
    // order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SyncProgress(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SyncProgress(SyncProgress swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum, because enum constructors cannot read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
