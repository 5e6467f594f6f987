/*
 * Shows ink strokes from pen input with low latency on a translucent surface drawn above the other
 * views. Pointer samples come in through onHandleEvent and become InkPoint messages. A dedicated
 * handler thread runs those messages through handleMessage, which feeds the InkRenderer and posts
 * render passes. Each render pass locks only the renderer's dirty rect and commits the stroke into
 * it. Clearing is scheduled by captureStrokeCleared and gated by the shared isCleared and pending
 * flags, so a stroke still in progress is not wiped. Pen style, scroll and scale changes are
 * posted to the same thread, and destroy stops it.
 */
package com.evtatec.nebo.editing.impl.ui.zerolatency;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.zerolatencyink.InkPoint;
import com.google.android.zerolatencyink.InkPredictor;
import com.google.android.zerolatencyink.InkRenderer;
import com.google.android.zerolatencyink.PredictiveInkRenderer;
import com.google.android.zerolatencyink.ZeroLatencyCompat;
import com.evtatec.atk.core.PointerType;
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController;
import com.evtatec.nebo.editing.impl.ui.RendererWrapper;

public class ZeroLatencyView extends SurfaceView implements SurfaceHolder.Callback, DocumentTouchController.IHandleMotionEvent, DocumentTouchController.ScrollListener, RendererWrapper.ICaptureViewCleared {
    private static final String TAG = "ZeroLatencyView";
    private static final boolean DEBUG = false;

    /**
     * Milliseconds that captureStrokeCleared waits before clearing; it uses 0 while a zoom gesture
     * is ongoing.
     */
    private static final int CLEAR_DELAY = 100; //ms

    private InkRenderer mRenderer;

    /**
     * True when the device lacks zero-latency support; then shared buffer mode is never enabled,
     * and each frame clears its locked area before drawing.
     */
    private boolean mForceBufferedMode;
    private boolean mHasRotationSupport;

    private HandlerThread mHandlerThread;
    /**
     * Despite the name, this handler runs on mHandlerThread, not the UI thread; destroy sets it to
     * null, so every user copies it to a local and checks it for null.
     */
    private Handler mMainHandler;

    private final Runnable mClearingRunnable = this::clear;

    /**
     * Returns early when the surface is invalid, there is no renderer, or nothing is drawn; while
     * a stroke is pending it does nothing, so the stroke survives until the next clear request.
     */
    private void clear() {
        final Handler handler = mMainHandler;
        if (handler != null) {
            handler.removeCallbacks(mClearingRunnable);
        }

        Surface surface = getHolder().getSurface();
        if (surface == null || !surface.isValid()) {
            return;
        }
        if (mRenderer == null) {
            return;
        }
        if (isCleared) {
            return;
        }
        if (!pending) {
            mRenderer.clear();
            // render skips its work when isCleared is true, so the flag is set only after this
            // call, letting render push the cleared frame to the surface.
            render();
            isCleared = true;
        }
    }

    private final Runnable mRenderingRunnable = this::render;
    /**
     * isCleared starts true so nothing is rendered before the first stroke; pending is true from a
     * down event until its up or cancel.
     */
    private boolean isCleared = true;
    private boolean pending = false;
    private boolean mZoomOngoing = false;
    private boolean mIsActivePenEnabled = true;

    public ZeroLatencyView(Context context) {
        this(context, null, 0, 0);
    }

    public ZeroLatencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ZeroLatencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The application context must provide the predictor factory; a failed cast or any other
     * exception falls back to a plain InkRenderer, as does a null predictor. An
     * UnsupportedOperationException leaves mRenderer null, and every renderer-dependent method
     * then does nothing.
     */
    public ZeroLatencyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);

        try {
            InkPredictor inkPredictor = ((InkPredictorFactoryProvider) context.getApplicationContext())
                    .provideInkPredictorFactory().provideInkPredictor(context, attrs, this);
            mRenderer = inkPredictor != null ? new PredictiveInkRenderer(inkPredictor) : new InkRenderer();
        } catch (Exception e) {
            if (!(e instanceof UnsupportedOperationException)) {
                mRenderer = new InkRenderer();
            }
        }
    }

    /**
     * Uses the given renderer as is; if it is predictive, its predictor is bound to this view as
     * the capture view.
     */
    public ZeroLatencyView(Context context, InkRenderer renderer) {
        super(context);
        initialize(context);
        mRenderer = renderer;

        final InkPredictor inkPredictor = renderer instanceof PredictiveInkRenderer
                ? ((PredictiveInkRenderer) renderer).getInkPredictor() : null;
        if (inkPredictor != null) {
            inkPredictor.setCaptureView(this);
        }
    }

    /**
     * Z-order on top and a translucent format make the strokes overlay the content beneath.
     * Rotation support is enabled only when shared buffering is also possible.
     */
    private void initialize(Context context) {
        mForceBufferedMode = !ZeroLatencyCompat.hasZeroLatencySupport(context);

        getHolder().addCallback(this);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        mHasRotationSupport = !mForceBufferedMode && ZeroLatencyCompat.hasZeroLatencyWithRotationSupport(context);

        mHandlerThread = new HandlerThread("ZeroLatencyHandlerThread");
        mHandlerThread.start();
        mMainHandler = new Handler(mHandlerThread.getLooper(), this::handleMessage);
    }

    /**
     * When enabled, only PEN pointers draw; when disabled, every pointer type draws.
     */
    public void setActivePenEnabled(boolean enable) {
        mIsActivePenEnabled = enable;
    }

    public void setPenStroker(int pathHandle) {
        if (mRenderer != null) {
            runOnInkThread(() -> mRenderer.setPenStroker(pathHandle));
        }
    }

    public void setPenColor(int color) {
        if (mRenderer != null) {
            runOnInkThread(() -> mRenderer.setPenColor(color));
        }
    }

    public void setPenWidth(float width) {
        if (mRenderer != null) {
            runOnInkThread(() -> mRenderer.setPenWidth(width));
        }
    }

    /**
     * Keeps all renderer access on the ink thread; actions posted after destroy are dropped.
     */
    private void runOnInkThread(Runnable action) {
        final Handler handler = mMainHandler;
        if (handler != null) {
            handler.post(action);
        }
    }

    /**
     * True only when zero-latency support exists and buffered mode was not forced.
     */
    private boolean isSharedBufferMode() {
        return !mForceBufferedMode && ZeroLatencyCompat.hasZeroLatencySupport(getContext());
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    /**
     * Switches the surface to shared buffer mode when supported, sizes the renderer to the new
     * dimensions, and queues a redraw.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        Surface surface = surfaceHolder.getSurface();
        if (surface == null) {
            return;
        }

        if (isSharedBufferMode()) {
            ZeroLatencyCompat.setSharedBufferMode(surface, true);
        }

        if (mRenderer != null) {
            mRenderer.initialize(width, height);
        }

        if (mMainHandler != null) {
            mMainHandler.post(mRenderingRunnable);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    /**
     * The MotionEvent action becomes the message code, which handleMessage switches on; the sample
     * is queued instead of drawn here.
     */
    @Override
    public void onHandleEvent(PointerType type, int action, float x, float y, float pressure, float penAngle, long time) {
        if (mIsActivePenEnabled && type != PointerType.PEN) {
            return;
        }

        if (mMainHandler != null) {
            InkPoint inkPoint = new InkPoint(time, x, y, pressure, penAngle);
            mMainHandler.sendMessage(mMainHandler.obtainMessage(action, inkPoint));
        }
    }

    /**
     * Many queued render posts collapse into one frame, because each pass first removes any still
     * pending.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void render() {
        final Handler handler = mMainHandler;
        if (handler != null) {
            // Remove pending runnable.
            handler.removeCallbacks(mRenderingRunnable);
        }

        Surface surface = getHolder().getSurface();
        if (surface == null || !surface.isValid()) {
            return;
        }
        if (mRenderer == null) {
            return;
        }

        if (isCleared) {
            return;
        }

        Rect dirtyRect;
        try {
            // The returned rect is in view coordinates; when it is null, the whole surface is
            // locked and no clip is applied.
            dirtyRect = mRenderer.render();
        } catch (IllegalStateException e) {
            // The renderer could not produce a frame; skip it.
            return;
        }

        // Hardcoded rotation compensation.
        int rotation = 0;
        // The buffer is told the current display rotation, so the compositor can show it without
        // reorienting it.
        if (mHasRotationSupport) {
            final Display display = getDisplay();
            if (display != null && display.isValid()) {
                rotation = display.getRotation();
                ZeroLatencyCompat.setBufferRotation(this, rotation);
            }
        }

        // The locked area is in buffer coordinates, the drawing uses the unrotated rect.
        Rect lockRect = dirtyRect;
        if (mHasRotationSupport) {
            lockRect = ZeroLatencyCompat.rotateRect(dirtyRect, rotation, getWidth(), getHeight());
        }

        Canvas canvas = null;
        try {
            canvas = surface.lockCanvas(lockRect);
        } catch (Exception e) {
            // Not handled, canvas stays null and is checked below.
        }

        if (canvas == null) {
            return;
        }

        try {
            if (mHasRotationSupport) {
                // Rotates the canvas back, so commitToCanvas can keep drawing in unrotated view
                // coordinates.
                ZeroLatencyCompat.rotateCanvas(canvas, rotation, getWidth(), getHeight());
            }

            // In shared buffer mode earlier pixels persist, so only buffered mode clears the
            // locked area first; the clear comes before the clip, so it covers the whole locked
            // area.
            if (!isSharedBufferMode()) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }

            if (dirtyRect != null) {
                canvas.clipRect(dirtyRect);
            }
            mRenderer.commitToCanvas(canvas, dirtyRect);

        } finally {
            // The canvas is unlocked only if the surface is still valid; an unlock failure is
            // logged, not rethrown.
            if (surface.isValid()) {
                try {
                    surface.unlockCanvasAndPost(canvas);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "Error while unlocking SurfaceView canvas", e);
                }
            }
        }
    }

    @Override
    public void captureStrokeCleared() {
        if (mMainHandler != null) {
            // The clear is deferred by CLEAR_DELAY ms, or runs immediately during a zoom; clear
            // still refuses to run while a stroke is pending.
            mMainHandler.postDelayed(mClearingRunnable, mZoomOngoing ? 0 : CLEAR_DELAY);
        }
    }

    /**
     * Nulling the handler first makes later posts no-ops; quitting the thread discards any
     * messages still queued.
     */
    public void destroy() {
        //release resources linked to the main handler.
        mMainHandler = null;

        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    public boolean isCleared() {
        return isCleared;
    }

    /**
     * Records whether a zoom gesture is in progress, then schedules a clear with the matching
     * delay.
     */
    public void onGesturePending(boolean b) {
        mZoomOngoing = b;
        captureStrokeCleared();
    }

    @Override
    public void onScrollTo(int scrollX, int scrollY) {
        if (mRenderer != null) {
            // Scrolling and redrawing run together on the ink thread, so each frame uses the new
            // scroll offset.
            runOnInkThread(() -> {
                mRenderer.onScrollTo(scrollX, scrollY);
                render();
            });
        }
    }

    @Override
    public void onScrollEnd(int scrollX, int scrollY) {
        // NOOP
    }

    @Override
    public void onHorizontalScrollDisabledChanged(boolean disabled) {
        // NOOP
    }

    @Override
    public void onInkScaleChanged(float scale) {
        if (mRenderer != null) {
            runOnInkThread(() -> mRenderer.setPenScale(scale));
        }
    }

    public InkRenderer getInkRenderer() {
        return mRenderer;
    }

    /**
     * Runs on the ink thread and always returns true, marking each message as consumed; a message
     * whose object is not an InkPoint is ignored.
     */
    public boolean handleMessage(Message message) {
        if (mRenderer == null) {
            return true;
        }

        final Handler handler = mMainHandler;
        final InkPoint point;
        try {
            point = (InkPoint) message.obj;
        } catch (final ClassCastException e) {
            return true;
        }

        switch (message.what) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Setting pending blocks clears for the stroke's duration, and resetting isCleared
                // lets render draw again.
                pending = true;
                isCleared = false;
                mRenderer.beginInking(point);
                if (handler != null) {
                    handler.post(mRenderingRunnable);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mRenderer.addInkPoint(point);
                if (handler != null) {
                    handler.post(mRenderingRunnable);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                mRenderer.endInking(point);
                pending = false;
                if (handler != null) {
                    // Drops any clear queued during the stroke, so the finished stroke stays shown
                    // until the next clear request.
                    handler.removeCallbacks(mClearingRunnable);
                    handler.post(mRenderingRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // With pending now false, the posted clear can go through and wipe the cancelled
                // stroke.
                pending = false;
                if (handler != null) {
                    handler.post(mClearingRunnable);
                }
                break;
        }
        return true;
    }
}
