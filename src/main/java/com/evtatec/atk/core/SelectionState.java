/*
 * Enumerates the states of the selection interaction, for example idle, writing, lasso, drag,
 * resize, cursor and table states, each tied to an integer. Only IDLE gives an explicit 0, and
 * each following constant takes the next number. So SELECTION is 4, CURSOR is 18 and
 * TABLE_SELECTION_EXTEND is 31. swigToEnum maps those integers back and throws on any other value.
 */
package com.evtatec.atk.core;

/**
 * Selection states
 */
public enum SelectionState
{
  IDLE(0),
  /**
   * The counter continues from 1, which IDLE(0) set. Any insertion or reordering changes the
   * number of every later state.
   */
  WRITING,
  LASSOING,
  HOLD_PREVIEW,
  SELECTION,
  SELECTION_DRAG,
  SELECTION_DRAG_HOLD,
  SELECTION_GRAB,
  SELECTION_RESIZE,
  MULTI_SELECTION,
  MULTI_SELECTION_DRAG,
  INLINE_SELECTION,
  INLINE_SELECTION_DRAG,
  INLINE_SELECTION_RESIZE,
  INLINE_SELECTION_BORDER,
  INLINE_SELECTION_PDF,
  INLINE_SELECTION_PDF_RESIZE,
  LASSO_INLINE_SELECTION,
  CURSOR,
  CURSOR_DRAG,
  GO_CURSOR_OR_INLINE_SEL,
  GO_SUB_SEL_OR_CURSOR_OR_INLINE_SEL,
  GO_INLINE_SEL_OR_IDLE,
  GO_SELECTION_OR_IDLE,
  GO_SELECTION_OR_INLINE_SEL,
  SUB_BLOCK_STATE,
  GO_SUB_SEL_OR_IDLE,
  GO_SUB_SEL_OR_SELECTION,
  SECTION_RESIZE,
  SPACE_MANAGEMENT,
  TABLE_SELECTION,
  TABLE_SELECTION_EXTEND;

  public final int swigValue() {
    return swigValue;
  }

  public static SelectionState swigToEnum(int swigValue) {
    SelectionState[] swigValues = SelectionState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SelectionState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SelectionState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SelectionState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SelectionState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SelectionState(SelectionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
