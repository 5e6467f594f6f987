/*
 * Gives the eight text box styles consecutive int codes from the SwigNext counter, Paragraph at 0
 * through MixedList at 7. swigToEnum maps a code back into its style.
 */
package com.evtatec.snt.core;

public enum TextBoxStyle {
  Paragraph,
  TitleH1,
  TitleH2,
  TitleH3,
  UnorderedList,
  OrderedList,
  CheckList,
  MixedList;

  public final int swigValue() {
    return swigValue;
  }

  public static TextBoxStyle swigToEnum(int swigValue) {
    TextBoxStyle[] swigValues = TextBoxStyle.class.getEnumConstants();
    // Every code equals its position, so lookup is direct. For example, 6 gives CheckList, while 8
    // misses both the lookup and the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TextBoxStyle swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TextBoxStyle.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TextBoxStyle() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TextBoxStyle(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code moves the counter so the next plain constant takes code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TextBoxStyle(TextBoxStyle swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
