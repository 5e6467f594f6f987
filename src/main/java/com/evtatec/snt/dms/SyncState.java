/*
 * Sync state enum with explicit ints from -1 to 6, converted to and from native ints through
 * swigValue() and swigToEnum().
 */
package com.evtatec.snt.dms;

public enum SyncState {
  /**
   * FAILED takes -1, so every constant's int is one less than its position, and swigToEnum's
   * direct index check never matches.
   */
  FAILED(-1),
  UP_TO_DATE(0),
  CONFLICT(1),
  NEED_DOWNLOAD(2),
  NEED_UPLOAD(3),
  NEED_MERGE(4),
  TO_DELETE_LOCALLY(5),
  TO_DELETE_REMOTELY(6);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Example: 2 checks swigValues[2], which is CONFLICT with value 1, so there is no match, and the
   * scan then returns NEED_DOWNLOAD. An input of -1 fails the check for zero or above, and the
   * scan finds FAILED. An input of 7 checks TO_DELETE_REMOTELY with value 6, finds no match
   * anywhere, and throws.
   */
  public static SyncState swigToEnum(int swigValue) {
    SyncState[] swigValues = SyncState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SyncState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SyncState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SyncState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SyncState(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter to value+1, so a constant added later without an int would continue from
    // the previous one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SyncState(SyncState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so that the counter is initialized on first use, since enum constructors may not read
   * the enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
