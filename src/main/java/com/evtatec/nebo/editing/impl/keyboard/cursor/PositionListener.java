/*
 * Tracks the host view's location in its window and on screen, and pushes it to up to seven
 * subscribers before each draw. The pre-draw listener is added to the view tree when the first
 * subscriber joins and removed when the count returns to zero. Each onPreDraw refreshes both
 * locations and notes whether the window location changed. It then calls every subscriber with the
 * window coordinates, that flag, and false for the offset flag. The host view is held weakly; once
 * it is collected, positions keep their last values and registration steps are skipped.
 */
package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

class PositionListener implements ViewTreeObserver.OnPreDrawListener {

    private final int MAXIMUM_NUMBER_OF_LISTENERS = 7;

    private final TextViewPositionListener[] mPositionListeners = new TextViewPositionListener[MAXIMUM_NUMBER_OF_LISTENERS];
    private boolean mPositionHasChanged = true;

    // Absolute position of the host view with respect to its parent window
    private int mPositionX;
    private int mPositionY;

    private int mPositionXOnScreen;
    private int mPositionYOnScreen;
    private int mNumberOfListeners;

    final private int[] mTempCoords = new int[2];

    private final WeakReference<View> mHostView;

    PositionListener(View v) {
        mHostView = new WeakReference<>(v);
    }

    void addSubscriber(TextViewPositionListener positionListener) {
        // The position is refreshed before registering, so the getters are current for the first
        // subscriber.
        if (mNumberOfListeners == 0) {
            updatePosition();
            final View view = mHostView.get();
            if (view != null) {
                final ViewTreeObserver vto = view.getViewTreeObserver();
                vto.addOnPreDrawListener(this);
            }
        }

        // One pass both finds a duplicate, which returns without counting it twice, and finds the
        // lowest empty slot for the new subscriber.
        int emptySlotIndex = -1;
        for (int i = 0; i < MAXIMUM_NUMBER_OF_LISTENERS; i++) {
            final TextViewPositionListener listener = mPositionListeners[i];
            if (listener == positionListener) {
                return;
            } else if (emptySlotIndex < 0 && listener == null) {
                emptySlotIndex = i;
            }
        }

        mPositionListeners[emptySlotIndex] = positionListener;
        mNumberOfListeners++;
    }

    void removeSubscriber(TextViewPositionListener positionListener) {
        // Only the first matching slot is cleared; a listener that was never added leaves the
        // count unchanged.
        for (int i = 0; i < MAXIMUM_NUMBER_OF_LISTENERS; i++) {
            if (mPositionListeners[i] == positionListener) {
                mPositionListeners[i] = null;
                mNumberOfListeners--;
                break;
            }
        }

        if (mNumberOfListeners == 0) {
            final View view = mHostView.get();
            if (view != null) {
                final ViewTreeObserver vto = view.getViewTreeObserver();
                vto.removeOnPreDrawListener(this);
            }
        }
    }

    int getPositionX() {
        return mPositionX;
    }

    int getPositionY() {
        return mPositionY;
    }

    int getPositionXOnScreen() {
        return mPositionXOnScreen;
    }

    int getPositionYOnScreen() {
        return mPositionYOnScreen;
    }

    @Override
    public boolean onPreDraw() {
        updatePosition();

        for (int i = 0; i < MAXIMUM_NUMBER_OF_LISTENERS; i++) {
            TextViewPositionListener positionListener = mPositionListeners[i];
            if (positionListener != null) {
                positionListener.updatePosition(mPositionX, mPositionY, mPositionHasChanged, false);
            }
        }

        // Returning true lets the draw pass go ahead.
        return true;
    }

    private void updatePosition() {
        final View view = mHostView.get();
        if (view != null) {
            view.getLocationInWindow(mTempCoords);

            // The new coordinates are compared with the previous window coordinates before those
            // are overwritten; for example, moving from (0, 100) to (0, 80) sets the flag to true.
            mPositionHasChanged = mTempCoords[0] != mPositionX || mTempCoords[1] != mPositionY;

            mPositionX = mTempCoords[0];
            mPositionY = mTempCoords[1];

            view.getLocationOnScreen(mTempCoords);
            mPositionXOnScreen = mTempCoords[0];
            mPositionYOnScreen = mTempCoords[1];
        }
    }

    interface TextViewPositionListener {
        void updatePosition(int x, int y, boolean positionUpdated, boolean offsetUpdated);
    }

}
