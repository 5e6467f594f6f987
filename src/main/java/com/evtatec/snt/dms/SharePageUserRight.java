/*
 * Two sharing rights, DISABLE = 0 and READ = 1, converted to and from the int stored in
 * SharePageUser.
 */
package com.evtatec.snt.dms;

public enum SharePageUserRight {
  DISABLE,
  READ;

  public final int swigValue() {
    return swigValue;
  }

  public static SharePageUserRight swigToEnum(int swigValue) {
    SharePageUserRight[] swigValues = SharePageUserRight.class.getEnumConstants();
    // Value 1 takes the index fast path and returns READ. A value such as 2 fails the bounds test,
    // the loop finds nothing, and IllegalArgumentException is thrown.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageUserRight swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SharePageUserRight.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageUserRight() {
    // The counter starts at 0, so values follow declaration order; putting a new constant before
    // READ would shift READ's number.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SharePageUserRight(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so the next implicit constant carries on from it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SharePageUserRight(SharePageUserRight swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
