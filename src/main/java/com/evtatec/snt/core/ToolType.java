/*
 * Maps the eight tool kinds to native integers and back. The constructor's counter numbers them
 * from 0 for None to 7 for LaserPointer.
 */
package com.evtatec.snt.core;

public enum ToolType {
  None,
  Pen,
  Eraser,
  Lasso,
  Keyboard,
  InteractionTool,
  Highlighter,
  LaserPointer;

  public final int swigValue() {
    return swigValue;
  }

  public static ToolType swigToEnum(int swigValue) {
    ToolType[] swigValues = ToolType.class.getEnumConstants();
    // For example, 3 indexes Lasso directly because its value matches its position. 8 is out of
    // range, finds no match in the scan, and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ToolType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ToolType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ToolType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ToolType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so any constants declared after it without a value
    // continue numbering from it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ToolType(ToolType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
