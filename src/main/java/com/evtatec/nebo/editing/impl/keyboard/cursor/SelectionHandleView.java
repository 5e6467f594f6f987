/*
 * Provides a draggable handle that moves one end of a text selection, paired with a sibling handle
 * owned by a SelectionModifierCursorController. The handle's type fixes which graphical cursor end
 * it reads from the InputModel. The inherited swapped flag reverses which cursor type it asks the
 * SelectionCursorManager to move. While the handle is scrolling, drag positions are stored in
 * inherited fields instead of being applied. Touch handling hides the contextual menu on press,
 * updates the magnifier on press and move, and on release or cancel closes the magnifier and shows
 * the menu again.
 */
package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.nebo.editing.impl.keyboard.InputModel;

/**
 * Handle used to move the start or the end of a text selection.
 *
 */
@SuppressLint("ViewConstructor")
class SelectionHandleView extends HandleView
{
  private static final String TAG = "SelectionHandleView";
  static private final boolean DBG = false;  // To enable debug traces

  /**
   * Type of a selection handle
   */
  public enum HandleType
  {
    /**
     * Start handle of the selection
     */
    HANDLE_TYPE_SELECTION_START,

    /**
     * End handle of the selection
     */
    HANDLE_TYPE_SELECTION_END
  }

  /**
   * Owner of both handles, used only to look up the sibling handle.
   */
  private final SelectionModifierCursorController mSelectionController;
  /**
   * Fixed for the life of the view; every role decision below compares against it.
   */
  private final HandleType mHandleType;

  public SelectionHandleView(final View parent, final Drawable drawableLtr, final Drawable drawableRtl, final int id,
                             final SelectionCursorManager selectionCursorManager,
                             final SelectionModifierCursorController selectionController,
                             final HandleType type)
  {
    super(parent, drawableLtr, drawableRtl, id, selectionCursorManager);
    mHandleType = type;
    mSelectionController = selectionController;
  }

  @Override
  protected boolean isStartHandle()
  {
    return mHandleType == HandleType.HANDLE_TYPE_SELECTION_START;
  }

  /**
   * The controller flips both handles together, so their flags stay equal.
   */
  public void toggleCursorSwapped()
  {
    mSwapped = !mSwapped;
  }

  public void setCursorSwapped(final boolean shouldBeSwapped)
  {
    mSwapped = shouldBeSwapped;
  }

  public boolean cursorSwapped()
  {
    return mSwapped;
  }

  /**
   * The hotspot is at a quarter of the width when the run direction matches the role (start handle
   * in an RTL run, or end handle in an LTR run), and at three quarters otherwise; a 48 px wide
   * drawable gives 12 or 36.
   */
  @Override
  protected int getHotspotX(final Drawable drawable, final boolean isRtlRun)
  {
    if (isRtlRun == isStartHandle())
    {
      return drawable.getIntrinsicWidth() / 4;
    }
    else
    {
      return (drawable.getIntrinsicWidth() * 3) / 4;
    }
  }

  @Override
  protected int getHorizontalGravity(final boolean layoutRtl)
  {
    // A start handle in an RTL layout and an end handle in an LTR layout both anchor left; the
    // other two cases anchor right.
    return layoutRtl == isStartHandle() ? Gravity.LEFT : Gravity.RIGHT;
  }

  /**
   * Get the cursor coordinates in the selected text.
   *
   * @return x and y coordinates of the start or end of the selection.
   */
  @Override
  public PointF getCurrentCursorPosition()
  {
    PointF pointF;
    final InputModel inputModel = mSelectionCursorManager.getInputModel();

    // This follows the handle role only and ignores the swapped flag, unlike updateSelection and
    // getCursorPosition.
    if (isStartHandle())
    {
      pointF = inputModel.getGraphicalCursorStart();
    }
    else
    {
      pointF = inputModel.getGraphicalCursorEnd();
    }

    return pointF;
  }

  @Override
  HandleView getOtherSelectionHandle()
  {
    return isStartHandle() ? mSelectionController.getEndHandle() : mSelectionController.getStartHandle();
  }

  /**
   * Unswapped, the start handle drives the LEFT cursor and the end handle drives the RIGHT cursor;
   * swapped, the two are exchanged.
   */
  @Override
  protected void updateSelection(final float x, final float y)
  {
    if (!isScrolling())
    {
      if (mSwapped)
      {
        mSelectionCursorManager.setCursorPosition(x, y, isStartHandle() ? SelectionCursorManager.CursorType.CURSOR_TYPE_RIGHT : SelectionCursorManager.CursorType.CURSOR_TYPE_LEFT);
      }
      else
      {
        mSelectionCursorManager.setCursorPosition(x, y, isStartHandle() ? SelectionCursorManager.CursorType.CURSOR_TYPE_LEFT : SelectionCursorManager.CursorType.CURSOR_TYPE_RIGHT);
      }
    }
    else
    {
      // while scrolling, remember the position to apply it later
      mLastIgnoredX = x;
      mLastIgnoredY = y;
      // The same swapped mapping as the direct path is stored, so the deferred update moves the
      // same cursor the drag would have moved.
      if (mSwapped)
      {
        mLastIgnoredHandle = isStartHandle() ? SelectionCursorManager.CursorType.CURSOR_TYPE_RIGHT : SelectionCursorManager.CursorType.CURSOR_TYPE_LEFT;
      }
      else
      {
        mLastIgnoredHandle = isStartHandle() ? SelectionCursorManager.CursorType.CURSOR_TYPE_LEFT : SelectionCursorManager.CursorType.CURSOR_TYPE_RIGHT;
      }
    }

    // Redraw happens on both paths, including while scrolling.
    updateDrawable();
    if (mIsContextualMenuShown)
    {
      // Posting runs the menu refresh after the current call returns, once the new position has
      // been handed to the manager.
      post(this::showContextualMenu);
    }
  }

  /**
   * Returns the x of the top point at the start or the end, chosen by role.
   */
  @Override
  public float getHorizontal()
  {
    final PointF pointF;

    if (isStartHandle())
    {
      pointF = positionFromStartTop();
    }
    else
    {
      pointF = positionFromEndTop();
    }
    return pointF.x;
  }

  @Override
  public void show()
  {
    super.show();

    forceRepaint();

    // Only the start handle posts the menu, so showing the pair together opens one menu; it is
    // posted only when the view is not yet shown.
    if (isStartHandle() && !isShown())
    {
      post(this::showContextualMenu);
    }
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(final MotionEvent ev)
  {

    // The base class handles the event first, and its result is returned for every action.
    boolean shouldBeShown = super.onTouchEvent(ev);
    switch (ev.getActionMasked())
    {
      // A press hides the menu, then falls through to the magnifier update below.
      case MotionEvent.ACTION_DOWN:
        finishContextualMenu();
        break;
      // Release and cancel skip the magnifier update and return early.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        dismissMagnifier();
        showContextualMenu();
        return shouldBeShown;
      case MotionEvent.ACTION_MOVE:
        break;
      default:
        // Any other action, such as a secondary pointer, leaves the magnifier as it is.
        return shouldBeShown;
    }
    // Reached only for ACTION_DOWN and ACTION_MOVE.
    updateMagnifier(getCursorPosition());
    return shouldBeShown;
  }

  /**
   * Reports START for a start handle that is not swapped or an end handle that is swapped, and END
   * in the other two cases.
   */
  @Override
  protected SelectionCursorManager.CursorPosition getCursorPosition()
  {
    return mHandleType == (mSwapped ? HandleType.HANDLE_TYPE_SELECTION_END : HandleType.HANDLE_TYPE_SELECTION_START)
      ? SelectionCursorManager.CursorPosition.START : SelectionCursorManager.CursorPosition.END;
  }
}
