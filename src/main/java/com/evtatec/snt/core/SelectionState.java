/*
 * Gives each selection state an int code shared with native code. The eighteen constants take
 * consecutive codes from the SwigNext counter, IDLE at 0 through SPACE_MANAGEMENT at 17, and
 * swigToEnum resolves a code back into a state.
 */
package com.evtatec.snt.core;

public enum SelectionState {
  IDLE,
  SELECTION,
  SELECTION_DRAG,
  SELECTION_GRAB,
  SELECTION_RESIZE,
  MULTI_SELECTION,
  MULTI_SELECTION_DRAG,
  INLINE_SELECTION,
  INLINE_SELECTION_RESIZE,
  LASSO_INLINE_SELECTION,
  CURSOR,
  CURSOR_DRAG,
  GO_CURSOR_OR_INLINE_SEL,
  SUB_BLOCK_SELECTION,
  GO_SUB_SEL_OR_IDLE,
  GO_SUB_SEL_OR_SELECTION,
  SECTION_RESIZE,
  SPACE_MANAGEMENT;

  public final int swigValue() {
    return swigValue;
  }

  public static SelectionState swigToEnum(int swigValue) {
    SelectionState[] swigValues = SelectionState.class.getEnumConstants();
    // Direct lookup works because every code equals its position. For example, 10 gives CURSOR,
    // while -1 skips the lookup, the scan finds no match and the method throws
    // IllegalArgumentException.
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
    // Continues numbering after an explicit code, so a following plain constant receives code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SelectionState(SelectionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Copies the code of the given constant and moves the counter past it.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
