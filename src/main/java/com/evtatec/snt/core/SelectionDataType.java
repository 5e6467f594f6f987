/*
 * Gives each selection data kind an int code for use across the native boundary. The fourteen
 * constants take consecutive codes from the SwigNext counter, from NONE at 0 to SWIPE at 13.
 * swigToEnum maps a code back to its constant.
 */
package com.evtatec.snt.core;

public enum SelectionDataType {
  NONE,
  CAPTURE,
  CAPTURE_FROM_GESTURE,
  CAPTURE_LONG_PRESS,
  KEYBOARD_WORD,
  KEYBOARD_ACTION,
  CURSOR_INDEX,
  CURSOR_POSITION,
  BOX_ID,
  FULL_CURSOR_INDEX,
  MIMETYPE,
  LASSO,
  HISTORY_POSITION,
  SWIPE;

  public final int swigValue() {
    return swigValue;
  }

  public static SelectionDataType swigToEnum(int swigValue) {
    SelectionDataType[] swigValues = SelectionDataType.class.getEnumConstants();
    // Here every code equals its position, so lookup is direct. For example, 6 gives CURSOR_INDEX,
    // while 14 fails the bounds check, finds nothing in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SelectionDataType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SelectionDataType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SelectionDataType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SelectionDataType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code moves the counter so the constants after it continue at code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SelectionDataType(SelectionDataType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Takes over another constant's code and resumes the counter after it.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
