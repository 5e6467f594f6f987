/*
 * Lists the entries an action menu can offer, each with an int code that swigValue() returns and
 * swigToEnum() maps back. Every constant uses the no-argument constructor, so codes follow
 * declaration order: CREATE_OBJECT is 0, CREATE_SECTION is 1, and AI_QUIZ has the last index.
 */
package com.evtatec.atk.ui;

public enum ActionMenuEntry {
  CREATE_OBJECT,
  CREATE_SECTION,
  SPACE_MANAGEMENT,
  ADD_OBJECT,
  FITTO,
  RELOAD,
  CUT,
  COPY,
  COPY_AS,
  COPY_AS_TEXT,
  COPY_AS_DRAWING,
  COPY_AS_MATH,
  COPY_AS_DIAGRAM,
  GROUP_AS,
  GROUP_AS_TEXT,
  GROUP_AS_MATH,
  GROUP_AS_SHAPE,
  GROUP_AS_DRAWING,
  PASTE,
  REMOVE,
  CONVERT,
  CONVERT_AS,
  CONVERT_TEXT,
  CONVERT_MATH,
  SOLVE,
  RESIZE,
  LEARN,
  CROP,
  STYLES,
  STYLES_BOLD,
  STYLES_UNDERLINE,
  STYLES_DOUBLE_UNDERLINE,
  STYLES_STRIKE_THROUGH,
  STYLES_HIGHLIGHT,
  INDENT,
  INDENT_DECREASE,
  INDENT_INCREASE,
  LIST,
  LIST_DOT,
  LIST_NUMBER,
  LIST_CHECK_MARK,
  LIST_NONE,
  CLOSE,
  PDF_PAGE_INSERT,
  PDF_PAGE_DUPLICATE,
  PDF_PAGE_REMOVE,
  PDF_PAGE_MOVE_UP,
  PDF_PAGE_MOVE_DOWN,
  PDF_PAGE_MANAGE,
  AI,
  AI_SUMMARIZE,
  AI_EXPLAIN,
  AI_CHAT,
  AI_QUIZ;

  public final int swigValue() {
    return swigValue;
  }

  public static ActionMenuEntry swigToEnum(int swigValue) {
    ActionMenuEntry[] swigValues = ActionMenuEntry.class.getEnumConstants();
    // When codes match positions, the code is the array index, so swigToEnum(3) returns ADD_OBJECT
    // without a scan. Otherwise a linear search runs, and a code no constant has, such as -1,
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ActionMenuEntry swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ActionMenuEntry.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ActionMenuEntry() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ActionMenuEntry(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ActionMenuEntry(ActionMenuEntry swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields. Each constructor moves it on so the next default-built constant
   * gets the following code.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
