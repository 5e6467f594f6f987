/*
 * Lists the keyboard actions and the integers that native code uses for them. BACKSPACE is pinned
 * to 0, and each later constant takes the counter's next value, so BACKSPACE_WORD is 1 and
 * HIGHLIGHT is 20, each equal to its ordinal.
 */
package com.evtatec.snt.core;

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
    // Because values equal ordinals, any input from 0 to 20 returns by index; for example, 2
    // yields ENTER. An input of -1 or 21 falls through the scan and throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KeyboardAction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KeyboardAction.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KeyboardAction() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KeyboardAction(int swigValue) {
    // Sets the counter just past the explicit value, so the following no-argument constants
    // continue numbering from it.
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
    private static int next = 0;
  }
}
