/*
 * Wraps child views and watches every touch. Once a stylus move looks like a vertical swipe, it
 * stops passing events to the children and sends them to the editing view instead, shifted into
 * that view's coordinates. The flags reset on each down, and a synthetic down is sent once per
 * redirected gesture. setParentViews must be called before any redirect, because the editing view
 * is used directly then.
 */
package com.evtatec.atk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SmartGuideCapture extends FrameLayout
{

  /*-------------------------------------------------------------------------------------
  | Members
  -------------------------------------------------------------------------------------*/
  private SmartGuide mSmartGuide;
  private View mEditingView;
  /**
   * Down position in this view's local coordinates; penMove measures distances from it, so a down
   * must come first.
   */
  private Point mPenDown;

  /**
   * Largest distances from the down point seen since the last up.
   */
  private float mMaxDiffY = 0;
  private float mMaxDiffX = 0;

  /**
   * Cleared by a swipe and set again only at the next down, so a redirect lasts until the gesture
   * ends.
   */
  private boolean mShouldDispatch = true;
  private boolean mDispatchPenDown = false;
  private boolean mDownDispatched = false;

  /*-------------------------------------------------------------------------------------
  | Constructors
  -------------------------------------------------------------------------------------*/
  public SmartGuideCapture(Context context)
  {
    super(context);
  }

  public SmartGuideCapture(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /*-------------------------------------------------------------------------------------
  | Swipe Detection
  -------------------------------------------------------------------------------------*/
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    switch(event.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
        penDown(event);
        break;
      case MotionEvent.ACTION_MOVE:
        penMove(event);
        break;
      case MotionEvent.ACTION_UP:
        penUp();
        break;
    }

    if (mShouldDispatch)
    {
      // The children's result is ignored; the method always returns true, so this view takes the
      // whole gesture.
      super.dispatchTouchEvent(event);
    }
    else
    {
      Rect captureRect = new Rect();
      this.getGlobalVisibleRect(captureRect);

      Rect smartGuideRect = new Rect();
      mEditingView.getGlobalVisibleRect(smartGuideRect);

      // Example: capture left 0, editing view left 100, event x 150 gives x 50 in the editing
      // view.
      event.setLocation(captureRect.left - smartGuideRect.left + event.getX(),
        captureRect.top - smartGuideRect.top + event.getY());

      // The editing view never received the down. A down copy of the first redirected event is
      // therefore delivered before the event itself, and the children get a cancel.
      if (mDispatchPenDown && !mDownDispatched)
      {
        // The children saw the down, so they get a cancel to end their part of the gesture.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        MotionEvent down = MotionEvent.obtain(event);
        down.setAction(MotionEvent.ACTION_DOWN);
        mDispatchPenDown = false;
        mDownDispatched = true;
        mEditingView.onTouchEvent(down);
        down.recycle();
      }
      mEditingView.onTouchEvent(event);
    }

    // Clearing this at up lets the next redirected gesture get its own synthetic down.
    if (event.getAction() == MotionEvent.ACTION_UP)
      mDownDispatched = false;

    return true;
  }

  // Pen is down
  private boolean penDown(MotionEvent event)
  {
    mShouldDispatch = true;
    mPenDown = new Point((int) event.getX(), (int) event.getY());
    return false;
  }

  // Pen is moving on screen
  private boolean penMove(MotionEvent event)
  {
    // Get location of the capture area on screen
    int[] captureArea = new int[2];
    this.getLocationOnScreen(captureArea);

    // Get absolute distance from pen down on x and y
    float diffX = Math.abs(mPenDown.x - event.getX());
    float diffY = Math.abs(mPenDown.y - event.getY());

    // Update pen's maximum Y and X
    mMaxDiffY = Math.max(diffY, mMaxDiffY);
    mMaxDiffX = Math.max(diffX, mMaxDiffX);

    // Get current pointer index
    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    // Vertical swipe
    if (((diffX < 10.0f && diffY > 10.0f && mMaxDiffX < 50.0f)
        || (diffX > 10.0f && mMaxDiffX < 50.0f && diffY > 10.0f))
        && event.getToolType(pointerIndex) == MotionEvent.TOOL_TYPE_STYLUS)
    {
      mDispatchPenDown = true;
      mShouldDispatch = false;
    }

    return false;
  }

  // Pen is up
  private boolean penUp()
  {
    // Reset max values
    mMaxDiffY = 0;
    mMaxDiffX = 0;

    return false;
  }

  /*-------------------------------------------------------------------------------------
  | Set parent views
  -------------------------------------------------------------------------------------*/
  public void setParentViews(SmartGuide smartGuide, View editingView)
  {
    // Both views must be set before a swipe is detected, since redirection uses mEditingView.
    mSmartGuide = smartGuide;
    mEditingView = editingView;
  }
}
