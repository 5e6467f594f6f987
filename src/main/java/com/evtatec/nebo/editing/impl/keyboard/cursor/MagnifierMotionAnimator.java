package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Build;
import android.view.animation.LinearInterpolator;
import android.widget.Magnifier;

/**
 * A magnifier animator used to manage Magnifier's show position animations.
 * When a show position is called while the magnifier is already visible, then an animation will
 * be triggered to smoothly go from current position to wanted position.
 */
class MagnifierMotionAnimator {

    private final Magnifier mMagnifier;
    private final ValueAnimator mAnimator;

    private float mAnimationStartX;
    private float mAnimationStartY;
    private float mAnimationCurrentX;
    private float mAnimationCurrentY;
    private float mLastX;
    private float mLastY;

    private boolean mMagnifierIsShowing;
    private static final long DURATION = 100;
    private final SelectionCursorManager mSelectionCursorManager;

    /**
     * Create a magnifier animator that will animate the specified magnifier.
     */
    MagnifierMotionAnimator(Magnifier magnifier, SelectionCursorManager cursorManager) {
        mMagnifier = magnifier;
        mSelectionCursorManager = cursorManager;
        // The fraction runs linearly from 0 to 1 over 100 ms; e.g. start y 200 and target y 300
        // give 250 at fraction 0.5.
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mAnimationCurrentX = mAnimationStartX + (mLastX - mAnimationStartX) * animation.getAnimatedFraction();
            mAnimationCurrentY = mAnimationStartY + (mLastY - mAnimationStartY) * animation.getAnimatedFraction();
            // While the handle drives scrolling, the magnifier is dismissed rather than following
            // the animation.
            if (mSelectionCursorManager != null && mSelectionCursorManager.isScrollingUsingHandle())
                mMagnifier.dismiss();
            else
                mMagnifier.show(mAnimationCurrentX, mAnimationCurrentY);
        });
    }

    /**
     * Show the magnifier associated to this animator at the specified coordinates.
     *
     * <p> If the magnifier is already visible, then it will be updated to the new coordinates
     * using smooth animations.
     */
    void show(float x, float y) {
        // Only vertical jumps while visible are animated; moves that keep the same y are shown
        // directly.
        if (mMagnifierIsShowing && y != mLastY) {
            if (mAnimator.isRunning()) {
                // Restarting from the current interpolated point avoids a jump back when a new
                // target arrives mid-animation.
                mAnimator.cancel();
                mAnimationStartX = mAnimationCurrentX;
                mAnimationStartY = mAnimationCurrentY;
            } else {
                mAnimationStartX = mLastX;
                mAnimationStartY = mLastY;
            }
            mAnimator.start();
        } else {
            // A running animation is not interrupted; it reads mLastX and mLastY, which are set
            // below, so it heads for the new target.
            if (!mAnimator.isRunning()) {
                // Direct show calls are made only on API 28 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mMagnifier.show(x, y);
                }
            }
        }
        // Stored after the branch, so the update listener always interpolates toward the latest
        // requested point.
        mLastX = x;
        mLastY = y;
        mMagnifierIsShowing = true;
    }

    void update() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mMagnifier.update();
        }
    }

    /**
     * Dismiss the magnifier associated to this animator, and cancel any ongoing animations.
     */
    void dismiss() {
        mMagnifier.dismiss();
        mAnimator.cancel();
        mMagnifierIsShowing = false;
    }

    /**
     * Returns where the magnifier associated to this animator is visible (or will be visible
     * in case of an on going show animation), null otherwise.
     */
    PointF getLastPosition() {
        if (mMagnifier != null && mMagnifierIsShowing) {
            return new PointF(mLastX, mLastY);
        } else {
            return null;
        }
    }

    public Boolean isShowing() {
        return mMagnifierIsShowing;
    }

    Magnifier getMagnifier() {
        return mMagnifier;
    }

}
