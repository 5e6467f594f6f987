/*
 * Lists cursor box kinds with explicit native values 1, 2 and 4, which differ from their positions
 * 0 to 2.
 */
package com.evtatec.atk.text;

public enum CursorBoxType {
  TEXT(1),
  SPACE(2),
  OTHER(4);

  public final int swigValue() {
    return swigValue;
  }

  public static CursorBoxType swigToEnum(int swigValue) {
    CursorBoxType[] swigValues = CursorBoxType.class.getEnumConstants();
    // For value 1 the index check finds SPACE, whose value is 2, so the scan returns TEXT; value 4
    // is past the array length and is also scanned; value 3 throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CursorBoxType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CursorBoxType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CursorBoxType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CursorBoxType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CursorBoxType(CursorBoxType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
