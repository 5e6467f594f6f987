/*
 * Enumerates the kinds of data carried by a selection event, each tied to an integer. swigToEnum
 * turns an integer back into its constant. Only NONE has an explicit number; each later constant
 * takes the previous number plus one, ending with ADD_SPACE at 15. Every number therefore equals
 * its ordinal, so the lookup always takes the fast path.
 */
package com.evtatec.atk.core;

/**
 * Selection event data type
 */
public enum SelectionDataType
{
  NONE(0),
  /**
   * From here each number comes from the counter, which NONE(0) left at 1. Inserting or reordering
   * constants renumbers every one after the change.
   */
  CAPTURE,
  CAPTURE_FROM_GESTURE,
  NO_CAPTURE,
  KEYBOARD_WORD,
  KEYBOARD_ACTION,
  CURSOR_INDEX,
  CURSOR_POSITION,
  BOX_ID,
  FULL_CURSOR_INDEX,
  MIMETYPE,
  LASSO,
  HISTORY_POSITION,
  SWIPE,
  SELECTION,
  ADD_SPACE;
  
  public final int swigValue() {
    return swigValue;
  }

  public static SelectionDataType swigToEnum(int swigValue) {
    SelectionDataType[] swigValues = SelectionDataType.class.getEnumConstants();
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
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SelectionDataType(SelectionDataType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
