/*
 * Enumerates the editing, navigation, formatting and session commands sent to native code as
 * integers, from BACKSPACE = 0 up to HIGHLIGHT = 23, with swigValue() and swigToEnum converting
 * between constant and code.
 */
package com.evtatec.atk.core;

public enum KeyboardAction {
  BACKSPACE(0), 
  BACKSPACE_WORD, 
  ENTER, 
  ESCAPE, 
  DEL, 
  UP, 
  DOWN, 
  LEFT, 
  RIGHT, 
  HOME, 
  END, 
  BOLD, 
  UNDERLINE, 
  DOUBLE_UNDERLINE, 
  STRIKE_THROUGH, 
  CLOSE, 
  UNSET_CURSOR, 
  SELECT_WORD_AT_CURSOR, 
  START_DICTATION_SESSION, 
  END_DICTATION_SESSION, 
  START_COMPOSITION_SESSION, 
  END_COMPOSITION_SESSION, 
  TABULATION, 
  HIGHLIGHT;

  public final int swigValue() {
    return swigValue;
  }

  public static KeyboardAction swigToEnum(int swigValue) {
    KeyboardAction[] swigValues = KeyboardAction.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KeyboardAction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KeyboardAction.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KeyboardAction() {
    // A constant without an argument takes the shared counter and advances it, so ENTER gets 2
    // because BACKSPACE(0) set the counter to 1 and BACKSPACE_WORD then took 1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KeyboardAction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KeyboardAction(KeyboardAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Lives in a nested class since an enum constructor cannot read the enum's own static fields.
     */
    private static int next = 0;
  }
}
