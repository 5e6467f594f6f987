/*
 * Maps five text-structure operations to native integer codes. INDENT is pinned to 0 and each
 * later constant takes the next counter value, giving TEXTIFY 1 through LISTIFY_FULL 4.
 */
package com.evtatec.atk.core;

public enum TextStructureOperation {
  INDENT(0),
  TEXTIFY,
  TEXTIFY_FULL,
  LISTIFY,
  LISTIFY_FULL;

  public final int swigValue() {
    return swigValue;
  }

  public static TextStructureOperation swigToEnum(int swigValue) {
    TextStructureOperation[] swigValues = TextStructureOperation.class.getEnumConstants();
    // Fast path: when the code matches the constant at that index, as 3 gives LISTIFY, no scan is
    // needed. Otherwise a linear scan runs, and an unknown code such as 7 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TextStructureOperation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TextStructureOperation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TextStructureOperation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TextStructureOperation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TextStructureOperation(TextStructureOperation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
