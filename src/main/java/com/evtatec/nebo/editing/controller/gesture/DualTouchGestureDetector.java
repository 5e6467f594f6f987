/*
 * Turns a stream of MotionEvents passed to onTouchEvent into two-finger gestures and reports them
 * to an OnDualTouchGestureListener. The gestures are down, tap, confirmed tap, double tap, long
 * press, scroll and fling. Timers run as Handler messages: a long-press timer, a tap-confirm timer
 * and a cancel timer. The cancel timer starts when one finger lifts and is cleared by the final
 * ACTION_UP. Shared boolean flags track the current phase. Copies of the last dual-down and
 * final-up events are kept for double-tap matching, and each copy is recycled before it is
 * replaced.
 */
package com.evtatec.nebo.editing.controller.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class DualTouchGestureDetector {

	/**
	 * Serves as two limits: the most time between the first finger down and the second finger
	 * down, and how long the last finger may stay down after the other lifts before the gesture is
	 * cancelled.
	 */
	protected static final int SECOND_TOUCH_TIMEOUT = 200;
	/**
	 * Passed as the units argument to computeCurrentVelocity, so velocities come out in pixels per
	 * 1000 ms, which is per second.
	 */
	private static final int PIXEL_PER_MILLISECONDS = 1000;
	private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
	private static final int DUAL_TOUCH_LONG_PRESS_MSG = 1;
	private static final int DUAL_TOUCH_TAP_MSG = 2;
	private static final int DUAL_TOUCH_CANCELED_MSG = 3;
	/**
	 * Lower bound in milliseconds on the gap between the first tap's up and the second tap's
	 * pointer-down for a double tap.
	 */
	private static final int DOUBLE_TAP_MIN_TIME = 40;

	/**
	 * Slops are kept squared so they can be compared with squared distances without a square root.
	 */
	private final int mTouchSlopSquare;
	private final int mDoubleTapSlopSquare;
	private final int mMinimumFlingVelocity;
	private final int mMaximumFlingVelocity;

	/**
	 * Snapshot taken at the dual-touch pointer-down. It is the reference for leaving the tap
	 * region.
	 */
	private final PointerInfo mDownPointer = new PointerInfo();
	private final PointerInfo mCurrentPointer = new PointerInfo();
	/**
	 * Finger positions at the last reported scroll. It only advances when a scroll is dispatched,
	 * so sub-pixel motion accumulates.
	 */
	private final PointerInfo mPreviousPointer = new PointerInfo();
	private final PointerInfo mTempoFirstDownPointer = new PointerInfo();
	private final PointerInfo mTempoSecondDownPointer = new PointerInfo();

	private final GestureHandler mHandler;
	private final OnDualTouchGestureListener mListener;

	private boolean mStillDualTouchDown;
	private boolean mAlwaysInTapRegion;
	/**
	 * Set when a finger lifts during a dual touch and cleared on ACTION_UP. While set, the final
	 * ACTION_UP is what reports the tap, fling or gesture end.
	 */
	private boolean mDeferConfirmDualTouch;
	/**
	 * Set when the tap-confirm timer fires while fingers are still down. The confirmation is then
	 * sent from ACTION_UP instead.
	 */
	private boolean mDeferConfirmDualTouchSingleTap;
	private boolean mInDualTouchLongPress;
	private boolean mIsDualTouchDoubleTapping;
	private long mFirstDownEventTime;
	/**
	 * Copies made with MotionEvent.obtain, owned by this detector and recycled before
	 * reassignment. The down and up copies survive resetState so the next dual tap can be matched
	 * as a double tap.
	 */
	private MotionEvent mDualTouchDownEvent;
	private MotionEvent mIsDualTouchDoubleTappingEvent;
	private MotionEvent mDualTouchUpEvent;
	private VelocityTracker mVelocityTracker;

	/**
	 * Runs timer callbacks on the looper of the supplied Handler, or on the constructing thread's
	 * looper when none is given.
	 */
	private class GestureHandler extends Handler {
		GestureHandler() {
			super();
		}

		GestureHandler(Handler handler) {
			super(handler.getLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DUAL_TOUCH_LONG_PRESS_MSG:
				dispatchDualTouchLongPress();
				break;

			case DUAL_TOUCH_TAP_MSG:
				// A confirmation is sent right away only if both fingers are up and no deferred
				// ACTION_UP is pending.
				if (!mStillDualTouchDown && !mDeferConfirmDualTouch) {
					mListener.onDualTouchSingleTapConfirmed(mDualTouchDownEvent);
				} else {
					mDeferConfirmDualTouchSingleTap = true;
				}
				break;

			case DUAL_TOUCH_CANCELED_MSG:
				cancelDualTouch();
				break;

			default:
				throw new RuntimeException("Unknown message" + msg); //never
			}
		}
	}

	public DualTouchGestureDetector(Context context, OnDualTouchGestureListener listener) {
		this(context, listener, null);
	}

	public DualTouchGestureDetector(Context context, OnDualTouchGestureListener listener, Handler handler) {
		if (handler != null) {
			mHandler = new GestureHandler(handler);
		} else {
			mHandler = new GestureHandler();
		}
		mListener = listener;

		final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		final int touchSlop = viewConfiguration.getScaledTouchSlop();
		final int doubleTapTouchSlop = viewConfiguration.getScaledDoubleTapSlop();
		mTouchSlopSquare = touchSlop * touchSlop;
		mDoubleTapSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop;
		mMinimumFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
		mMaximumFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
	}

	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();

		// The tracker is obtained lazily because ACTION_UP, resetState and pointer-down all
		// release it, so tracking restarts with the next event.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);

		boolean handled = false;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mFirstDownEventTime = event.getDownTime();
			// A new ACTION_DOWN while a dual touch is still marked active means the previous
			// sequence never finished cleanly.
			if (mStillDualTouchDown) {
				resetState();
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:
			if (mStillDualTouchDown) {
				mStillDualTouchDown = false;
				mDeferConfirmDualTouch = true;
				mHandler.removeMessages(DUAL_TOUCH_LONG_PRESS_MSG);
				// When the last finger stays down past SECOND_TOUCH_TIMEOUT, the cancel message
				// fires and the whole gesture is dropped.
				mHandler.sendEmptyMessageAtTime(DUAL_TOUCH_CANCELED_MSG, event.getEventTime() + SECOND_TOUCH_TIMEOUT);
				// The event still lists the lifting pointer here, so updatePointerInfo can read
				// indexes 0 and 1.
				updatePointerInfo(mCurrentPointer, event);

				mVelocityTracker.computeCurrentVelocity(PIXEL_PER_MILLISECONDS, mMaximumFlingVelocity);
				final int upIndex = event.getActionIndex();
				final int id1 = event.getPointerId(upIndex);
				final float x1 = mVelocityTracker.getXVelocity(id1);
				final float y1 = mVelocityTracker.getYVelocity(id1);

				for (int i = 0, c = event.getPointerCount(); i < c; i++) {
					if (i == upIndex) {
						continue;
					}

					final int id2 = event.getPointerId(i);
					final float speedx = mVelocityTracker.getXVelocity(id2);
					final float speedy = mVelocityTracker.getYVelocity(id2);

					// A negative dot product means the lifting finger and another finger were
					// moving in opposite directions, for example a pinch. For instance, (100, 0)
					// and (-50, 10) give -5000. The velocity history is then cleared, so a later
					// fling is judged only on motion after this point.
					final float dot = x1 * speedx + y1 * speedy;
					if (dot < 0) {
						mVelocityTracker.clear();
						return handled;
					}
				}
			}
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			// A dual touch starts only for a second finger within SECOND_TOUCH_TIMEOUT of the
			// first. For example, a first down at 1000 and a pointer-down at 1150 starts one,
			// while 1250, or any third finger, cancels.
			if (!mStillDualTouchDown && (event.getEventTime() - mFirstDownEventTime) < SECOND_TOUCH_TIMEOUT) {

				resetState();

				mStillDualTouchDown = true;
				mAlwaysInTapRegion = true;

				boolean tappedTwice = false;
				// A pending tap-confirm message means the previous dual tap is still within
				// DOUBLE_TAP_TIMEOUT, so this press may be its second tap.
				if (mHandler.hasMessages(DUAL_TOUCH_TAP_MSG)) {
					mHandler.removeMessages(DUAL_TOUCH_TAP_MSG);
					tappedTwice = true;
				}

				if (null != mDualTouchDownEvent && null != mDualTouchUpEvent && tappedTwice
						&& isConsideredDoubleTap(mDualTouchDownEvent, mDualTouchUpEvent, event)) {
					mIsDualTouchDoubleTapping = true;
					if (mIsDualTouchDoubleTappingEvent != null) {
						mIsDualTouchDoubleTappingEvent.recycle();
					}
					mIsDualTouchDoubleTappingEvent = MotionEvent.obtain(event);
					// Receives the first tap's down event, because mDualTouchDownEvent is replaced
					// only afterwards.
					handled = mListener.onDualTouchDoubleTapStart(mDualTouchDownEvent);
				} else {
					mHandler.sendEmptyMessageDelayed(DUAL_TOUCH_TAP_MSG, DOUBLE_TAP_TIMEOUT);
				}

				updatePointerInfo(mCurrentPointer, event);
				storePointerInfo(mPreviousPointer, mCurrentPointer);
				storePointerInfo(mDownPointer, mCurrentPointer);
				if (mDualTouchDownEvent != null) {
					mDualTouchDownEvent.recycle();
				}
				mDualTouchDownEvent = MotionEvent.obtain(event);

				if (!mIsDualTouchDoubleTapping) {
					mHandler.removeMessages(DUAL_TOUCH_LONG_PRESS_MSG);
					// getDownTime is the first finger's down time, so the long press is timed from
					// the start of the whole gesture, not from the second finger.
					mHandler.sendEmptyMessageAtTime(DUAL_TOUCH_LONG_PRESS_MSG, mDualTouchDownEvent.getDownTime() + LONG_PRESS_TIMEOUT);
					// A double tap skips both the long-press timer and onDualTouchDown.
					handled |= mListener.onDualTouchDown(event);
				}
			} else {
				cancelDualTouch();
			}
			break;

		case MotionEvent.ACTION_UP:
			// Without a prior pointer-up during a dual touch there is nothing to report; only the
			// cleanup below runs.
			if (mDeferConfirmDualTouch) {
				mHandler.removeMessages(DUAL_TOUCH_CANCELED_MSG);
				if (mInDualTouchLongPress) {
					mHandler.removeMessages(DUAL_TOUCH_TAP_MSG);
					mInDualTouchLongPress = false;
					handled = mListener.onDualTouchLongPressEnd(event);
				} else if (mIsDualTouchDoubleTapping) {
					handled = mListener.onDualTouchDoubleTapEnd(mIsDualTouchDoubleTappingEvent);
				} else if (mAlwaysInTapRegion) {
					handled = mListener.onDualTouchSingleTapUp(event);
					// If the tap timer already fired while fingers were down, the confirmation
					// happens now with the up event. Otherwise the still-pending timer sends it
					// later with the stored down event.
					if (mDeferConfirmDualTouchSingleTap) {
						mListener.onDualTouchSingleTapConfirmed(event);
					}
				} else {
					// Only one finger remains at ACTION_UP, so index 0 is the last finger, and its
					// velocity decides the fling.
					final int pointerId = event.getPointerId(0);
					final VelocityTracker velocityTracker = mVelocityTracker;
					velocityTracker.computeCurrentVelocity(PIXEL_PER_MILLISECONDS, mMaximumFlingVelocity);
					final float velocityX = velocityTracker.getXVelocity(pointerId);
					final float velocityY = velocityTracker.getYVelocity(pointerId);

					if ((Math.abs(velocityX) > mMinimumFlingVelocity) || (Math.abs(velocityY) > mMinimumFlingVelocity)) {
						handled = mListener.onDualTouchFling(mDualTouchDownEvent, event, velocityX, velocityY);
					}
				}
				// Kept so the next dual pointer-down can test for a double tap.
				if (mDualTouchUpEvent != null) {
					mDualTouchUpEvent.recycle();
				}
				mDualTouchUpEvent = MotionEvent.obtain(event);
			}

			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}

			mDeferConfirmDualTouch = false;
			mDeferConfirmDualTouchSingleTap = false;
			mIsDualTouchDoubleTapping = false;
			if (mIsDualTouchDoubleTappingEvent != null) {
				mIsDualTouchDoubleTappingEvent.recycle();
			}
			mIsDualTouchDoubleTappingEvent = null;
			break;

		case MotionEvent.ACTION_MOVE:
			if (!mStillDualTouchDown) {
				break;
			}

			// updatePointerInfo reads pointer index 1, so a move with a single pointer resets the
			// state instead of being measured.
			if (event.getPointerCount() < 2) {
				resetState();
				break;
			}

			updatePointerInfo(mCurrentPointer, event);

			if (mInDualTouchLongPress) {
				handled = mListener.onDualTouchLongPressMove(event);
			} else if (mIsDualTouchDoubleTapping) {
				handled = mListener.onDualTouchDoubleTapMove(event);
			} else if (mAlwaysInTapRegion) {
				// The first move beyond touch slop forces a scroll report and kills the tap and
				// long-press timers. Moves inside the slop are consumed without a callback.
				if (!isInSameSpot(mDownPointer, mCurrentPointer, mTouchSlopSquare)) {
					handled = handleDualTouchMove(mDualTouchDownEvent, event, true);
					mAlwaysInTapRegion = false;
					mHandler.removeMessages(DUAL_TOUCH_TAP_MSG);
					mHandler.removeMessages(DUAL_TOUCH_LONG_PRESS_MSG);
				} else {
					handled = true;
				}
			} else {
				handled = handleDualTouchMove(mDualTouchDownEvent, event, false);
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			cancelDualTouch();
			break;
		}
		return handled;
	}

	/**
	 * Expects at least two pointers and always reads indexes 0 and 1, whichever finger triggered
	 * the event.
	 */
	private static void updatePointerInfo(PointerInfo info, MotionEvent event) {
		final float x1 = event.getX(0);
		final float y1 = event.getY(0);
		final float x2 = event.getX(1);
		final float y2 = event.getY(1);
		// Pressure comes from the action-index pointer, which is index 0 for ACTION_MOVE.
		final float pressure = event.getPressure(event.getActionIndex());
		info.x0 = x1;
		info.x1 = x2;
		info.y0 = y1;
		info.y1 = y2;
		info.centerX = (x1 + x2) / 2;
		info.centerY = (y1 + y2) / 2;
		info.deltaX = x2 - x1;
		info.deltaY = y2 - y1;
		info.pressure = pressure;
	}

	private static void storePointerInfo(PointerInfo dest, PointerInfo source) {
		dest.x0 = source.x0;
		dest.x1 = source.x1;
		dest.y0 = source.y0;
		dest.y1 = source.y1;
		dest.centerX = source.centerX;
		dest.centerY = source.centerY;
		dest.deltaX = source.deltaX;
		dest.deltaY = source.deltaY;
		dest.pressure = source.pressure;
	}

	private boolean handleDualTouchMove(MotionEvent e1, MotionEvent e2, boolean force) {
		// Distance is previous minus current, so fingers moving left or up give positive values.
		// For example, a center going from 100 to 95 gives scrollX 5.
		final float scrollX = mPreviousPointer.centerX - mCurrentPointer.centerX;
		final float scrollY = mPreviousPointer.centerY - mCurrentPointer.centerY;

		boolean handled = true;

		// Without force, a move under one pixel on both axes is not reported and mPreviousPointer
		// stays put, so small moves add up until they reach a pixel.
		if (force || Math.abs(scrollX) >= 1 || Math.abs(scrollY) >= 1) {
			handled = mListener.onDualTouchScroll(e1, e2, scrollX, scrollY);
			storePointerInfo(mPreviousPointer, mCurrentPointer);
		}

		return handled;
	}

	private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
		final long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
		// The gap is measured from the first tap's final up to the second pointer-down and must
		// fall within 40 ms to DOUBLE_TAP_TIMEOUT.
		if (deltaTime > DOUBLE_TAP_TIMEOUT || deltaTime < DOUBLE_TAP_MIN_TIME) {
			return false;
		}

		if (firstDown.getPointerCount() != secondDown.getPointerCount()) {
			return false;
		}

		updatePointerInfo(mTempoFirstDownPointer, firstDown);
		updatePointerInfo(mTempoSecondDownPointer, secondDown);
		return isInSameSpot(mTempoFirstDownPointer, mTempoSecondDownPointer, mDoubleTapSlopSquare);
	}

	/**
	 * Two snapshots match when their centers lie within the slop and their finger spreads changed
	 * little. Each difference is cast to int, so a change under one pixel counts as zero.
	 */
	private static boolean isInSameSpot(PointerInfo pointer1, PointerInfo pointer2, int slopSquare) {
		final int deltaX = (int) (pointer2.centerX - pointer1.centerX);
		final int deltaY = (int) (pointer2.centerY - pointer1.centerY);
		final int deltaDeltaX = (int) (Math.abs(pointer2.deltaX) - Math.abs(pointer1.deltaX));
		final int deltaDeltaY = (int) (Math.abs(pointer2.deltaY) - Math.abs(pointer1.deltaY));
		// Doubling the spread term allows less spread change than center motion. With slopSquare
		// 64, a center shift of (5, 5) gives 50, which passes, but a spread change of (6, 0) gives
		// 72, which fails.
		return deltaX * deltaX + deltaY * deltaY <= slopSquare && (deltaDeltaX * deltaDeltaX + deltaDeltaY * deltaDeltaY) * 2 <= slopSquare;
	}

	/**
	 * Removing the tap timer and the deferred confirmation makes ACTION_UP report a long-press end
	 * instead of a tap.
	 */
	private void dispatchDualTouchLongPress() {
		mHandler.removeMessages(DUAL_TOUCH_TAP_MSG);
		mDeferConfirmDualTouchSingleTap = false;
		mInDualTouchLongPress = true;
		mListener.onDualTouchLongPressStart(mDualTouchDownEvent);
	}

	/**
	 * Handler messages are left alone here, and callers that need the timers stopped use
	 * cancelDualTouch.
	 */
	private void resetState() {
		mStillDualTouchDown = false;
		mDeferConfirmDualTouch = false;
		mDeferConfirmDualTouchSingleTap = false;
		mIsDualTouchDoubleTapping = false;
		if (mIsDualTouchDoubleTappingEvent != null) {
			mIsDualTouchDoubleTappingEvent.recycle();
		}
		mIsDualTouchDoubleTappingEvent = null;

		if (mInDualTouchLongPress) {
			mInDualTouchLongPress = false;
			// A long press interrupted this way ends with a null event, so implementations must
			// accept null.
			mListener.onDualTouchLongPressEnd(null);
		}

		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * Stops all three timers before resetting, so no stale callback fires into the new state.
	 */
	private void cancelDualTouch() {
		mHandler.removeMessages(DUAL_TOUCH_LONG_PRESS_MSG);
		mHandler.removeMessages(DUAL_TOUCH_TAP_MSG);
		mHandler.removeMessages(DUAL_TOUCH_CANCELED_MSG);
		resetState();
	}

	/**
	 * e1 in scroll and fling is the stored dual-down copy. onDualTouchSingleTapConfirmed gets
	 * either that copy, from the timer, or the final up event.
	 */
	public interface OnDualTouchGestureListener {

		boolean onDualTouchDown(MotionEvent e);

		boolean onDualTouchSingleTapUp(MotionEvent e);

		void onDualTouchSingleTapConfirmed(MotionEvent e);

		void onDualTouchLongPressStart(MotionEvent e);

		boolean onDualTouchLongPressMove(MotionEvent e);

		boolean onDualTouchLongPressEnd(MotionEvent e);

		boolean onDualTouchScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

		boolean onDualTouchFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

		boolean onDualTouchDoubleTapStart(MotionEvent e);

		boolean onDualTouchDoubleTapMove(MotionEvent e);

		boolean onDualTouchDoubleTapEnd(MotionEvent e);

	}

	/**
	 * Every callback is a no-op and every boolean callback returns false, so subclasses override
	 * only the gestures they need.
	 */
	public static class SimpleDualTouchGestureListener implements OnDualTouchGestureListener {

		@Override
		public boolean onDualTouchDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDualTouchSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onDualTouchSingleTapConfirmed(MotionEvent e) {
		}

		@Override
		public void onDualTouchLongPressStart(MotionEvent e) {
		}

		@Override
		public boolean onDualTouchLongPressMove(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDualTouchLongPressEnd(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDualTouchScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public boolean onDualTouchFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onDualTouchDoubleTapStart(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDualTouchDoubleTapMove(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDualTouchDoubleTapEnd(MotionEvent e) {
			return false;
		}
	}

	/**
	 * Index 0 and 1 coordinates, their midpoint, the signed spread from pointer 0 to pointer 1,
	 * and the action pointer's pressure.
	 */
	private static class PointerInfo {
		float x0;
		float y0;
		float x1;
		float y1;
		float centerX;
		float centerY;
		float deltaX;
		float deltaY;
		float pressure;
	}
}
