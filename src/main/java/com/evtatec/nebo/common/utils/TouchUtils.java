/*
 * Detects a mouse-down press that counts as a secondary click: either the right button, or the
 * primary button with Ctrl held.
 */
package com.evtatec.nebo.common.utils;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

public final class TouchUtils
{
  private TouchUtils()
  {
  }

  public static boolean isRightClick(MotionEvent event)
  {
    boolean isMousePress = (event.getSource() == InputDevice.SOURCE_MOUSE && event.getAction() == MotionEvent.ACTION_DOWN);
    // The button state is compared with ==, so a press that combines other buttons does not match.
    boolean isRightClick = event.getButtonState() == MotionEvent.BUTTON_SECONDARY;
    boolean isCtrlClick = event.getButtonState() == MotionEvent.BUTTON_PRIMARY && (event.getMetaState() & KeyEvent.META_CTRL_ON) != 0;
    return isMousePress && (isRightClick || isCtrlClick);
  }
}
