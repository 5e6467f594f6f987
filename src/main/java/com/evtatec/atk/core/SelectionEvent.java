/*
 * Enumerates selection events, from pointer and tap input through drag, lasso, keyboard and
 * editing actions, each tied to an integer. NONE is 0, and each later constant takes the next
 * number, so ADD_SPACE is 27. swigToEnum maps an integer back, for example 5 to TAP. An unknown
 * number throws IllegalArgumentException.
 */
package com.evtatec.atk.core;

/**
 * Selection events
 */
public enum SelectionEvent
{
  NONE(0),
  /**
   * Numbered by the counter from 1 on, so adding a constant in the middle changes the numbers of
   * every event after it.
   */
  DOWN,
  MOVE,
  UP,
  ABORT,
  /**
   * Tap detected
   */
  TAP,
  /**
   * Double tap detected
   */
  DOUBLE_TAP,
  /**
   * Triple tap detected
   */
  TRIPLE_TAP,
  LONGPRESS,
  HOLD,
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
  HAS_FOCUS,
  ADD_SPACE;

  public final int swigValue() {
    return swigValue;
  }

  public static SelectionEvent swigToEnum(int swigValue) {
    SelectionEvent[] swigValues = SelectionEvent.class.getEnumConstants();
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
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SelectionEvent(SelectionEvent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
