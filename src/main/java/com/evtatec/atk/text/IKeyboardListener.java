package com.evtatec.atk.text;

import com.evtatec.atk.core.IntInterval;

/**
 * Callback target; KeyboardListenerTransaction receives an instance when constructed.
 */
public interface IKeyboardListener {

  // Hide the platform keyboard.
  void hideKeyboard();

  // Signal a cursor swap
  void cursorSwapped();

  void setCurrentText(String inputMethodId, IntInterval interval);

  // Set the selected range
  void setCurrentRange(IntInterval interval);

  /**
   * Two cursors, A then B, three floats each.
   */
  void setCursorsPosition(float cursorAx, float cursorAy, float cursorAh, float cursorBx, float cursorBy, float cursorBh);

  void setInputMethodAvailability(boolean available);

}
