/*
 * Gives empty bodies for the DocumentTouchController.GestureListener callbacks, so a listener can
 * extend it and override only the gestures it handles.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.view.MotionEvent;

import com.evtatec.atk.core.PointerInfo;

/**
 * Callbacks with empty implementation from the GestureListener interface.
 */

public class GestureListenerAdapter implements DocumentTouchController.GestureListener
{
  /**
   * Every body is empty, so an override that calls super adds no behavior.
   */
  @Override
  public void onSingleTapConfirmedPre(PointerInfo offset)
  {
  }

  @Override
  public void onSingleTapConfirmed(PointerInfo offset)
  {
  }

  @Override
  public void onLongPressPre(final MotionEvent e)
  {
  }

  @Override
  public void onLongPressPost(final MotionEvent e)
  {
  }

  @Override
  public void onLongPress(final MotionEvent e)
  {
  }

  @Override
  public void onDoubleTap(final MotionEvent e)
  {
  }

  @Override
  public void onTripleTap(final MotionEvent e)
  {
  }

  @Override
  public void onSingleTapUp(MotionEvent event)
  {
  }
}
