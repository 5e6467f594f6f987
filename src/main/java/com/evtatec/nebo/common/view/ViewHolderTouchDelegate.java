package com.evtatec.nebo.common.view;

import android.content.ClipDescription;
import android.os.Handler;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.nebo.common.utils.TouchUtils;

/**
 * Turns touches on a list item into a click, a long press that toggles selection, a drag, or a
 * context click. The drag fires 500 ms after down and the long press 800 ms after down.
 */
public class ViewHolderTouchDelegate implements View.OnTouchListener, View.OnDragListener {
  private static final int DRAG_DELAY_MS = 500;
  private static final int LONG_PRESS_DELAY_MS = 800;
  /**
   * Always false, so a long press is re-armed once a drag starts and is applied again in
   * onDragStopped.
   */
  private static final boolean IS_DRAG_LISTENER = false;

  private boolean mIsDragging = false;
  private boolean mIsLongPressed = false;
  private boolean mIsRightClicked = false;
  private boolean mShoudIgnoreNextCancel = false;

  // mId refers to the id of the object in the list
  private Object mId;
  private Object mDraggedId;
  private boolean mIsSelected;
  private final Handler mTouchHandler = new Handler();
  private final Runnable mLongClickRunnable = () -> {
    if (mDraggedId != null) {
      longPress(mDraggedId);
    }
  };
  /**
   * Re-arming the long press here moves it from 800 ms to 1300 ms after down once the drag has
   * fired at 500 ms.
   */
  private final Runnable mDragRunnable = () -> {

    startDrag();

    // If we never received a up event, then fire off a long press check.
    if (!IS_DRAG_LISTENER) {
      startLongClickTimer();
    }
  };

  private Listener mListener;
  private String mDragDataMimeType;
  private View mItemView;

  public interface Listener {
    /**
     * Performs the external action when drag is triggered, e.g. starts a drag and drop action
     */
    boolean onDragStarted(View view);

    /**
     * This function is called when selection changed as a result of the long press.
     */
    void onSelectedChanged(boolean newSelectedState, Object id);


    /**
     * Triggered when a secondary click occured on an element
     */
    void onContextClick(View view, int x, int y);

    /**
     * This function is called to disambiguate if a action of the user is a drag and drop
     * or if the user simply clicked on the item.
     */
    boolean isDragConfirmed();

    boolean isDragging();
  }

  public ViewHolderTouchDelegate(View itemView, String dragDataMimeType, Listener listener) {
    mItemView = itemView;
    mListener = listener;
    mDragDataMimeType = dragDataMimeType;

    // Put self as touch listener for the item
    itemView.setOnTouchListener(this);

  }

  public void bind(Object id, boolean selected) {
    // this is the new id of the object
    mId = id;
    mIsSelected = selected;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // Checked before any other action. The flag it sets keeps the following up event from
    // performing a click.
    if (TouchUtils.isRightClick(event)) {
      int[] location = new int[2];
      v.getLocationInWindow(location);
      int screenX = (int) (location[0] + event.getX());
      int screenY = (int) (location[1] + event.getY());
      mListener.onContextClick(v, screenX, screenY);
      mIsRightClicked = true;
      return true;
    }

    // Returning true on down is what delivers the rest of the gesture to this listener.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      startDragTimer();
      startLongClickTimer();
      v.setPressed(true);
      return true;
    } else if (event.getAction() == MotionEvent.ACTION_UP
      || event.getAction() == MotionEvent.ACTION_CANCEL) {

      boolean shouldHandleEvent = true;
      // Once a drag has started, the next cancel is swallowed a single time so the drag state
      // survives it.
      if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        synchronized (this) {
          if (mShoudIgnoreNextCancel) {
            mShoudIgnoreNextCancel = false;
            shouldHandleEvent = false;
          }
        }
      }

      if (shouldHandleEvent) {
        stopDragging();
        boolean shouldSelect;
        synchronized (this) {
          // A click needs a plain up with no right click and no long press earlier in the gesture.
          shouldSelect = !mIsRightClicked && !mIsLongPressed && (event.getAction() == MotionEvent.ACTION_UP);
          mIsRightClicked = false;
          mIsLongPressed = false;
          mShoudIgnoreNextCancel = false;
        }

        if (shouldSelect) {
          v.performClick();
        }

        return true;
      }


    }

    return false;
  }

  @Override
  public boolean onDrag(View v, DragEvent event) {
    switch (event.getAction()) {
      case DragEvent.ACTION_DRAG_EXITED:
      case DragEvent.ACTION_DRAG_ENDED:
        stopDragging();
        break;

      case DragEvent.ACTION_DRAG_STARTED:
        ClipDescription description = event.getClipDescription();
        // bind must have run before a drag reaches this item, because mId is dereferenced here.
        if (description != null && mId.equals(v.getTag())
          && event.getClipDescription().hasMimeType(mDragDataMimeType)) {
          return true;
        }
        return false;

      case DragEvent.ACTION_DROP:
        boolean shouldSelect = false;
        synchronized (this) {
          // The item is selected on drop only when it was long pressed and is not already
          // selected.
          shouldSelect = mIsLongPressed && !mIsSelected;
        }
        stopDragging();
        if (shouldSelect && mId != null) {
          longPress(mId);
        }
        return true;

      default:
        break;
    }

    return false;
  }

  private void stopDragging() {
    stopLongClickTimer();
    stopDragTimer();

    mItemView.setPressed(false);

    synchronized (this) {
      // Without an active drag, only the timers and the pressed state are reset.
      if (!mIsDragging) {
        return;
      }
    }

    synchronized (this) {
      mIsDragging = false;
      mIsRightClicked = false;
      mIsLongPressed = false;
      mShoudIgnoreNextCancel = false;
    }
  }

  private void startLongClickTimer() {
    // In case we failed to receive a up event for a
    // previous long press, remove any outstanding runnable
    mTouchHandler.removeCallbacks(mLongClickRunnable);

    mTouchHandler.postDelayed(mLongClickRunnable, LONG_PRESS_DELAY_MS);
  }

  public void stopLongClickTimer() {
    mTouchHandler.removeCallbacks(mLongClickRunnable);
  }

  private void startDragTimer() {
    mTouchHandler.removeCallbacks(mDragRunnable);

    mTouchHandler.postDelayed(mDragRunnable, DRAG_DELAY_MS);
  }

  private void stopDragTimer() {
    mTouchHandler.removeCallbacks(mDragRunnable);
  }

  private void longPress(Object id) {
    synchronized (this) {
      mIsLongPressed = true;
    }
    // if a drag is not yet in progress, then a long press is
    // the same as a click, do what ever select/deselect logic
    // is on the view
    if (!mListener.isDragConfirmed()) {
      updateSelection(id);
    }
  }

  private void startDrag() {
    // Captures the id at drag start, so the pending long press still targets this item if bind
    // later changes mId.
    mDraggedId = mId;
    boolean isDragging = mListener.onDragStarted(mItemView);
    synchronized (this) {
      // This is set even when the drag did not start, so the up event that ends this gesture
      // performs no click.
      mIsLongPressed = true;
      mIsDragging = isDragging;
      mShoudIgnoreNextCancel = isDragging;
    }
  }

  /**
   * A null id is ignored. Otherwise the local selection is toggled before the listener is told.
   */
  public void updateSelection(Object id) {
    if (id != null) {
      mIsSelected = !mIsSelected;
      mListener.onSelectedChanged(mIsSelected, id);
    }
  }

  /**
   * An unselected item has its pending long press applied at once, which selects the dragged item.
   * The dragged id is then cleared.
   */
  public void onDragStopped() {

    if (!IS_DRAG_LISTENER && !mIsSelected) {
      mTouchHandler.removeCallbacks(mLongClickRunnable);
      if (mDraggedId != null) {
        longPress(mDraggedId);
      }
    }

    // fin de drag & drop hors selection
    mDraggedId = null;
  }
}
