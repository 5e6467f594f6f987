/*
 * Maps share-request result codes to the integers that native code uses, with explicit values 0
 * and 100 to 102, and swigToEnum performs the reverse lookup.
 */
package com.evtatec.snt.core.dms;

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
    // The fast path uses the value as an array index; for 101 it fails because 101 is not below
    // the length 4, so the loop below finds NOT_OWNER_ERROR.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageRequestResultCode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Integers with no matching constant, such as 103, end here.
    throw new IllegalArgumentException("No enum " + SharePageRequestResultCode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageRequestResultCode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SharePageRequestResultCode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SharePageRequestResultCode(SharePageRequestResultCode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
