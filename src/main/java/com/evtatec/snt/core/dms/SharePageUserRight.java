/*
 * Lists user access rights, DISABLE as 0 and READ as 1, and converts them to and from the integers
 * that native code uses.
 */
package com.evtatec.snt.core.dms;

public enum SharePageUserRight {
  DISABLE,
  READ;

  public final int swigValue() {
    return swigValue;
  }

  public static SharePageUserRight swigToEnum(int swigValue) {
    SharePageUserRight[] swigValues = SharePageUserRight.class.getEnumConstants();
    // Because each value equals its ordinal, 0 and 1 return here; any other value goes to the scan
    // and then the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageUserRight swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SharePageUserRight.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageUserRight() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SharePageUserRight(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter to one past the explicit value, so a following no-argument constant
    // continues the sequence.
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
