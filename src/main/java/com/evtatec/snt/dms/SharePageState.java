/*
 * Lists the states a shared page can be in; the no-argument constructor numbers them 0 to 6 in
 * declaration order.
 */
package com.evtatec.snt.dms;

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
    // Values here equal their indexes, so 3 returns swigValues[3], OUTDATED, at once. The loop
    // only serves values that break that pattern, and anything outside 0 to 6 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SharePageState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageState() {
    // Post-increment: UP_TO_DATE takes 0 and leaves next at 1, and so on up to REFRESHING at 6.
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

  /**
   * Kept in a nested class because an enum constructor cannot touch the enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
