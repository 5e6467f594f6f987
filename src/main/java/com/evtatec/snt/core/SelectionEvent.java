/*
 * Gives each selection event an int code for use across the native boundary. The twenty-five
 * constants take consecutive codes from the SwigNext counter, from NONE at 0 to HAS_FOCUS at 24.
 * swigToEnum converts a code back into its constant.
 */
package com.evtatec.snt.core;

public enum SelectionEvent {
  NONE,
  DOWN,
  MOVE,
  UP,
  ABORT,
  TAP,
  DOUBLE_TAP,
  LONGPRESS,
  SWIPE,
  KEYBOARD_WORD,
  KEYBOARD_ACTION,
  KEYBOARD_CURSOR,
  DRAG_BEGIN,
  DRAG_MOVE,
  DRAG_END,
  DRAG_ABORT,
  SELECT,
  LASSO_DOWN,
  LASSO_MOVE,
  LASSO_UP,
  DELETE_EVENT,
  COPY,
  GO_TO,
  REMOVE,
  HAS_FOCUS;

  public final int swigValue() {
    return swigValue;
  }

  public static SelectionEvent swigToEnum(int swigValue) {
    SelectionEvent[] swigValues = SelectionEvent.class.getEnumConstants();
    // With codes equal to positions, an in-range code is found directly. For example, 12 gives
    // DRAG_BEGIN, while 25 or any negative code falls through the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SelectionEvent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SelectionEvent.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SelectionEvent() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SelectionEvent(int swigValue) {
    this.swigValue = swigValue;
    // A constant with an explicit code resets the counter, so the next plain constant gets code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SelectionEvent(SelectionEvent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is nested because enum constructors cannot use the enum's own non-constant static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
