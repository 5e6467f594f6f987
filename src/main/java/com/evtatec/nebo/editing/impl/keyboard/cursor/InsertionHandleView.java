/*
 * A single insertion handle that moves the selection start cursor while it is dragged and hides
 * itself after four seconds without use. Drag positions reach updateSelection, which moves the
 * start cursor through the SelectionCursorManager unless the handle is scrolling. Touch events
 * record whether the cursor index changed between touch-down and the moves that follow. On
 * release, a tap without movement toggles the contextual menu, while a drag reopens the menu only
 * if it was open at touch-down.
 */
package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.nebo.editing.R;

class InsertionHandleView extends HandleView {

	private static final String TAG = "InsertionHandleView";

	private static final boolean DBG = false;

	/**
	 * Idle time in milliseconds before mHider runs. show, touch release and cancel restart it;
	 * handle movement and detaching cancel it.
	 */
	private static final int DELAY_BEFORE_HANDLE_FADES_OUT = 4000;

	private boolean mCursorMoved = false;
	private int mSelectionStart = 0;

	private final Handler mHiderHandler;
	private final Runnable mHider;

	@SuppressLint({"ClickableViewAccessibility", "InlinedApi"})
	public InsertionHandleView(final View textView, final Drawable drawable, final SelectionCursorManager cursorManager) {
		super(textView, drawable, drawable, R.id.insertion_handle, cursorManager);
		mHiderHandler = new Handler(Looper.getMainLooper());
		mHider = () -> {
			hide();
			finishContextualMenu();
		};
	}

	@Override
	public void show() {
		super.show();
		forceRepaint();
		hideAfterDelay();
	}

	private void hideAfterDelay() {
		// Removing first keeps at most one hider pending, so the countdown restarts from the
		// latest call.
		removeHiderCallback();
		mHiderHandler.postDelayed(mHider, DELAY_BEFORE_HANDLE_FADES_OUT);
	}

	private void removeHiderCallback() {
		mHiderHandler.removeCallbacks(mHider);
	}

	@Override
	protected int getHotspotX(Drawable drawable, boolean isRtlRun) {
		// The hotspot sits at the drawable's horizontal centre, matching the centred gravity; for
		// example, a 48 px wide drawable gives a hotspot of 24.
		return drawable.getIntrinsicWidth() / 2;
	}

	@Override
	public PointF getCurrentCursorPosition() {
		return mSelectionCursorManager.getInputModel().getGraphicalCursorStart();
	}

	@Override
	public void updateSelection(float x, float y) {
		// While scrolling, the cursor is not moved; the point and the handle type are kept in the
		// mLastIgnored fields instead.
		if (!isScrolling())
			mSelectionCursorManager.setCursorPosition(x, y, SelectionCursorManager.CursorType.CURSOR_TYPE_LEFT);
		else {
			mLastIgnoredX = x;
			mLastIgnoredY = y;
			mLastIgnoredHandle = SelectionCursorManager.CursorType.CURSOR_TYPE_LEFT;
		}
		// Posting runs showContextualMenu after the current event, so the menu stays up during
		// position updates that have not changed the cursor index.
		if (mIsContextualMenuShown && !mCursorMoved) {
			Runnable runnable = this::showContextualMenu;
			post(runnable);
		}
	}

	@Override
	protected SelectionCursorManager.CursorPosition getCursorPosition() {
		return SelectionCursorManager.CursorPosition.START;
	}

	@Override
	public float getHorizontal() {
		return positionFromStartTop().x;
	}

	@Override
	protected int getHorizontalGravity(boolean isRtlRun) {
		return Gravity.CENTER_HORIZONTAL;
	}

	@Override
	HandleView getOtherSelectionHandle() {
		// The insertion handle has no paired handle, so null is returned.
		return null;
	}

	@Override
	void onHandleMoved() {
		super.onHandleMoved();
		removeHiderCallback();
	}

	@Override
	public void onDetached() {
		super.onDetached();
		removeHiderCallback();
		mPositionListener.removeSubscriber(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final boolean result = super.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				mCursorMoved = false;
				// The index at touch-down lets ACTION_MOVE tell a drag that moved the cursor from
				// one that did not.
				mSelectionStart = getSelectionStart();
				// The menu state is saved before the menu is closed, because ACTION_UP decides
				// from it whether to reopen the menu.
				mWasContextualMenuShown = mIsContextualMenuShown;
				finishContextualMenu();
				updateMagnifier(SelectionCursorManager.CursorPosition.START);
				break;
			}

			case MotionEvent.ACTION_MOVE:
				if (mSelectionStart != getSelectionStart()) {
					mCursorMoved = true;
				}
				updateMagnifier(SelectionCursorManager.CursorPosition.START);
				break;

			case MotionEvent.ACTION_UP:
				hideAfterDelay();
				dismissMagnifier();

				// A tap without movement closes the menu if it was open at touch-down and opens it
				// otherwise.
				if (!mCursorMoved) {
					if (mWasContextualMenuShown) {
						finishContextualMenu();
						break;
					}
					showContextualMenu();
				} else if (mWasContextualMenuShown) {
					showContextualMenu();
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				hideAfterDelay();
				dismissMagnifier();
				break;
		}

		return result;
	}

}
