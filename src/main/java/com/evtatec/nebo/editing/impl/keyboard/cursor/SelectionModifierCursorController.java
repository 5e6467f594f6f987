/*
 * Builds the start and end SelectionHandleView pair for one parent view, both sharing one
 * SelectionCursorManager. It loads their drawables from the platform theme's text selection handle
 * attributes. It shows and hides the two handles together, and it remembers across a hide and show
 * whether the contextual menu was open. Drag and scroll queries combine the state of both handles,
 * and swap operations keep the swapped flag equal on both.
 */
package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.evtatec.nebo.editing.R;

public class SelectionModifierCursorController
{
  private final SelectionHandleView mStartHandle;
  private final SelectionHandleView mEndHandle;
  /**
   * Set by hide and consumed by the next show, which clears it.
   */
  private boolean mWasMenuDisplayed = false;

  SelectionModifierCursorController(final View parent, final SelectionCursorManager selectionCursorManager)
  {
    final Context context = parent.getContext();
    final Resources.Theme theme = context.getTheme();
    final Resources res = context.getResources();
    final TypedValue values = new TypedValue();

    // One TypedValue is reused; its resourceId is read right after each resolve, before the next
    // resolve overwrites it.
    theme.resolveAttribute(android.R.attr.textSelectHandleLeft, values, true);
    final Drawable handleStartLtr = ResourcesCompat.getDrawable(res, values.resourceId, theme);
    theme.resolveAttribute(android.R.attr.textSelectHandleRight, values, true);
    final Drawable handleEndRtl = ResourcesCompat.getDrawable(res, values.resourceId, theme);

    // The left drawable serves the start handle in LTR and the end handle in RTL, so each handle
    // gets the other's drawables in reversed order.
    mStartHandle = new SelectionHandleView(parent, handleStartLtr, handleEndRtl,
      R.id.selection_start_handle, selectionCursorManager, this,
      SelectionHandleView.HandleType.HANDLE_TYPE_SELECTION_START);


    mEndHandle = new SelectionHandleView(parent, handleEndRtl, handleStartLtr,
      R.id.selection_end_handle, selectionCursorManager, this,
      SelectionHandleView.HandleType.HANDLE_TYPE_SELECTION_END);
  }

  public void show()
  {
    mStartHandle.show();
    mEndHandle.show();
    // The menu is reopened through the start handle only, and the flag is cleared so a later show
    // does not reopen it.
    if (mWasMenuDisplayed)
    {
      mStartHandle.showContextualMenu();
      mWasMenuDisplayed = false;
    }
  }

  public void hide(final boolean wasMenuDisplayed)
  {
    mWasMenuDisplayed = wasMenuDisplayed;
    mStartHandle.hide();
    mEndHandle.hide();
  }

  boolean isActive()
  {
    // Only the start handle is checked, since show and hide always act on both.
    return mStartHandle.isShowing();
  }

  HandleView getStartHandle()
  {
    return mStartHandle;
  }

  HandleView getEndHandle()
  {
    return mEndHandle;
  }

  boolean isDraggingHandle()
  {
    return mStartHandle.isDragging()
      || mStartHandle.isScrolling()
      || mEndHandle.isDragging()
      || mEndHandle.isScrolling();
  }

  public void setDraggingListener(final HandleView.IDraggingListener draggingListener)
  {
    mStartHandle.setDraggingListener(draggingListener);
    mEndHandle.setDraggingListener(draggingListener);
  }

  boolean isScrollingUsingHandle()
  {
    final HandleView handle1 = getStartHandle();
    final HandleView handle2 = getEndHandle();
    return (handle1.isScrolling()
      || handle2.isScrolling());

  }

  /**
   * This does nothing unless a handle is being dragged; it toggles both handles so their flags
   * stay equal.
   */
  void swapCursors()
  {
    if(!mStartHandle.isDragging() && !mEndHandle.isDragging())
    {
      return;
    }
    mStartHandle.toggleCursorSwapped();
    mEndHandle.toggleCursorSwapped();
  }

  void setCursorsSwapped(final boolean shouldBeSwapped)
  {
    mStartHandle.setCursorSwapped(shouldBeSwapped);
    mEndHandle.setCursorSwapped(shouldBeSwapped);
  }

  /**
   * Returns false whenever no handle is dragging, even if the flags are still set.
   */
  boolean cursorsSwapped()
  {
    if(!mStartHandle.isDragging() && !mEndHandle.isDragging())
    {
      return false;
    }
    return mStartHandle.cursorSwapped() || mEndHandle.cursorSwapped();
  }
}
