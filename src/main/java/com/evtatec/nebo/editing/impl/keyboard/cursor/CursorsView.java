/*
 * Draws a theme text-cursor drawable inside the region reported by a SelectionCursorManager, which
 * is held only weakly. showCursor makes the cursor visible and, when blinking, queues a runnable
 * on a main-looper handler. That runnable flips visibility and reposts itself every BLINK
 * milliseconds. hideCursor drops all queued callbacks and hides the cursor. release sets a flag
 * under the handler's lock so that no later blink is scheduled.
 */
package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;

public class CursorsView extends View {


    private static final String TAG = "CursorsView";

    public CursorsView(final Context context) {
        this(context, null, 0, 0);
    }

    public CursorsView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public CursorsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CursorsView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The cursor drawable is resolved only when attributes are given; a view built with the
        // one-argument constructor keeps a null drawable, and onDraw then draws nothing.
        if (attrs != null) {
            final Resources.Theme theme = context.getTheme();
            final TypedValue value = new TypedValue();
            theme.resolveAttribute(android.R.attr.textCursorDrawable, value, true);
            mCursorDrawable = ResourcesCompat.getDrawable(context.getResources(), value.resourceId, theme);
        }

        // A main-looper handler, so blink toggles are queued on the UI thread; the same object is
        // also the lock that guards mReleased.
        mHandler = new Handler(Looper.getMainLooper());
        mBlinkRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run flips visibility, so with BLINK at 500 the cursor is shown for 500 ms,
                // then hidden for 500 ms, a full period of 1000 ms.
                mCursorVisible = !mCursorVisible;
                postInvalidate();
                // mReleased is read under the same lock that release() takes, so once release has
                // run this runnable clears the queue instead of rescheduling itself.
                synchronized (mHandler) {
                    if (!mReleased) {
                        mHandler.postDelayed(this, BLINK);
                    } else {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        };
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The manager is held weakly; if it has been collected, nothing is drawn.
        final SelectionCursorManager cursorManager = mCursorManagerRef.get();
        if (mCursorVisible && cursorManager != null) {
            final RectF cursorRegion = cursorManager.getCursorRegion();
            if (cursorRegion != null && mCursorDrawable != null) {
                canvas.save();
                // Region edges are rounded to whole pixels for setBounds; for example, left 10.4
                // and right 12.6 give bounds from 10 to 13.
                int top = Math.round(cursorRegion.top);
                int left = Math.round(cursorRegion.left);
                int right = Math.round(cursorRegion.right);
                int bottom = Math.round(cursorRegion.bottom);
                mCursorDrawable.setBounds(left, top, right, bottom);
                mCursorDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }


    private static final boolean DBG = false;
    private Paint mPainterDebug = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Drawable mCursorDrawable;
    private boolean mCursorVisible = false;
    private final Handler mHandler;
    private final Runnable mBlinkRunnable;
    /**
     * Half of the blink period in milliseconds, used as the delay between visibility toggles.
     */
    private static final int BLINK = 500;
    private boolean mReleased = false;
    private WeakReference<SelectionCursorManager> mCursorManagerRef = new WeakReference<>(null);


    /**
     * The manager is stored in a WeakReference, so the caller must keep its own strong reference
     * for the cursor to keep being drawn.
     */
    public void setCursorManager(SelectionCursorManager cursorManager) {
        mCursorManagerRef = new WeakReference<>(cursorManager);
    }

    /**
     * Removing every pending callback stops any blinking before the cursor is forced hidden.
     */
    public void hideCursor() {
        mHandler.removeCallbacksAndMessages(null);
        mCursorVisible = false;
        invalidate();
    }


    public void showCursor(boolean blink) {
        // Draw the cursor even if already visible to prevent cursor to stay hidden
        mHandler.removeCallbacksAndMessages(null);
        mCursorVisible = true;
        synchronized (mHandler) {
            if (blink) {
                if (!mReleased) {
                    mHandler.postDelayed(mBlinkRunnable, BLINK);
                }
            }
            invalidate();
        }
    }


    /**
     * After this runs, showCursor still sets the cursor visible but never starts blinking again.
     */
    public void release() {
        synchronized (mHandler) {
            mReleased = true;
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
