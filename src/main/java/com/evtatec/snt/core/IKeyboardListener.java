/*
 * Callbacks that hide the keyboard, report cursor swaps, and deliver the current text, its range,
 * and two cursor positions with heights.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.text.IntInterval;

@SuppressWarnings("unused")
public interface IKeyboardListener {
  void hideKeyboard();
  void cursorSwapped();
  void setCurrentText(String text, IntInterval range);
  void setCurrentRange(IntInterval range);
  void setCursorsPosition(float x1, float y1, float height1, float x2, float y2, float height2);
}
