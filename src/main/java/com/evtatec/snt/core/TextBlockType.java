/*
 * Gives the three text block kinds consecutive int codes from the SwigNext counter: HANDWRITTING
 * 0, SMALL_TYPESET 1 and BIG_TYPESET 2. swigToEnum converts a code back into its kind.
 */
package com.evtatec.snt.core;

public enum TextBlockType {
  HANDWRITTING,
  SMALL_TYPESET,
  BIG_TYPESET;

  public final int swigValue() {
    return swigValue;
  }

  public static TextBlockType swigToEnum(int swigValue) {
    TextBlockType[] swigValues = TextBlockType.class.getEnumConstants();
    // Codes 0 to 2 are found directly because they equal positions. A code of 3 or a negative code
    // gets no match from the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TextBlockType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TextBlockType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TextBlockType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TextBlockType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code resets the counter so later plain constants follow at code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TextBlockType(TextBlockType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
