/*
 * Maps the integer result codes of a share request to constants with the explicit values 0, 100,
 * 101 and 102. swigToEnum turns an incoming int back into a constant and throws
 * IllegalArgumentException for any value that no constant carries.
 */
package com.evtatec.snt.dms;

public enum SharePageRequestResultCode {
  OK(0),
  GENERIC_ERROR(100),
  NOT_OWNER_ERROR(101),
  NOT_FOUND_ERROR(102);

  public final int swigValue() {
    return swigValue;
  }

  public static SharePageRequestResultCode swigToEnum(int swigValue) {
    SharePageRequestResultCode[] swigValues = SharePageRequestResultCode.class.getEnumConstants();
    // The fast path uses the value as an array index, and here that matches only OK. For 101 the
    // index is out of range (4 constants), so the loop finds NOT_OWNER_ERROR. For 1, swigValues[1]
    // carries 100, so the loop runs, finds nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageRequestResultCode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SharePageRequestResultCode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageRequestResultCode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SharePageRequestResultCode(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter to the following number, so a later constant without an explicit value
    // would go on from here, for example 103 after NOT_FOUND_ERROR.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SharePageRequestResultCode(SharePageRequestResultCode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
