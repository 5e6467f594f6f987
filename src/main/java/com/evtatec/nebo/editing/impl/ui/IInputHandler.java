package com.evtatec.nebo.editing.impl.ui;

import android.view.MotionEvent;

/**
 * Common interface between handler related to inputs
 */

public interface IInputHandler
{
  /**
   * Handle an input event
   */
  boolean handleEvent(final MotionEvent event);

  /**
   * Handle the historical part of an input event
   */
  boolean handleEventHistory(final MotionEvent event);
}
