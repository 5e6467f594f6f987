/*
 * Callbacks a keyboard-facing view forwards to: key up, down and repeat events, focus changes, a
 * switch for focus-loss handling, and creation of the editor's input connection.
 */
package com.evtatec.nebo.editing.impl.keyboard;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public interface IKeyboardViewCallback
{
  boolean doKeyUp(int keycode, KeyEvent event);

  boolean doKeyMultiple(int keycode, int repeat, KeyEvent event);

  boolean doKeyDown(int keycode, KeyEvent event);

  void onFocusChanged(View view, boolean hasFocus);

  void enableFocusLostProcessing(boolean enable);

  InputConnection onCreateInputConnection(EditorInfo editorInfo);
}
