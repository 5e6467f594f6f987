/*
 * Turns Android touch, pen, mouse and wheel input into page-engine calls and viewport scrolling
 * and zooming for a document view. manageTouchEvent routes each event by pointer type to the
 * single-touch, dual-touch, space-management and scale detectors. Their callbacks on this class
 * scroll, fling, tap or forward to the PageController and to registered listeners. handleEvent and
 * handleEventHistory feed raw strokes to the PageController, either inline or on a single pen
 * thread. The scroll position is kept as offsets from the zoom-scaled minimum limit and brought
 * back into range by animators. configureRendering must run before events have any effect, and
 * release undoes registration and stops the pen thread.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import com.evtatec.android.utils.MotionEventSPenExt;
import com.evtatec.atk.core.ButtonType;
import com.evtatec.atk.core.EngineError;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.PointerType;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.nebo.editing.controller.gesture.DualTouchGestureDetector;
import com.evtatec.nebo.editing.controller.gesture.MultiTapArbiter;
import com.evtatec.nebo.editing.controller.gesture.OnTripleTapListener;
import com.evtatec.nebo.editing.controller.gesture.ScaleGestureDetector;
import com.evtatec.nebo.editing.controller.gesture.TouchGestureDetector;
import com.evtatec.nebo.editing.controller.palmrejection.IPalmRejectionPolicy;
import com.evtatec.nebo.editing.controller.palmrejection.PalmRejectionFactory;
import com.evtatec.nebo.editing.impl.keyboard.cursor.IDragHandleProvider;
import com.evtatec.snt.core.IAutoScrollListener;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.ScrollBarBehavior;
import com.evtatec.snt.core.ToolType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DocumentTouchController implements IInputHandler, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, OnTripleTapListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, IDragHandleProvider, ITouchFeature, ScaleGestureDetectorListener.CanvasContextInfo {

    private static final boolean DBG = false;
    private static final String TAG = DocumentTouchController.class.getSimpleName();

    /**
     * Width of the edge band in which a drag triggers auto-scroll; configureRendering converts it
     * to pixels through the view transform scale.
     */
    private static final float SCROLL_ON_DRAG_SIZE_MM = 15.f;
    /**
     * Used twice: as the divisor that damps scrolling past a limit, and as the fraction of the
     * screen allowed beyond a limit; an 800 px wide screen gets 800 / 8 = 100 px of overscroll.
     */
    private static final int SCROLL_OUTSIDE_LIMITS_RATIO = 8;

    /**
     * Fallback zoom bounds used by getMinZoom and getMaxZoom when no scroll bar behavior is
     * available.
     */
    private static final float ZOOM_MIN_DEFAULT_VALUE = 0.5f;
    private static final float ZOOM_MAX_DEFAULT_VALUE = 2.0f;
    /**
     * Each wheel zoom event scales by this factor or its inverse, whatever the magnitude of the
     * wheel value.
     */
    private static final float WHEEL_ZOOM_STEP_FACTOR = 1.1f;
    /**
     * setSize turns this into the fling overscroll distance; a 1000 x 800 view gives 50 and 40 px.
     */
    private static final float OVER_EDGE_RATIO = 0.05f; // 5% of size
    /**
     * Divisor of the edge band giving how far the pointer must travel into the band before drag
     * auto-scroll starts; a 150 px band needs more than 15 px.
     */
    private static final int RESIZE_MINIMUM__EDGE_RATIO = 10;
    /**
     * Horizontal fling speed, in pixels per second as reported by the gesture detector, above
     * which onFling tries a swipe-to-indent.
     */
    private static final float SWIPE_VELOCITY_THRESHOLD = 600f;

    private static final long SCROLL_TO_ANIMATION_DURATION = 350;
    private static final long ZOOM_ANIMATION_DURATION = 200;
    /**
     * Applied through the static ValueAnimator.setFrameDelay, so it affects every ValueAnimator in
     * the process, not only these.
     */
    private static final long ANIMATOR_FRAME_DELAY = 16;
    //Scroll on drag animation speed.
    private static final long ON_DRAG_SCROLL_ANIM_SPEED_FACTOR = 5;
    /**
     * Upper bound in milliseconds for the animated jumps in scrollDelta.
     */
    private static final int SCROLL_MAX_DURATION = 500;

    /**
     * Receives zoom requests; this class never changes the zoom itself and only reads it back
     * through the ViewTransform.
     */
    public interface ZoomListener {
        enum ZoomFromReference {
            ZOOM_FROM_TOP_LEFT,
            ZOOM_FROM_TOP_CENTER,
            ZOOM_FROM_TOP_RIGHT,
            ZOOM_FROM_CENTER_LEFT,
            ZOOM_FROM_CENTER,
            ZOOM_FROM_CENTER_RIGHT,
            ZOOM_FROM_BOTTOM_LEFT,
            ZOOM_FROM_BOTTOM_CENTER,
            ZOOM_FROM_BOTTOM_RIGHT
        }

        /**
         * Relative zoom by a step factor around a focus point in view-range coordinates; used by
         * onWheelZoom.
         */
        void onZoom(float scale, float x, float y, boolean wheel);

        /**
         * Absolute zoom value with an anchor, sent on each frame of the zoom adjustment animation
         * and once more at its end with animate false.
         */
        void onZoom(float scale, ZoomFromReference reference, boolean animate);

        void onZoomStarted();

        void onZoomEnded();

        /**
         * Sent by setScrollsPositions with the requested view-range position and zoom.
         */
        void onZoomAt(int x, int y, float value, boolean newDoc);
    }

    /**
     * Receives scroll positions in view-range coordinates, i.e. after fromHorizontalScrollRange
     * and fromVerticalScrollRange.
     */
    public interface ScrollListener {
        void onScrollTo(int xPos, int yPos);

        void onScrollEnd(int xPos, int yPos);

        void onHorizontalScrollDisabledChanged(boolean disabled);

        /**
         * The zoom of the page, which scales the ink.
         */
        default void onInkScaleChanged(float scale) {
        }
    }

    /**
     * Receives the pen events as they come, for the ink drawn ahead of the page while zero latency
     * is on.
     */
    public interface IHandleMotionEvent {
        /**
         * Gets the screen coordinates of the event, not the scroll-adjusted ones, plus the
         * orientation axis as the pen angle and the offset event time.
         */
        void onHandleEvent(PointerType type, int action, float x, float y, float pressure, float penAngle, long time);
    }

    /**
     * Read once into a local in handleEvent so a concurrent setter cannot null it between the
     * check and the call.
     */
    private IHandleMotionEvent mHandleMotionEventListener;
    private boolean mZeroLatencyEnabled;

    public void setHandleMotionEventListener(IHandleMotionEvent listener) {
        mHandleMotionEventListener = listener;
    }

    public void enableZeroLatency(boolean enable) {
        mZeroLatencyEnabled = enable;
    }

    public boolean zeroLatencyEnabled() {
        return mZeroLatencyEnabled;
    }

    public interface GestureListener {
        /**
         * Called just before a confirmed single-tap event is dispatched.
         */
        void onSingleTapConfirmedPre(PointerInfo pi);

        /**
         * Called when a confirmed single-tap event is received.
         */
        void onSingleTapConfirmed(PointerInfo pi);

        /**
         * Called when a single tap up event is received.
         */
        void onSingleTapUp(MotionEvent ev);

        /**
         * Called when a double tap is not handled by the page controller.
         */
        void onDoubleTap(MotionEvent ev);

        /**
         * Called before the long press event is dispatched.
         */
        void onLongPressPre(MotionEvent e);

        /**
         * Called when a long press event is received.
         */
        void onLongPress(MotionEvent e);

        /**
         * Called after the long press event is dispatched.
         */
        void onLongPressPost(MotionEvent e);

        /**
         * Called when a triple tap is not handled by the page controller.
         */
        void onTripleTap(MotionEvent e);
    }

    //GestureDetector
    private TouchGestureDetector mGestureDetector;
    //Two fingers GestureDetector
    private DualTouchGestureDetector mDualTouchGestureDetector;
    //Two fingers Space manage management GestureDetector
    private DualTouchGestureDetector mSpaceManagementDetector;

    /**
     * Weak references keep registration from holding listeners alive; cleared references are
     * pruned whenever the list is walked.
     */
    private final ArrayList<WeakReference<ScrollListener>> mScrollListenerRefs = new ArrayList<WeakReference<ScrollListener>>();
    /**
     * Owns the zoom listener list; addZoomListener, cleanUpZoomListener and getZoomListeners
     * delegate to it.
     */
    private final ScaleGestureDetectorListener mScaleGestureDetectorListener;
    private ScaleGestureDetector mScaleGestureDetector;

    /**
     * Built with the main-thread handler and consulted by the single, double and triple tap
     * callbacks to decide which of them takes effect.
     */
    private final MultiTapArbiter mMultiTapArbiter;

    //Scroller to handle fling
    private final OverScroller mScroller;
    //Current zoom value at start of fling 
    private float mZoomAtFling;
    /*
    *************************************************************
     Animators
    *************************************************************
    */

    //Fling animator
    private final ValueAnimator mFlingAnimator;
    //Animation to drag only in horizontal direction
    private final ValueAnimator mHorizontalDragAnimator;
    //Animation to drag only in vertical direction
    private final ValueAnimator mVerticalDragAnimator;
    //Animation to drag X and Y directions if scrollbars activated
    private AnimatorSet mDragAnimator;
    //Current scroll animator so that it can be canceled at any user input
    private Animator mCurrentScrollAnimator;
    //Animation to scroll only in horizontal References
    private final ValueAnimator mHorizontalScrollToAnimator;
    //Animation to scroll only in vertical References
    private final ValueAnimator mVerticalScrollToAnimator;
    //Animation to scroll X and Y references so that it can be played simultaneously
    private AnimatorSet mScrollToAnimator;
    //Animation to adjust scroll in horizontal direction with current zoom (for example to fit the page width)
    private final ValueAnimator mHorizontalAdjustmentAnimator;
    //Animation to adjust scroll in vertical direction with current zoom (for example to fit the page height)
    private final ValueAnimator mVerticalAdjustmentAnimator;
    //Animation to adjust scroll X and Y together
    private AnimatorSet mScrollToAdjustmentAnimator;


    /**
     * Its result is what manageTouchEvent returns, whatever the gesture detectors did.
     */
    private final IPalmRejectionPolicy mPalmRejectionPolicy;

    //Animation to adjust zoom into the allowed range.
    private AnimatorSet mZoomAdjustmentAnimator;
    //Animator Value to animate adjust zoom animation 
    private final ValueAnimator mZoomValueAnimator;

    //Reference use to adjust zoom
    private ZoomListener.ZoomFromReference mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER;

    //Current page controller
    private PageController mPageController;
    //Current ViewTransform ( means accumulating all transformations ) 
    private ViewTransform mViewTransform;

    /**
     * Scroll offset in pixels measured from the zoom-scaled minimum horizontal limit; normally
     * within 0 .. getHorizontalScrollLimit(), but drags, flings and animations can leave it
     * outside until an adjustment runs.
     */
    private int mOverallHorizontalScrollPx;
    private int mOverallVerticalScrollPx;

    /**
     * Limits stored divided by the zoom at the time setScrollsSettings ran, so multiplying by the
     * current zoom rescales them; a limit of 2000 at zoom 2 is stored as 1000 and becomes 1000 at
     * zoom 1.
     */
    private float mHorizontalScrollLimitPxMin = 0;
    private float mHorizontalScrollLimitPxMax = 0;
    private float mVerticalScrollLimitPxMin = 0;
    private float mVerticalScrollLimitPxMax = 0;

    /**
     * Edge band sizes in pixels, recomputed in configureRendering; 0 when no view transform is
     * set.
     */
    private int mScrollOnDragEdgeXSizePx;
    private int mScrollOnDragEdgeYSizePx;

    //Pointer position when the pen went down
    private int mPointerStartX;
    private int mPointerStartY;

    /**
     * Screen size from setSize; used for scroll limits, overscroll allowance, edge bands and page
     * centering.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Set by checkPageFitsWidth when the page fits inside the screen; it makes horizontal deltas
     * in offsetScroll start from zero and zeroes horizontal fling velocity.
     */
    private boolean mIsHorizontalScrollDisabled;

    //Add content for keyboard dynamic height.
    private boolean mEnableAddSpaceForKeyboard;
    /**
     * Extra pixels added to the vertical maximum limit through verticalScrollLimitPxMax.
     */
    private float mKeyboardAddedSpace;
    private boolean mSwipeEnabled = true;

    /**
     * Overscroll distances handed to the OverScroller when a fling starts.
     */
    private int mScrollerOverEdgeX;
    private int mScrollerOverEdgeY;

    private final List<GestureListener> mGestureListeners = new ArrayList<>();

    /**
     * When true, checkPageFitsWidth also moves the horizontal offset to center or edge-align the
     * page.
     */
    private boolean mCenterWhenPageWidthFitsScreen;

    /**
     * URI of the global animator duration scale; the observer below re-reads it so that setting a
     * scale of 0 turns auto-scroll off.
     */
    private final Uri mDeviceAnimationDurationScaleUri;
    private ContentResolver mApplicationContentResolver;
    /**
     * new Handler() binds the observer callbacks to the looper of the thread that builds this
     * controller.
     */
    private ContentObserver mApplicationContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            mDeviceAnimationsEnabled = deviceAnimationsEnabled();
        }
    };
    /**
     * Cached result of deviceAnimationsEnabled(); auto-scroll only runs while this is true.
     */
    private boolean mDeviceAnimationsEnabled = true;

    /**
     * Single thread, so pen tasks submitted here run one at a time in submission order.
     */
    private ExecutorService mPenExecutor;

    /**
     * Registers a settings observer and starts a pen thread; release must be called to unregister
     * it and stop the thread.
     */
    public DocumentTouchController(Context context) {
        mDeviceAnimationDurationScaleUri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE);
        // Initialize the gesture detectors.
        mGestureDetector = new TouchGestureDetector(context, this, this, this);
        // The dual-touch detector handles two-finger gestures while finger writing is allowed; the
        // space-management detector takes its place otherwise.
        mDualTouchGestureDetector = new DualTouchGestureDetector(context, getDualTouchGestureListener());
        mSpaceManagementDetector = new DualTouchGestureDetector(context, getSpaceManageManagementListener());
        mScaleGestureDetectorListener = new ScaleGestureDetectorListener(this);
        mScaleGestureDetector = new ScaleGestureDetector(context, mScaleGestureDetectorListener);
        // mHandler is a field initializer, so it already holds the main-looper handler when the
        // constructor body runs here.
        mMultiTapArbiter = new MultiTapArbiter(mHandler);

        // Offset from uptime to wall-clock time; adding it to MotionEvent times, which are uptime
        // based, gives wall-clock milliseconds for the engine.
        long timeOffset = SystemClock.uptimeMillis();
        mEventTimeOffset = System.currentTimeMillis() - timeOffset;

        // Initialize the scroller
        mScroller = new OverScroller(context, null, 0, 0, true);

        // Initialize the scroll on fling animator
        ValueAnimator.setFrameDelay(ANIMATOR_FRAME_DELAY);
        // The fling animator only serves as a per-frame tick: it repeats forever from 0 to 1 and
        // onAnimationUpdate ignores its value, pulling positions from mScroller until the scroller
        // finishes.
        mFlingAnimator = ValueAnimator.ofFloat(0f, 1f);
        mFlingAnimator.setInterpolator(new LinearInterpolator());
        mFlingAnimator.addUpdateListener(this);
        mFlingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mFlingAnimator.setRepeatMode(ValueAnimator.RESTART);

        // Initialize the scroll on drag animator
        mHorizontalDragAnimator = ValueAnimator.ofInt(mOverallHorizontalScrollPx, 0);
        // The int values are placeholders (both offsets are 0 here); every user calls setIntValues
        // before starting the animator.
        mHorizontalDragAnimator.setInterpolator(new LinearInterpolator());
        mHorizontalDragAnimator.addUpdateListener(this);
        mHorizontalDragAnimator.addListener(this);
        mHorizontalDragAnimator.setRepeatCount(0);
        mHorizontalDragAnimator.setStartDelay(0);

        mVerticalDragAnimator = ValueAnimator.ofInt(mOverallVerticalScrollPx, 0);
        mVerticalDragAnimator.setInterpolator(new LinearInterpolator());
        mVerticalDragAnimator.addUpdateListener(this);
        mVerticalDragAnimator.addListener(this);
        mVerticalDragAnimator.setRepeatCount(0);
        mVerticalDragAnimator.setStartDelay(0);

        // Replaced by a new set each time a drag scroll starts; the initial empty set lets
        // isRunning checks work before the first drag.
        mDragAnimator = new AnimatorSet();


        // Initialize the scroll-to animator
        mHorizontalScrollToAnimator = ValueAnimator.ofInt(mOverallHorizontalScrollPx, 0);
        mHorizontalScrollToAnimator.setInterpolator(new LinearInterpolator());
        mHorizontalScrollToAnimator.addUpdateListener(this);
        mHorizontalScrollToAnimator.addListener(this);
        mHorizontalScrollToAnimator.setRepeatCount(0);
        mHorizontalScrollToAnimator.setStartDelay(0);

        mVerticalScrollToAnimator = ValueAnimator.ofInt(mOverallVerticalScrollPx, 0);
        mVerticalScrollToAnimator.setInterpolator(new LinearInterpolator());
        mVerticalScrollToAnimator.addUpdateListener(this);
        mVerticalScrollToAnimator.addListener(this);
        mVerticalScrollToAnimator.setRepeatCount(0);
        mVerticalScrollToAnimator.setStartDelay(0);

        mScrollToAnimator = new AnimatorSet();

        // Initialize the scroll to adjust animator
        mHorizontalAdjustmentAnimator = ValueAnimator.ofInt(mOverallHorizontalScrollPx, 0);
        mHorizontalAdjustmentAnimator.setInterpolator(new LinearInterpolator());
        mHorizontalAdjustmentAnimator.addUpdateListener(this);
        mHorizontalAdjustmentAnimator.addListener(this);
        mHorizontalAdjustmentAnimator.setRepeatCount(0);
        mHorizontalAdjustmentAnimator.setStartDelay(0);

        mVerticalAdjustmentAnimator = ValueAnimator.ofInt(mOverallVerticalScrollPx, 0);
        mVerticalAdjustmentAnimator.setInterpolator(new LinearInterpolator());
        mVerticalAdjustmentAnimator.addUpdateListener(this);
        mVerticalAdjustmentAnimator.addListener(this);
        mVerticalAdjustmentAnimator.setRepeatCount(0);
        mVerticalAdjustmentAnimator.setStartDelay(0);

        mScrollToAdjustmentAnimator = new AnimatorSet();

        // The policy is given this controller and its answer becomes the return value of
        // manageTouchEvent.
        mPalmRejectionPolicy = PalmRejectionFactory.getInstance(this);
        mZoomAdjustmentAnimator = new AnimatorSet();

        // Zoom start and end values are set in animZoomAdjust before each run.
        mZoomValueAnimator = ValueAnimator.ofFloat(0f, 0f);
        mZoomValueAnimator.setInterpolator(new LinearInterpolator());
        mZoomValueAnimator.addUpdateListener(this);
        mZoomValueAnimator.addListener(this);
        mZoomValueAnimator.setRepeatCount(0);
        mZoomValueAnimator.setStartDelay(0);

        // Without the settings URI nothing is registered and mDeviceAnimationsEnabled keeps its
        // initial true.
        if (mDeviceAnimationDurationScaleUri != null) {
            mApplicationContentResolver = context.getApplicationContext().getContentResolver();
            mApplicationContentResolver.registerContentObserver(mDeviceAnimationDurationScaleUri, false, mApplicationContentObserver);
            mDeviceAnimationsEnabled = deviceAnimationsEnabled();
        }
        // The thread factory wraps each runnable so the pen thread raises its priority to display
        // level before running; if that fails the warning is logged and the thread runs at default
        // priority.
        mPenExecutor = Executors.newSingleThreadExecutor(r -> new Thread(() -> {
            try {
                int priority = Process.THREAD_PRIORITY_DISPLAY;
                Process.setThreadPriority(priority);
            } catch (Throwable e) {
                Log.w(TAG, "Cannot set thread priority", e);
            }
            r.run();
        }, "PenEventThread"));
    }

    /**
     * true runs the task on the calling thread, false queues it on the pen executor; inline tasks
     * are not ordered against tasks still waiting in the queue.
     */
    private void runPenEvent(boolean penThread, Runnable runnable) {
        if (penThread) {
            runnable.run();
        } else {
            mPenExecutor.submit(runnable);
        }
    }

    @Override
    public void addGestureListener(GestureListener gestureListener) {
        // Plain list: the same listener can be added twice and will then be called twice per
        // event.
        mGestureListeners.add(gestureListener);
    }

    @Override
    public void removeGestureListener(GestureListener gestureListener) {
        mGestureListeners.remove(gestureListener);
    }

    /**
     * Takes new references to the controller and transform, which resetRendering later deletes.
     * The scroll offsets reset to 0 and the edge bands are recomputed from the new scale, so the
     * transform must be valid here. The auto-scroll listener is hooked so the engine can switch
     * drag auto-scroll on and off.
     */
    public void configureRendering(PageController pageController, ViewTransform viewTransform) {
        mPageController = PageController.newRef(pageController);
        mViewTransform = ViewTransform.newRef(viewTransform);
        
        mOverallHorizontalScrollPx = 0;
        mOverallVerticalScrollPx = 0;

        mScrollOnDragEdgeXSizePx = xMmToPx(SCROLL_ON_DRAG_SIZE_MM);
        mScrollOnDragEdgeYSizePx = yMmToPx(SCROLL_ON_DRAG_SIZE_MM);

        if (mPageController != null) {
            mPageController.setAutoScrollListener(mAutoScrollListener);
        }
    }

    public boolean isWriting() {
        if (mPageController != null) {
            return mPageController.isWriting();
        }
        return false;
    }

    /**
     * Deletes the engine references; afterwards manageTouchEvent and handleEvent return false
     * until configureRendering runs again.
     */
    public void resetRendering() {
        if (mPageController != null) {
            mPageController.delete();
            mPageController = null;
        }
        if (mViewTransform != null) {
            mViewTransform.delete();
            mViewTransform = null;
        }
        mOverallHorizontalScrollPx = 0;
        mOverallVerticalScrollPx = 0;
    }

    /**
     * Order of teardown: listeners are dropped, pending tap arbitration released, engine
     * references deleted, detectors nulled so manageTouchEvent returns false, the settings
     * observer unregistered, and the pen executor shut down with shutdownNow, which drops any
     * queued pen events.
     */
    public void release() {
        cleanUpZoomListener();
        cleanUpScrollListener();

        mMultiTapArbiter.release();

        resetRendering();

        mGestureDetector = null;
        mDualTouchGestureDetector = null;
        mSpaceManagementDetector = null;
        mScaleGestureDetector = null;

        if (mApplicationContentObserver != null) {
            if (mApplicationContentResolver != null) {
                mApplicationContentResolver.unregisterContentObserver(mApplicationContentObserver);
            }
        }
        mApplicationContentObserver = null;
        mApplicationContentResolver = null;

        if (mPenExecutor != null) {
            mPenExecutor.shutdownNow();
            mPenExecutor = null;
        }
    }

    /**
     * Divides by the transform scale, so scaleX is millimetres per pixel; 15 mm at scaleX 0.1
     * gives 150 px. Without a transform the result is 0.
     */
    private int xMmToPx(float mm) {
        return mViewTransform != null ? Math.round(mm / mViewTransform.scaleX()) : 0;
    }

    private int yMmToPx(float mm) {
        return mViewTransform != null ? Math.round(mm / mViewTransform.scaleY()) : 0;
    }

    /**
     * Inverse of xMmToPx; 150 px at scaleX 0.1 gives 15 mm.
     */
    private float xPxToMm(int px) {
        return mViewTransform != null ? px * mViewTransform.scaleX() : 0;
    }

    private float yPxToMm(int px) {
        return mViewTransform != null ? px * mViewTransform.scaleY() : 0;
    }

    /**
     * The overscroll distances are truncated; a width of 1010 gives (int) 50.5 = 50.
     */
    public void setSize(int w, int h) {
        mWidth = w;
        mHeight = h;
        mScrollerOverEdgeX = (int) (OVER_EDGE_RATIO * w);
        mScrollerOverEdgeY = (int) (OVER_EDGE_RATIO * h);
    }

    private Extent mPaperExtent = null;

    /**
     * checkPageFitsWidth reads this; a null or invalid extent makes getPaperWidthMm return -1 and
     * skips that check.
     */
    public void setPaperSize(Extent paperExtent) {
        mPaperExtent = paperExtent;
    }

    public void setScrollsSettings(float hScrollLimitMin, float hScrollLimitMax, float vScrollLimitMin,
                                   float vScrollLimitMax, int hScrollPos, int vScrollPos, float zoomCenterOnDocument, boolean pageSwitching) {
        // Dividing by the current zoom lets the scaled getters return exactly the given limits at
        // this zoom and proportionally scaled ones after later zoom changes. The limits are set
        // before the positions because the position conversion depends on them.
        mHorizontalScrollLimitPxMin = hScrollLimitMin / getZoom();
        mHorizontalScrollLimitPxMax = hScrollLimitMax / getZoom();
        mVerticalScrollLimitPxMin = vScrollLimitMin / getZoom();
        mVerticalScrollLimitPxMax = vScrollLimitMax / getZoom();

        // When switching pages the move is animated, and posted to the main thread by
        // animateScrollTo; otherwise the position jumps at once.
        if (pageSwitching) {
            animateScrollTo(hScrollPos, vScrollPos);
        } else {
            setScrollsPositions(hScrollPos, vScrollPos, zoomCenterOnDocument, false);
        }
        checkPageFitsWidth();
    }

    public void setScrollsPositions(int x, int y, float zoom, boolean newDoc) {
        // Listeners are notified before the offsets are converted, so the conversion uses whatever
        // zoom getZoom reports after they return.
        List<ZoomListener> zoomListeners = getZoomListeners();
        for (ZoomListener zl : zoomListeners) {
            zl.onZoomAt(x, y, zoom, newDoc);
        }
        for (ScrollListener l : getScrollListeners()) {
            l.onInkScaleChanged(zoom);
        }
        // x and y are view-range positions; e.g. with a scaled minimum of -100, x = 300 becomes
        // offset 400.
        mOverallHorizontalScrollPx = toHorizontalScrollRange(x);
        mOverallVerticalScrollPx = toVerticalScrollRange(y);
    }

    @Override
    public int getScreenWidth() {
        return mWidth;
    }

    @Override
    public int getScreenHeight() {
        return mHeight;
    }

    @Override
    public Rect getScreenVisibleArea() {
        // The rectangle is in view-range coordinates: the viewport top-left plus the screen size.
        PointF topLeft = getViewportTopLeft();
        return new Rect(Math.round(topLeft.x), Math.round(topLeft.y),
                Math.round(topLeft.x + getScreenWidth()),
                Math.round(topLeft.y + getScreenHeight()));
    }

    @Override
    public int getHorizontalScrollLimit() {
        // Scrollable width is the scaled limit span minus the screen width, floored at 0; min
        // -100, max 1900, zoom 1 and width 800 give 2000 - 800 = 1200. A page narrower than the
        // screen gives 0.
        return Math.max(0, Math.round(-getScaledHorizontalScrollLimitPxMin() + getScaledHorizontalScrollLimitPxMax() - mWidth));
    }

    @Override
    public int getVerticalScrollLimit() {
        // The vertical maximum includes the keyboard space and is already rounded to an int by
        // getScaledVerticalScrollLimitPxMax.
        return Math.max(0, Math.round(getScaledVerticalScrollLimitPxMax() - getScaledVerticalScrollLimitPxMin() - mHeight));
    }

    @Override
    public PointF getViewportTopLeft() {
        return new PointF(fromHorizontalScrollRange(mOverallHorizontalScrollPx),
                fromVerticalScrollRange(mOverallVerticalScrollPx));
    }

    /**
     * Whole scaled span without subtracting the screen size; 2000 in the example above.
     */
    public int getHorizontalScrollLimitInViewRange() {
        return Math.round(-getScaledHorizontalScrollLimitPxMin() + getScaledHorizontalScrollLimitPxMax());
    }

    public int getVerticalScrollLimitInViewRange() {
        return Math.round(-getScaledVerticalScrollLimitPxMin() + getScaledVerticalScrollLimitPxMax());
    }

    @Override
    public int getHorizontalScrollPos() {
        return fromHorizontalScrollRange(mOverallHorizontalScrollPx);
    }

    @Override
    public int getVerticalScrollPos() {
        return fromVerticalScrollRange(mOverallVerticalScrollPx);
    }

    public int getOverallHorizontalScrollPx() {
        return mOverallHorizontalScrollPx;
    }

    public int getOverallVerticalScrollPx() {
        return mOverallVerticalScrollPx;
    }

    private void setOverallHorizontalScrollPx(int value) {
        // Clamping uses the limit at the current zoom, so the same value can be clamped
        // differently after a zoom change.
        mOverallHorizontalScrollPx = adjustOverallHorizontalScrollPx(value);
    }

    private int adjustOverallHorizontalScrollPx(int value) {
        // Negative values go to 0 and values past the limit to the limit; when the limit is 0
        // every value ends at 0.
        if (value < 0) {
            value = 0;
        }
        if (value > getHorizontalScrollLimit()) {
            value = getHorizontalScrollLimit();
        }
        return value;
    }

    private void setOverallVerticalScrollPx(int value) {
        mOverallVerticalScrollPx = adjustOverallVerticalScrollPx(value);
    }

    private int adjustOverallVerticalScrollPx(int value) {
        if (value < 0) {
            value = 0;
        }
        if (value > getVerticalScrollLimit()) {
            value = getVerticalScrollLimit();
        }
        return value;
    }

    private int toHorizontalScrollRange(int xInScrollRange) {
        // View-range position to offset: subtract the rounded scaled minimum.
        return xInScrollRange - Math.round(getScaledHorizontalScrollLimitPxMin());
    }

    /**
     * Same conversion as the one-argument form but with a given zoom, used by fling frames with
     * the zoom captured at fling start.
     */
    private int fromHorizontalScrollRange(int xInScrollRange, float zoom) {
        return Math.round(getScaledHorizontalScrollLimitPxMin(zoom)) + xInScrollRange;
    }

    private int fromHorizontalScrollRange(int xInScrollRange) {
        return Math.round(getScaledHorizontalScrollLimitPxMin()) + xInScrollRange;
    }

    private int toVerticalScrollRange(int yInScrollRange) {
        // Adds the rounded negated scaled minimum; with a minimum of -50 and zoom 1, y = 10
        // becomes 60.
        return Math.round(-getScaledVerticalScrollLimitPxMin()) + yInScrollRange;
    }

    private int fromVerticalScrollRange(int yInScrollRange, float zoom) {
        return Math.round(getScaledVerticalScrollLimitPxMin(zoom)) + yInScrollRange;
    }

    private int fromVerticalScrollRange(int yInScrollRange) {
        return Math.round(getScaledVerticalScrollLimitPxMin()) + yInScrollRange;
    }

    private float getScaledHorizontalScrollLimitPxMin(float zoom) {
        return zoom * mHorizontalScrollLimitPxMin;
    }

    private float getScaledHorizontalScrollLimitPxMin() {
        return getScaledHorizontalScrollLimitPxMin(getZoom());
    }

    private float getScaledHorizontalScrollLimitPxMax() {
        return getZoom() * mHorizontalScrollLimitPxMax;
    }

    private float getScaledVerticalScrollLimitPxMin(float zoom) {
        return zoom * mVerticalScrollLimitPxMin;
    }

    private float getScaledVerticalScrollLimitPxMin() {
        return getScaledVerticalScrollLimitPxMin(getZoom());
    }

    private int getScaledVerticalScrollLimitPxMax() {
        // Rounded to an int here, unlike the horizontal maximum, and includes mKeyboardAddedSpace.
        return Math.round(getZoom() * verticalScrollLimitPxMax());
    }

    private float getZoom() {
        // Zoom is the inverse of the transform's zoom scale; zoomScale 0.5 gives zoom 2. Without a
        // transform, or with a zero scale, zoom is 1.
        return mViewTransform != null && mViewTransform.zoomScale() != 0 ? 1f / mViewTransform.zoomScale() : 1f;
    }

    public synchronized void addScrollListener(ScrollListener scrollListener) {
        // Null is ignored and an already-registered listener, compared by identity, is not added
        // again; dead references met during the scan are removed.
        if (scrollListener != null) {
            for (Iterator<WeakReference<ScrollListener>> iterator = mScrollListenerRefs.iterator(); iterator.hasNext(); ) {
                ScrollListener listener = iterator.next().get();
                if (listener != null) {
                    if (listener == scrollListener) {
                        return;
                    }
                } else {
                    iterator.remove();
                }
            }
            mScrollListenerRefs.add(new WeakReference(scrollListener));
        }
    }

    public synchronized void removeScrollListener(ScrollListener scrollListener) {
        if (scrollListener != null) {
            // Stops at the first match; dead references met before it are pruned as well.
            for (Iterator<WeakReference<ScrollListener>> iterator = mScrollListenerRefs.iterator(); iterator.hasNext(); ) {
                ScrollListener listener = iterator.next().get();
                if (listener != null) {
                    if (listener == scrollListener) {
                        iterator.remove();
                        return;
                    }
                } else {
                    iterator.remove();
                }
            }
        }
    }

    public synchronized void cleanUpScrollListener() {
        mScrollListenerRefs.clear();
    }

    /**
     * Returns a snapshot of live listeners, so callbacks may add or remove listeners without
     * disturbing the walk over mScrollListenerRefs.
     */
    private synchronized List<ScrollListener> getScrollListeners() {
        List<ScrollListener> scrollListeners = new ArrayList<>();
        for (Iterator<WeakReference<ScrollListener>> iterator = mScrollListenerRefs.iterator(); iterator.hasNext(); ) {
            ScrollListener listener = iterator.next().get();
            if (listener != null) {
                scrollListeners.add(listener);
            } else {
                iterator.remove();
            }
        }
        return scrollListeners;
    }

    public synchronized void addZoomListener(ZoomListener zl) {
        mScaleGestureDetectorListener.addZoomListener(zl);
    }

    public void cleanUpZoomListener() {
        mScaleGestureDetectorListener.cleanUpZoomListener();
    }

    private synchronized List<ZoomListener> getZoomListeners() {
        return mScaleGestureDetectorListener.getZoomListeners();
    }

    /**
     * Per event: drag auto-scroll is updated first, the current tool and active-pen mode are
     * pushed to the gesture detector, the event is routed by pointer type, palm rejection produces
     * the return value, and a release or cancel ends any user scroll and starts range adjustment.
     */
    public boolean manageTouchEvent(MotionEvent ev) {

        if (mPageController == null || mGestureDetector == null) {
            return false;
        }

        // The S Pen extension masks the action so pen-specific actions map onto the standard ones.
        final int action = MotionEventSPenExt.getActionMaskedSPen(ev);

        // Truncated to int because the edge-band arithmetic in handleAutoScroll is integer based.
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        handleAutoScroll(x, y);
        mGestureDetector.setCurrentToolType(mPageController.currentToolType());
        mGestureDetector.setActivePenMode(mPageController.isActivePenEnabled());

        final PointerType pointerType = getPointerType(ev);

        switch (pointerType) {
            case MOUSE:
                // manage mouse in old school mode 
                mGestureDetector.onTouchEvent(ev);
                break;
            case TOUCH:
            case DOUBLE_TOUCH: {
                // The scale detector sees touch events only while the scroll bar behavior allows
                // zoom.
                if (mPageController.scrollBehavior().getIsZoomAllowed() && mScaleGestureDetector != null) {
                    mScaleGestureDetector.onTouchEvent(ev);
                }

                // Single touch gestures are redirected on both gesture detectors.
                if (mPageController.isFingerWritingAllowed()) {
                    // When the two-finger detector consumes the event, the single-touch detector
                    // gets a CANCEL copy instead, so it drops any gesture it had started with the
                    // same fingers.
                    if (mDualTouchGestureDetector != null && !mDualTouchGestureDetector.onTouchEvent(ev)) {
                        // Managing one finger gestures like scrolling though pages and pan.
                        mGestureDetector.onTouchEvent(ev);
                    } else {
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        mGestureDetector.onTouchEvent(cancelEvent);
                    }
                } else {

                    // Double fingers are handled as "space-management" touch events.
                    if (mSpaceManagementDetector != null && !mSpaceManagementDetector.onTouchEvent(ev)) {
                        // Managing one finger gestures like scrolling though pages and pan.
                        mGestureDetector.onTouchEvent(ev);
                    } else {
                        // Same hand-off as above: when space management consumes the event, the
                        // single-touch detector sees a cancel.
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        mGestureDetector.onTouchEvent(cancelEvent);
                    }

                }

                break;
            }
            case PEN: {
                // Pen events reach only the single-touch detector; scale and two-finger detection
                // are skipped.
                mGestureDetector.onTouchEvent(ev);
                break;
            }
            default:
                break;
        }

        boolean result = mPalmRejectionPolicy.onTouchEvent(ev);

        // Ending on UP or CANCEL is what reports onScrollEnd for finger scrolls, since
        // manageUserScroll only sets the scrolling flags.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mIsHorizontalScrolling || mIsVerticalScrolling) {
                scrollEnd();
            }
            adjustToZoomAndScrollRanges();
        }

        return result;
    }

    public static PointerType getPointerType(MotionEvent event) {
        // Uses the tool type of the pointer that caused the action; stylus and eraser both map to
        // PEN.
        int toolType = event.getToolType(event.getActionIndex());
        switch (toolType) {
            case MotionEvent.TOOL_TYPE_STYLUS:
                return PointerType.PEN;
            case MotionEvent.TOOL_TYPE_MOUSE:
                return PointerType.MOUSE;
            case MotionEvent.TOOL_TYPE_ERASER:
                return PointerType.PEN;
            default:
                // Finger or unknown tools are DOUBLE_TOUCH with exactly two pointers and TOUCH
                // otherwise, including three or more.
                int pointerCount = event.getPointerCount();
                if (pointerCount == 2) {
                    return PointerType.DOUBLE_TOUCH;
                }
                return PointerType.TOUCH;
        }
    }

    public static ButtonType getButtonType(MotionEvent event) {
        // getActionButton is 0 for plain touches and moves, which maps to UNDEFINED.
        int actionButton = event.getActionButton();
        switch (actionButton) {
            case MotionEvent.BUTTON_PRIMARY:
                return ButtonType.PRIMARY;
            case MotionEvent.BUTTON_SECONDARY:
                return ButtonType.SECONDARY;
            case MotionEvent.BUTTON_TERTIARY:
                return ButtonType.TERTIARY;
            default:
                return ButtonType.UNDEFINED;
        }

    }

    /**
     * Feeds one pen or touch event to the engine. Coordinates are shifted by the viewport top-left
     * into view-range space, and the time gets the wall-clock offset. The PointerInfo is built
     * now, so a queued task uses the scroll position at event time. Unknown actions such as hover
     * return false.
     */
    @Override
    public boolean handleEvent(final MotionEvent ev) {
        if (mPageController == null) {
            return false;
        }
        final int action = MotionEventSPenExt.getActionMaskedSPen(ev);

        final float x = ev.getX();
        final float y = ev.getY();
        final float pressure = ev.getPressure();
        final float tiltInDegrees = ev.getAxisValue(MotionEvent.AXIS_TILT);
        final long eventTime = ev.getEventTime() + mEventTimeOffset;
        final PointerType pointerType = getPointerType(ev);
        final ButtonType buttonType = getButtonType(ev);
        final int pointerId = ev.getPointerId(ev.getActionIndex());
        final PointerInfo pi = new PointerInfo(fromHorizontalScrollRange(mOverallHorizontalScrollPx) + x,
                fromVerticalScrollRange(mOverallVerticalScrollPx) + y,
                eventTime, pressure, pointerType, buttonType, pointerId);

        boolean actionIsDown = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;

        int toolType = ev.getToolType(ev.getActionIndex());
        // An eraser press is a stylus with its primary button held, or an eraser tool, and only
        // counts on a down action.
        boolean eraserStylus = toolType == MotionEvent.TOOL_TYPE_STYLUS && (ev.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;
        boolean eraserMouse = toolType == MotionEvent.TOOL_TYPE_ERASER;
        boolean isEraserPressed = actionIsDown && (eraserStylus || eraserMouse);
        // Pen events run on the calling thread, the others on the pen executor.
        boolean threadCompatible = mPageController.currentToolType() == ToolType.Pen && !isEraserPressed;
        // Events go inline only while the pen tool is active and no eraser press is starting;
        // every other event goes to the pen executor.
        IHandleMotionEvent zeroLatencyListener = mHandleMotionEventListener;
        // The zero-latency listener sees the event before the engine and gets screen coordinates,
        // not view-range ones.
        if (mZeroLatencyEnabled && zeroLatencyListener != null) {
            zeroLatencyListener.onHandleEvent(pointerType, action, x, y, pressure,
                    ev.getAxisValue(MotionEvent.AXIS_ORIENTATION, ev.getActionIndex()), eventTime);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (isEraserPressed) {
                    mPageController.setEraserStylusButton(true);
                }

                // Stored for handleAutoScroll, which only counts travel deeper into an edge band
                // beyond where the pointer went down.
                mPointerStartX = Math.round(x);
                mPointerStartY = Math.round(y);

                runPenEvent(threadCompatible, () -> mPageController.penDown(pi));
                break;
            }
            case MotionEvent.ACTION_MOVE:
                runPenEvent(threadCompatible, () -> mPageController.penMove(pi));
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel aborts by pointer id, so only the stroke of that pointer is dropped.
                runPenEvent(threadCompatible, () -> mPageController.penAbort(pointerId));
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                runPenEvent(threadCompatible, () -> {
                    try {
                        mPageController.penUp(pi);
                    } catch (EngineError e) {
                        // An EngineError with this one id is swallowed on pen up; any other id is
                        // rethrown on whichever thread ran the task.
                        if (e.getErrorId() != 50397184) {
                            throw e;
                        }
                    }
                });
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleEventHistory(final MotionEvent ev) {
        // Historical samples of a move are sent to the engine as one batch; without history
        // nothing is sent and false tells the caller to fall back.
        final int historySize = ev.getHistorySize();
        if (historySize > 0 && mPageController != null) {
            final float[] x = new float[historySize];
            final float[] y = new float[historySize];
            final float[] p = new float[historySize];
            final float[] tiltInDegrees = new float[historySize];
            final long[] t = new long[historySize];

            // The viewport offset is read once, so all samples of the batch use the same scroll
            // position.
            final int xOffset = fromHorizontalScrollRange(mOverallHorizontalScrollPx);
            final int yOffset = fromVerticalScrollRange(mOverallVerticalScrollPx);
            for (int i = 0; i < historySize; ++i) {
                x[i] = xOffset + ev.getHistoricalX(i);
                y[i] = yOffset + ev.getHistoricalY(i);
                p[i] = ev.getHistoricalPressure(i);
                tiltInDegrees[i] = ev.getHistoricalAxisValue(MotionEvent.AXIS_TILT, i);
                t[i] = mEventTimeOffset + ev.getHistoricalEventTime(i);
            }

            final int pointerId = ev.getPointerId(ev.getActionIndex());
            final PointerType pointerType = getPointerType(ev);
            final ButtonType buttonType = getButtonType(ev);

            // Unlike handleEvent, the inline choice only checks the pen tool; eraser state plays
            // no part here.
            runPenEvent(mPageController.currentToolType() == ToolType.Pen, () -> mPageController.penMove(historySize, x, y, p, t, pointerType, buttonType, pointerId));
            return true;
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A touch during a fling stops the scroller at its current, clamped position and reports
        // the scroll end; returning false leaves the gesture unconsumed.
        if (!mScroller.isFinished()) {
            cancelAutoScroll();
            scrollEnd();
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        for (GestureListener listener : mGestureListeners) {
            listener.onSingleTapUp(e);
        }
        return false;
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    /**
     * Swipe-to-indent needs swipes enabled, a controller that supports it and a non-stylus
     * pointer, and, while fingers write, exactly two pointers.
     */
    private boolean canSwipeToIndent(MotionEvent ev) {
        if (!mSwipeEnabled) {
            return false;
        }

        if (mPageController == null) {
            return false;
        }

        if (ev.getToolType(ev.getActionIndex()) == MotionEvent.TOOL_TYPE_STYLUS) {
            // No swipe to indent, if last action was stylus
            return false;
        }

        if (mPageController.isSwipeToIndentSupported() == false) {
            return false;
        }

        final int pointersCount = ev.getPointerCount();
        return (mPageController.isFingerWritingAllowed() == false || pointersCount == 2);
    }

    /**
     * A scroll axis is enabled only when setScrollEnabled(true) was called, the scroll behavior
     * allows the axis, and fingers do not write or two pointers are used; with finger writing on,
     * one finger therefore never scrolls.
     */
    private boolean isHorizontalScrollEnabled(int pointersCount) {
        return mIsScrollEnabled && mPageController != null
                && mPageController.scrollBehavior() != null && mPageController.scrollBehavior().getIsHorizontalScrollAllowed()
                && (mPageController.isFingerWritingAllowed() == false || pointersCount == 2);
    }

    private boolean isVerticalScrollEnabled(int pointersCount) {
        return mIsScrollEnabled && mPageController != null
                && mPageController.scrollBehavior() != null && mPageController.scrollBehavior().getIsVerticalScrollAllowed()
                && (mPageController.isFingerWritingAllowed() == false || pointersCount == 2);
    }

    public float getMinZoom() {
        ScrollBarBehavior scrollBarBehavior = null;
        if (mPageController != null) {
            scrollBarBehavior = mPageController.scrollBehavior();
        }
        if (scrollBarBehavior != null) {
            return scrollBarBehavior.getMinZoom();
        }
        return ZOOM_MIN_DEFAULT_VALUE;
    }

    public float getMaxZoom() {
        ScrollBarBehavior scrollBarBehavior = null;
        if (mPageController != null) {
            scrollBarBehavior = mPageController.scrollBehavior();
        }
        if (scrollBarBehavior != null) {
            return scrollBarBehavior.getMaxZoom();
        }
        return ZOOM_MAX_DEFAULT_VALUE;
    }

    /**
     * The pointer count comes from the start event; a null start gives -1 and the scroll is
     * refused.
     */
    @Override
    public boolean onScroll(MotionEvent startEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        int pointersCount = startEvent != null ? startEvent.getPointerCount() : -1;
        if (pointersCount > 0 && (isHorizontalScrollEnabled(pointersCount) || isVerticalScrollEnabled(pointersCount))) {
            return manageUserScroll(Math.round(distanceX), Math.round(distanceY), pointersCount);
        }
        return false;
    }

    /**
     * The wheel value is negated and counted as a single pointer, so the wheel cannot scroll while
     * finger writing is allowed. A wheel step ends at once and animates back into range, since it
     * may have passed a limit under damping.
     */
    public boolean onWheel(float vScroll) {
        boolean scrolled = manageUserScroll(0, -Math.round(vScroll), 1);
        if (scrolled) {
            scrollEnd();
            this.adjustToScrollRangesAnimated();
        }
        return scrolled;
    }

    /**
     * Only the sign of the factor matters: positive zooms in by 1.1, negative out by 1/1.1. The
     * focus is shifted by the viewport top-left into view-range space.
     */
    public boolean onWheelZoom(float zoomFactor, float focusX, float focusY) {
        if (zoomFactor == 0) {
            return false;
        }
        if (mPageController == null || !mPageController.scrollBehavior().getIsZoomAllowed()) {
            return false;
        }

        float step = (zoomFactor > 0) ? WHEEL_ZOOM_STEP_FACTOR : 1.f / WHEEL_ZOOM_STEP_FACTOR;
        PointF topLeft = getViewportTopLeft();
        float x = topLeft.x + focusX;
        float y = topLeft.y + focusY;
        List<ZoomListener> zoomListeners = getZoomListeners();
        for (ZoomListener zl : zoomListeners) {
            zl.onZoom(step, x, y, false);
        }
        return true;
    }

    /**
     * An axis counts only if enabled and its delta is non-zero; the delta of a disabled axis is
     * zeroed. The flags set here tell manageTouchEvent to call scrollEnd on release.
     */
    private boolean manageUserScroll(int dx, int dy, int pointersCount) {

        final boolean isHorizontalScrollEnabled = (isHorizontalScrollEnabled(pointersCount) == true && dx != 0);
        final boolean isVerticalScrollEnabled = (isVerticalScrollEnabled(pointersCount) == true && dy != 0);
        if (isHorizontalScrollEnabled == false && isVerticalScrollEnabled == false) {
            return false;
        }

        mIsHorizontalScrolling = isHorizontalScrollEnabled;
        mIsVerticalScrolling = isVerticalScrollEnabled;

        dx = (isHorizontalScrollEnabled == false) ? 0 : dx;
        dy = (isVerticalScrollEnabled == false) ? 0 : dy;

        offsetScroll(dx, dy, false, true);
        return true;
    }

    /**
     * Defaults to false, so user scrolling and flinging stay off until setScrollEnabled(true).
     */
    private boolean mIsScrollEnabled;
    private boolean mIsHorizontalScrolling = false;
    private boolean mIsVerticalScrolling = false;

    /**
     * Absolute mode clamps the new offsets to 0 .. limit at once. Relative mode lets a move pass a
     * limit but damps the part beyond it by 1/8, and with overScroll caps the offset at one eighth
     * of the screen beyond each limit. Listeners are told the new view-range position after
     * checkPageFitsWidth, which may recenter it.
     */
    private void offsetScroll(int dx, int dy, boolean absolute, boolean overScroll) {
        // Starts at zero when horizontal scrolling is disabled for a page that fits the screen.
        int adjustedDx = mIsHorizontalScrollDisabled ? 0 : dx;
        if (absolute) {
            setOverallHorizontalScrollPx(mOverallHorizontalScrollPx + adjustedDx);
            setOverallVerticalScrollPx(mOverallVerticalScrollPx + dy);
        } else {
            // Checking Horizontal ranges to adjust scrolls.
            if (dx > 0 && mOverallHorizontalScrollPx + dx > getHorizontalScrollLimit()) {
                // Limit 1000, offset 990, dx 90: 10 px reach the limit and the remaining 80 become
                // 80 / 8 = 10, so the offset ends at 1010.
                adjustedDx = getAdjustedDistanceAtLimitMax(dx, mOverallHorizontalScrollPx, getHorizontalScrollLimit());
            }
            if (dx < 0 && mOverallHorizontalScrollPx + dx < 0) {
                adjustedDx = getAdjustedDistanceAtLimitMin(adjustedDx, mOverallHorizontalScrollPx);
            }

            // Checking Vertical Ranges to adjust scrolls.
            if (dy > 0 && mOverallVerticalScrollPx + dy > getVerticalScrollLimit()) {
                dy = getAdjustedDistanceAtLimitMax(dy, mOverallVerticalScrollPx, getVerticalScrollLimit());
            }
            if (dy < 0 && mOverallVerticalScrollPx + dy < 0) {
                dy = getAdjustedDistanceAtLimitMin(dy, mOverallVerticalScrollPx);
            }
            mOverallHorizontalScrollPx += adjustedDx;
            mOverallVerticalScrollPx += dy;

            if (overScroll) {
                // With a 800 px wide screen and a limit of 1200 the horizontal offset stays
                // between -100 and 1300.
                mOverallHorizontalScrollPx = Math.min(mOverallHorizontalScrollPx,
                        getHorizontalScrollLimit() + (getScreenWidth() / SCROLL_OUTSIDE_LIMITS_RATIO));
                mOverallHorizontalScrollPx = Math.max(mOverallHorizontalScrollPx,
                        -(getScreenWidth() / SCROLL_OUTSIDE_LIMITS_RATIO));
                mOverallVerticalScrollPx = Math.min(mOverallVerticalScrollPx,
                        getVerticalScrollLimit() + (getScreenHeight() / SCROLL_OUTSIDE_LIMITS_RATIO));
                mOverallVerticalScrollPx = Math.max(mOverallVerticalScrollPx,
                        -(getScreenHeight() / SCROLL_OUTSIDE_LIMITS_RATIO));
            }
        }
        checkPageFitsWidth();
        synchronized (this) {
            for (ScrollListener l : getScrollListeners()) {
                l.onScrollTo(fromHorizontalScrollRange(mOverallHorizontalScrollPx), fromVerticalScrollRange(mOverallVerticalScrollPx));
            }
        }
    }

    // This adjust the distance scrolled over the limit in order to have more resistance for user 
    // to scroll to the page end / begining 
    private int getAdjustedDistanceAtLimitMin(int distance, int currentScroll) {
        // Offset 30, distance -70: -30 reaches 0 and the remaining -40 becomes -5, so the move is
        // -35. Already at or below 0 the whole distance is divided by 8; integer division makes
        // small moves such as -7 vanish.
        if (currentScroll > 0) {
            int distanceBeforeLimit = -currentScroll;
            int distanceAfterLimit = currentScroll + distance;
            distance = distanceBeforeLimit + distanceAfterLimit / SCROLL_OUTSIDE_LIMITS_RATIO;
        } else {
            distance = distance / SCROLL_OUTSIDE_LIMITS_RATIO;
        }
        return distance;
    }

    // This adjust the distance scrolled over the limit in order to have more resistance for user 
    // to scroll to the page end / begining
    private int getAdjustedDistanceAtLimitMax(int distance, int currentScroll, int maxLimit) {
        // Mirror of the minimum case: the part up to maxLimit passes fully, the part past it is
        // divided by 8, truncated toward zero.
        if (currentScroll < maxLimit) {
            int distanceBeforeLimit = maxLimit - currentScroll;
            int distanceAfterLimit = currentScroll + distance - maxLimit;
            distance = distanceBeforeLimit + distanceAfterLimit / SCROLL_OUTSIDE_LIMITS_RATIO;
        } else {
            distance = distance / SCROLL_OUTSIDE_LIMITS_RATIO;
        }
        return distance;
    }

    /**
     * Clears the scrolling flags, re-evaluates the page fit, which may recenter the page, then
     * reports the final view-range position.
     */
    private void scrollEnd() {
        mIsHorizontalScrolling = false;
        mIsVerticalScrolling = false;

        checkPageFitsWidth();

        synchronized (this) {
            for (ScrollListener l : getScrollListeners()) {
                l.onScrollEnd(fromHorizontalScrollRange(mOverallHorizontalScrollPx), fromVerticalScrollRange(mOverallVerticalScrollPx));
            }
        }
    }

    /**
     * Only reports the position; unlike scrollEnd it leaves the flags and page fit alone. It runs
     * when the adjustment animation finishes.
     */
    private void adjustEnd() {
        synchronized (this) {
            for (ScrollListener l : getScrollListeners()) {
                l.onScrollEnd(fromHorizontalScrollRange(mOverallHorizontalScrollPx), fromVerticalScrollRange(mOverallVerticalScrollPx));
            }
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Long press is ignored while drag auto-scroll is on. Three separate loops let every
        // listener see the pre call before any sees the main call, and all main calls before any
        // post call.
        if (!isAutoScrollEnabled()) {
            for (GestureListener listener : mGestureListeners) {
                listener.onLongPressPre(e);
            }
            for (GestureListener listener : mGestureListeners) {
                listener.onLongPress(e);
            }
            for (GestureListener listener : mGestureListeners) {
                listener.onLongPressPost(e);
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent currentEvent, float velocityX, float velocityY) {
        // Only the final event of a gesture, an ACTION_UP, starts a fling; earlier calls are
        // reported as consumed.
        if (currentEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }

        float xDiff = (currentEvent.getX() - startEvent.getX());
        float yDiff = (currentEvent.getY() - startEvent.getY());

        // A horizontally dominant motion faster than 600 px/s is first offered to the engine as
        // swipe-to-indent at the start point in view-range space; if the engine handles it, no
        // fling starts.
        boolean canSwipe = canSwipeToIndent(startEvent);
        boolean canFling = Math.abs(xDiff) > Math.abs(yDiff) && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD;

        if (canSwipe && canFling) {
            PointerInfo pi = new PointerInfo();
            pi.setX(startEvent.getX() + fromHorizontalScrollRange(mOverallHorizontalScrollPx));
            pi.setY(startEvent.getY() + fromVerticalScrollRange(mOverallVerticalScrollPx));
            boolean swipeRight = xDiff > 0;
            if (mPageController != null && mPageController.onSwipe(pi, swipeRight)) {
                return true;
            }
        }

        int pointersCount = startEvent.getPointerCount();
        boolean isHorizontalScrollEnabled = isHorizontalScrollEnabled(pointersCount);
        boolean isVerticalScrollEnabled = isVerticalScrollEnabled(pointersCount);
        if (!isHorizontalScrollEnabled && !isVerticalScrollEnabled) {
            return false;
        }

        // Velocities are negated because the finger moving right must decrease the offset.
        // Horizontal velocity is also zeroed while horizontal scroll is disabled for a page that
        // fits.
        int velX = (isHorizontalScrollEnabled && mIsHorizontalScrollDisabled == false) ? (int) -velocityX : 0;
        int velY = (isVerticalScrollEnabled) ? (int) -velocityY : 0;
        int maxX = (isHorizontalScrollEnabled) ? getHorizontalScrollLimit() : 0;
        int maxY = (isVerticalScrollEnabled) ? getVerticalScrollLimit() : 0;
        int overX = (isHorizontalScrollEnabled) ? mScrollerOverEdgeX : 0;
        int overY = (isVerticalScrollEnabled) ? mScrollerOverEdgeY : 0;
        // If the offset is already past an edge, the overscroll allowance grows to cover the
        // excess so the scroller starts inside its own range; limit 1000, offset 1080 and
        // allowance 50 give max(80, 50) = 80.
        int overBefXMax = (mOverallHorizontalScrollPx > maxX) ? Math.max(mOverallHorizontalScrollPx - maxX, overX) : overX;
        // OverScroller takes one allowance per axis, so a negative offset sets it to the distance
        // below 0, otherwise to the value computed for the maximum side.
        int overBefXMin = (mOverallHorizontalScrollPx < 0) ? 0 - mOverallHorizontalScrollPx : overBefXMax;
        int overBefYMax = (mOverallVerticalScrollPx > maxY) ? Math.max(mOverallVerticalScrollPx - maxY, overY) : overY;
        int overBefYMin = (mOverallVerticalScrollPx < 0) ? 0 - mOverallVerticalScrollPx : overBefYMax;

        // Any running scroll-to, drag or adjustment animation is stopped so only the fling moves
        // the offsets.
        cancelAnyScroll();

        // onAnimationUpdate converts fling frames with this zoom, and the fling animator becomes
        // the current one so range adjustment waits for it.
        mZoomAtFling = getZoom();
        mScroller.fling(mOverallHorizontalScrollPx, mOverallVerticalScrollPx, velX, velY, 0, maxX, 0, maxY, overBefXMin, overBefYMin);
        mCurrentScrollAnimator = mFlingAnimator;
        mFlingAnimator.start();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Consuming every double-tap event keeps the detector from treating them as other
        // gestures.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        // The arbiter can swallow a confirmed single tap that belongs to a double or triple tap.
        if (mMultiTapArbiter.shouldSuppressSingleTapConfirmed(e)) {
            return true;
        }
        // The tap runs on the pen executor, so it reaches the engine after any pen events already
        // queued; listeners get the pre call, the engine tap, then the confirmed call, all on that
        // thread.
        if (mPageController != null) {
            final PointerInfo pi = new PointerInfo(e.getX() + fromHorizontalScrollRange(mOverallHorizontalScrollPx), e.getY() + fromVerticalScrollRange(mOverallVerticalScrollPx));
            pi.setPointerType(getPointerType(e));
            pi.setButtonType(getButtonType(e));

            // The first tap dispatches immediately events to the interactive blocks 
            // while the second tap will be used for a potential double tap dispatch.
            mPenExecutor.submit(() -> {
                for (GestureListener listener : mGestureListeners) {
                    listener.onSingleTapConfirmedPre(pi);
                }
                mPageController.onTap(pi);

                for (GestureListener listener : mGestureListeners) {
                    listener.onSingleTapConfirmed(pi);
                }
            });
            return true;
        }
        Log.w(TAG, ">>>> no page controller during single tap");
        return false;
    }

    private void performDoubleTap(final PointerInfo pi, MotionEvent e) {
        // The engine gets the double tap first; listeners only hear of it when the engine does not
        // handle it.
        if (mPageController != null) {
            // After the first tap that dispatched immediately onTap event for interactive blocks,
            // the second tap will be used for dispatching any registered double tap interaction. 
            boolean handled = mPageController.onDoubleTap(pi);
            if (!handled) {
                for (GestureListener listener : mGestureListeners) {
                    listener.onDoubleTap(e);
                }
            }
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Positions are shifted by the viewport top-left into view-range space before going to the
        // engine.
        final PointerInfo pi = new PointerInfo(e.getX() + fromHorizontalScrollRange(mOverallHorizontalScrollPx), e.getY() + fromVerticalScrollRange(mOverallVerticalScrollPx));
        pi.setPointerType(getPointerType(e));
        pi.setButtonType(getButtonType(e));
        // On a checkable item a double tap acts as a plain tap, sent to the pen executor at once
        // without arbitration.
        if (mPageController != null && mPageController.isOverCheckableItem(pi)) {
            mPenExecutor.submit(() -> mPageController.onTap(pi));
            return true;
        }

        // The copy outlives this callback, since the arbiter decides when the double-tap action
        // runs; the copy is recycled after that action, even if it throws.
        MotionEvent event = MotionEvent.obtain(e);
        mMultiTapArbiter.onDoubleTapDetected(() -> {
            try {
                performDoubleTap(pi, event);
            } finally {
                event.recycle();
            }
        });
        return false;
    }

    @Override
    public boolean onTripleTap(final MotionEvent e) {
        // The arbiter is told first so it can settle the pending double tap; then the engine is
        // asked, and listeners only hear of unhandled triple taps.
        mMultiTapArbiter.onTripleTapDetected(e);
        PointerInfo pi = new PointerInfo(e.getX() + fromHorizontalScrollRange(mOverallHorizontalScrollPx),
                e.getY() + fromVerticalScrollRange(mOverallVerticalScrollPx));
        pi.setPointerType(getPointerType(e));
        pi.setButtonType(getButtonType(e));

        if (mPageController.onTripleTap(pi)) {
            return true;
        }

        for (GestureListener listener : mGestureListeners) {
            listener.onTripleTap(e);
        }
        return false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each fling frame advances the scroller and uses its raw position, which may lie within
        // the overscroll allowance past a limit.
        if (valueAnimator == mFlingAnimator) {
            if (!mScroller.isFinished()) {
                mScroller.computeScrollOffset();
                mOverallHorizontalScrollPx = mScroller.getCurrX();
                mOverallVerticalScrollPx = mScroller.getCurrY();
                // The page fit is only re-checked during a fling when centering is on and the
                // paper width is known.
                if (mCenterWhenPageWidthFitsScreen && getPaperWidthMm() != -1) {
                    checkPageFitsWidth();
                }

                synchronized (this) {
                    for (ScrollListener l : getScrollListeners()) {
                        l.onScrollTo(fromHorizontalScrollRange(mOverallHorizontalScrollPx, mZoomAtFling), fromVerticalScrollRange(mOverallVerticalScrollPx, mZoomAtFling));
                    }
                }

            } else {
                // Fling simulation has ended, move the page back if it's not fully back in the screen
                cancelAutoScroll();
                boolean ok = adjustToZoomAndScrollRanges();
                if (ok == false) {
                    scrollEnd();
                }
            }
        } else if (valueAnimator == mHorizontalDragAnimator) {
            // Drag animations use absolute mode, so every frame clamps to 0 .. limit.
            int value = (int) valueAnimator.getAnimatedValue();
            offsetScroll(value - mOverallHorizontalScrollPx, 0, true, false);
        } else if (valueAnimator == mVerticalDragAnimator) {
            int value = (int) valueAnimator.getAnimatedValue();
            offsetScroll(0, value - mOverallVerticalScrollPx, true, false);
        } else if (valueAnimator == mHorizontalScrollToAnimator) {
            // Scroll-to and adjustment frames use relative mode without overscroll; the delta from
            // the current offset brings it to the animated value, damped only past a limit.
            int value = (int) valueAnimator.getAnimatedValue();
            offsetScroll(value - mOverallHorizontalScrollPx, 0, false, false);
        } else if (valueAnimator == mVerticalScrollToAnimator) {
            int value = (int) valueAnimator.getAnimatedValue();
            offsetScroll(0, value - mOverallVerticalScrollPx, false, false);
        } else if (valueAnimator == mHorizontalAdjustmentAnimator) {
            int value = (int) valueAnimator.getAnimatedValue();
            offsetScroll(value - mOverallHorizontalScrollPx, 0, false, false);
        } else if (valueAnimator == mVerticalAdjustmentAnimator) {
            int value = (int) valueAnimator.getAnimatedValue();
            offsetScroll(0, value - mOverallVerticalScrollPx, false, false);
        } else if (valueAnimator == mZoomValueAnimator) {
            // Each frame sends an absolute zoom with the chosen anchor and animate true.
            List<ZoomListener> zoomListeners = getZoomListeners();
            for (ZoomListener zl : zoomListeners) {
                zl.onZoom(((Float) (valueAnimator.getAnimatedValue())).floatValue(), mZoomAdjustmentReference, true);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Only the animator sets and the zoom value animator are handled; the per-axis scroll
     * animators also report here but fall through.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // A finished drag or scroll-to reports its end, then starts zoom or range adjustment.
        if (animation == mDragAnimator || animation == mScrollToAnimator) {
            scrollEnd();
            adjustToZoomAndScrollRanges();
        } else if (animation == mScrollToAdjustmentAnimator) {
            adjustEnd();
        } else if (animation == mZoomValueAnimator) {
            List<ZoomListener> listeners = getZoomListeners();
            for (ZoomListener zl : listeners) {
                // The final zoom is sent once more with animate false unless the animated value is
                // 0, after which the scroll position is animated back into the ranges of the new
                // zoom.
                if (((Float) (mZoomValueAnimator.getAnimatedValue())).floatValue() != 0f)
                    zl.onZoom(((Float) (mZoomValueAnimator.getAnimatedValue())).floatValue(), mZoomAdjustmentReference, false);
            }

            adjustToScrollRangesAnimated();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Nothing to do
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Nothing to do
    }

    /**
     * Stops whichever animation was recorded as current and forgets it; the OverScroller itself is
     * left alone.
     */
    public void cancelAnyScroll() {
        if (mCurrentScrollAnimator != null) {
            if (mCurrentScrollAnimator.isRunning()) {
                mCurrentScrollAnimator.cancel();
            }
            mCurrentScrollAnimator = null;
        }
    }

    /**
     * Besides cancelling the current animation, a running fling scroller is forced to stop and its
     * current position, clamped to the ranges, becomes the offset.
     */
    private void cancelAutoScroll() {
        boolean flingRunning = !mScroller.isFinished();
        cancelAnyScroll();
        if (flingRunning) {
            mScroller.forceFinished(true);
            setOverallHorizontalScrollPx(mScroller.getCurrX());
            setOverallVerticalScrollPx(mScroller.getCurrY());
        }
    }

    public boolean isScrollToAnimatorRunning() {
        // Only the last scroll-to set is checked; adjustment and drag sets are not.
        return mScrollToAnimator != null && mScrollToAnimator.isRunning();
    }

    /**
     * Delegate dragging listener for auto scroll.
     */
    private final IAutoScrollListener mAutoScrollListener = new IAutoScrollListener() {
        @Override
        public void enableAutoScroll() {
            // The engine turns drag auto-scroll on; it also needs device animations enabled to
            // take effect.
            mIsAutoScrollEnabled = true;
        }

        @Override
        public void disableAutoScroll() {
            // Turning it off also stops any running scroll animation.
            mIsAutoScrollEnabled = false;
            cancelAnyScroll();
        }
    };

    @Override
    public void handleScrollDown(float speed) {
        // Animates from the current offset to the vertical limit; a higher speed gives a shorter
        // duration, see computeAnimationDuration.
        animateScrollVertical(speed, mOverallVerticalScrollPx, getVerticalScrollLimit());
    }

    @Override
    public void handleScrollUp(float speed) {
        animateScrollVertical(speed, mOverallVerticalScrollPx, 0);
    }

    @Override
    public void handleScrollLeft(float speed) {
        animateScrollHorizontal(speed, mOverallHorizontalScrollPx, 0);
    }

    @Override
    public void handleScrollRight(float speed) {
        animateScrollHorizontal(speed, mOverallHorizontalScrollPx, getHorizontalScrollLimit());
    }

    @Override
    public void handleStopScroll() {
        // Acts only while a drag set runs; after cancelling, the vertical animator's last value
        // becomes the vertical offset, then the end is reported and the position animated back
        // into range.
        if (mDragAnimator.isRunning()) {
            mDragAnimator.cancel();
            mOverallVerticalScrollPx = (int) mVerticalDragAnimator.getAnimatedValue();
            scrollEnd();
            adjustToScrollRangesAnimated();
        }
    }

    private final long mEventTimeOffset;
    /**
     * Main-thread handler shared by the multi-tap arbiter and animateScrollTo.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Switched by the engine through mAutoScrollListener.
     */
    private boolean mIsAutoScrollEnabled = false;

    /**
     * Runs for every touch event while drag auto-scroll is on. Running animations and a fling are
     * stopped, then each axis checks whether the pointer is in an edge band. Once it has gone
     * deeper than where it went down by more than a tenth of the band, a ratio capped at 1 sets an
     * initial jump and an animation toward that edge's limit starts.
     */
    private void handleAutoScroll(int x, int y) {
        if (isAutoScrollEnabled()) {
            cancelAnyScroll();
            if (mScroller.isFinished() == false) {
                cancelAutoScroll();
            }
            if (mDragAnimator.isRunning() == false) {
                mDragAnimator.cancel();
            }
            boolean moveHorizontallyInDirection = false;
            boolean moveVerticallyInDirection = false;

            if (x <= mScrollOnDragEdgeXSizePx) {
                // Example: band 150, x 30, down at 140: move 120, depth 120, initial depth 10,
                // travel 110 > 15, ratio 110/150 = 0.733, jump round(120 * 0.733) = 88; from
                // offset 500 the animation runs 412 to 0 for 412 * 100 / 121 = 340 * 5 = 1700 ms.
                int moveOfDistanceLeft = mScrollOnDragEdgeXSizePx - x;
                int distanceFromEdgeLeft = 0;
                if (x < mScrollOnDragEdgeXSizePx) {
                    distanceFromEdgeLeft = mScrollOnDragEdgeXSizePx - x;
                }
                int distanceFromEdgeLastLeft = 0;
                if (mPointerStartX < mScrollOnDragEdgeXSizePx) {
                    distanceFromEdgeLastLeft = mScrollOnDragEdgeXSizePx - mPointerStartX;
                }
                int distanceTraveledIntoEdgeLeft = distanceFromEdgeLeft - distanceFromEdgeLastLeft;
                int distanceTraveledIntoEdgeLeftThreshold = mScrollOnDragEdgeXSizePx / RESIZE_MINIMUM__EDGE_RATIO;

                float diff = 0;
                if (distanceTraveledIntoEdgeLeft > distanceTraveledIntoEdgeLeftThreshold) {
                    diff = (float) distanceTraveledIntoEdgeLeft / (float) (mScrollOnDragEdgeXSizePx != 0 ? mScrollOnDragEdgeXSizePx : 1);
                }
                if (diff > 1.0f) {
                    diff = 1.0f;
                }
                int nextPageTeaser = Math.round(moveOfDistanceLeft * diff);
                int mOverallHorizontalScrollPxNextPosX = mOverallHorizontalScrollPx - nextPageTeaser;
                // Only animates while the jumped position is still above 0, so nothing starts once
                // the left edge is reached.
                if (mOverallHorizontalScrollPxNextPosX > 0) {
                    mHorizontalDragAnimator.setIntValues(mOverallHorizontalScrollPxNextPosX, 0);

                    int animTime = Math.max(0, ((mOverallHorizontalScrollPxNextPosX * 100) / (moveOfDistanceLeft + 1)));
                    mHorizontalDragAnimator.setDuration(animTime * ON_DRAG_SCROLL_ANIM_SPEED_FACTOR);
                    moveHorizontallyInDirection = diff > 0;
                }
            } else if (x >= mWidth - mScrollOnDragEdgeXSizePx) {
                // Right edge: the animation runs from the jumped position to the horizontal limit,
                // with a duration that shrinks as the remaining distance does.
                int moveOfDistanceRight = x - (mWidth - mScrollOnDragEdgeXSizePx);
                int distanceFromEdgeRight = 0;
                if (x > mWidth - mScrollOnDragEdgeXSizePx) {
                    distanceFromEdgeRight = x - (mWidth - mScrollOnDragEdgeXSizePx);
                }

                int distanceFromEdgeLastRight = 0;
                if (mPointerStartX > (mWidth - mScrollOnDragEdgeXSizePx)) {
                    distanceFromEdgeLastRight = mPointerStartX - (mWidth - mScrollOnDragEdgeXSizePx);
                }

                int distanceTraveledIntoEdgeRight = Math.max(0, distanceFromEdgeRight - distanceFromEdgeLastRight);
                int distanceTraveledIntoEdgeRightnThreshold = mScrollOnDragEdgeXSizePx / RESIZE_MINIMUM__EDGE_RATIO;

                float diff = 0;
                if (distanceTraveledIntoEdgeRight > distanceTraveledIntoEdgeRightnThreshold) {
                    diff = (float) distanceTraveledIntoEdgeRight / (float) (mScrollOnDragEdgeXSizePx != 0 ? mScrollOnDragEdgeXSizePx : 1);
                }
                if (diff > 1.0f) {
                    diff = 1.0f;
                }

                int mOverallHorizontalScrollPxNextPosX = mOverallHorizontalScrollPx + Math.round(moveOfDistanceRight * diff);
                mHorizontalDragAnimator.setIntValues(mOverallHorizontalScrollPxNextPosX, getHorizontalScrollLimit());

                int animTime = Math.max(0, ((getHorizontalScrollLimit() - Math.min(getHorizontalScrollLimit(), mOverallHorizontalScrollPxNextPosX)) * 100) / (moveOfDistanceRight + 1));
                mHorizontalDragAnimator.setDuration(animTime * ON_DRAG_SCROLL_ANIM_SPEED_FACTOR);
                moveHorizontallyInDirection = diff > 0;
            }

            // Same computation as the left edge, applied to the top band with the vertical offset.
            if (y <= mScrollOnDragEdgeYSizePx) {
                int moveOfDistanceUp = mScrollOnDragEdgeYSizePx - y;
                int distanceFromEdgeUp = 0;
                if (y < mScrollOnDragEdgeYSizePx) {
                    distanceFromEdgeUp = mScrollOnDragEdgeYSizePx - y;
                }

                int distanceFromEdgeLastUp = 0;
                if (mPointerStartY < mScrollOnDragEdgeYSizePx) {
                    distanceFromEdgeLastUp = mScrollOnDragEdgeYSizePx - mPointerStartY;
                }
                int distanceTraveledIntoEdgeUp = Math.max(0, distanceFromEdgeUp - distanceFromEdgeLastUp);
                int distanceTraveledIntoEdgeUpThreshold = mScrollOnDragEdgeYSizePx / RESIZE_MINIMUM__EDGE_RATIO;

                float diff = 0;
                if (distanceTraveledIntoEdgeUp > distanceTraveledIntoEdgeUpThreshold) {
                    diff = (float) distanceTraveledIntoEdgeUp / (float) (mScrollOnDragEdgeYSizePx != 0 ? mScrollOnDragEdgeYSizePx : 1);
                }
                if (diff > 1.0f) {
                    diff = 1.0f;
                }
                int nextPageTeaser = Math.round(moveOfDistanceUp * diff);
                int mOverallHorizontalScrollPxNextPosY = mOverallVerticalScrollPx - nextPageTeaser;
                if (mOverallHorizontalScrollPxNextPosY > 0) {
                    mVerticalDragAnimator.setIntValues(mOverallHorizontalScrollPxNextPosY, 0);

                    int animTime = Math.max(0, ((mOverallHorizontalScrollPxNextPosY * 100) / (moveOfDistanceUp + 1)));
                    mVerticalDragAnimator.setDuration(animTime * ON_DRAG_SCROLL_ANIM_SPEED_FACTOR);
                    moveVerticallyInDirection = diff > 0;
                }
            } else if (y >= mHeight - mScrollOnDragEdgeYSizePx) {
                // Same computation as the right edge, applied to the bottom band and the vertical
                // limit.
                int moveOfDistanceDown = y - (mHeight - mScrollOnDragEdgeYSizePx);
                int distanceFromEdgeDown = 0;
                if (y > mHeight - mScrollOnDragEdgeYSizePx) {
                    distanceFromEdgeDown = y - (mHeight - mScrollOnDragEdgeYSizePx);
                }

                int distanceFromEdgeLastDown = 0;
                if (mPointerStartY > (mHeight - mScrollOnDragEdgeYSizePx)) {
                    distanceFromEdgeLastDown = mPointerStartY - (mHeight - mScrollOnDragEdgeYSizePx);
                }

                int distanceTraveledIntoEdgeDown = Math.max(0, distanceFromEdgeDown - distanceFromEdgeLastDown);
                int distanceTraveledIntoEdgeDownThreshold = mScrollOnDragEdgeYSizePx / RESIZE_MINIMUM__EDGE_RATIO;

                float diff = 0;
                if (distanceTraveledIntoEdgeDown > distanceTraveledIntoEdgeDownThreshold) {
                    diff = (float) distanceTraveledIntoEdgeDown / (float) (mScrollOnDragEdgeYSizePx != 0 ? mScrollOnDragEdgeYSizePx : 1);
                }
                if (diff > 1.0f) {
                    diff = 1.0f;
                }

                int mOverallHorizontalScrollPxNextPosY = mOverallVerticalScrollPx + Math.round(moveOfDistanceDown * diff);
                mVerticalDragAnimator.setIntValues(mOverallHorizontalScrollPxNextPosY, getVerticalScrollLimit());

                int animTime = Math.max(0, ((getVerticalScrollLimit() - Math.min(getVerticalScrollLimit(), mOverallHorizontalScrollPxNextPosY)) * 100) / (moveOfDistanceDown + 1));
                mVerticalDragAnimator.setDuration(animTime * ON_DRAG_SCROLL_ANIM_SPEED_FACTOR);
                moveVerticallyInDirection = diff > 0;
            }

            // A fresh set with this as listener is built and recorded as current, so
            // onAnimationEnd recognises it and later input can cancel it.
            if (moveHorizontallyInDirection || moveVerticallyInDirection) {
                mDragAnimator = new AnimatorSet();
                mDragAnimator.addListener(this);
                mCurrentScrollAnimator = mDragAnimator;
                if (moveHorizontallyInDirection) {
                    mDragAnimator.play(mHorizontalDragAnimator);
                }
                if (moveVerticallyInDirection) {
                    mDragAnimator.play(mVerticalDragAnimator);
                }
                mDragAnimator.start();
            }
        }
    }

    /**
     * Duration is 10 ms per unit of distance divided by a speed factor: speed is clamped to 0..10
     * and mapped to 0.5..1.0. 50 units at speed 10 take 500 ms, at speed 0 they take 1000 ms.
     */
    private int computeAnimationDuration(float destinationMm, float speed) {
        float inSec = destinationMm / 100.f * 1000.f;
        speed = Math.min(Math.abs(speed), 10) / 10f / 2f + .5f;
        return Math.round(inSec / speed);
    }

    /**
     * Distance and speed are converted with xPxToMm before computing the duration.
     */
    private void animateScrollHorizontal(float speed, int currentDeltaPx, int destinationDeltaPx) {
        if (mDragAnimator.isRunning() == false) {
            mDragAnimator.cancel();
            mDragAnimator = new AnimatorSet();
            mCurrentScrollAnimator = mDragAnimator;
            mDragAnimator.addListener(this);
            mHorizontalDragAnimator.setIntValues(currentDeltaPx, destinationDeltaPx);
            int animDuration = computeAnimationDuration(xPxToMm(Math.abs(destinationDeltaPx - currentDeltaPx)), xPxToMm(Math.round(speed)));
            mHorizontalDragAnimator.setDuration(animDuration);
            mDragAnimator.play(mHorizontalDragAnimator);
            mDragAnimator.start();
        }
    }

    private void animateScrollVertical(float speed, int currentDeltaPx, int destinationDeltaPx) {
        if (mDragAnimator.isRunning() == false) {
            mDragAnimator.cancel();
            mCurrentScrollAnimator = mDragAnimator = new AnimatorSet();
            mDragAnimator.addListener(this);
            mVerticalDragAnimator.setIntValues(currentDeltaPx, destinationDeltaPx);
            int animDuration = computeAnimationDuration(yPxToMm(Math.abs(destinationDeltaPx - currentDeltaPx)), yPxToMm(Math.round(speed)));
            mVerticalDragAnimator.setDuration(animDuration);
            mDragAnimator.play(mVerticalDragAnimator);
            mDragAnimator.start();
        }
    }

    //Returns false when there is no scroll range on the requested axis
    public boolean scrollDelta(int distanceDelta, int maxDistance, boolean resetIfNeeded, boolean isVertical) {
        // A delta below 0 scrolls back by that amount, a delta above maxDistance scrolls forward
        // by the excess, and a delta in between moves nothing but still cancels running animations
        // and returns true. With resetIfNeeded the move animates at 10 ms per unit, capped at 500
        // ms; otherwise it jumps in absolute mode. E.g. maxDistance 600 and delta 700 scroll
        // forward by 100.
        float minLimitPxMax = isVertical ? verticalScrollLimitPxMax() : mHorizontalScrollLimitPxMax;
        int currentValue = isVertical ? mOverallVerticalScrollPx : mOverallHorizontalScrollPx;
        ValueAnimator valueAnimator = isVertical ? mVerticalDragAnimator : mHorizontalDragAnimator;

        // Checks the unscaled stored maximum; for the vertical axis it includes keyboard space.
        if (minLimitPxMax == 0)
            return false;

        cancelAnyScroll();
        if (distanceDelta < 0) {
            int distance = Math.abs(distanceDelta);
            int destinationDeltaPx = (currentValue + distanceDelta);
            int distanceDeltaClamp = destinationDeltaPx - currentValue;
            if (resetIfNeeded) {
                valueAnimator.setIntValues(currentValue, destinationDeltaPx);
                int animDuration = Math.round((isVertical ? yPxToMm(distance) : xPxToMm(distance)) / 100.f * 1000.f);
                int cappedDuration = Math.max(0, Math.min(animDuration, SCROLL_MAX_DURATION));
                valueAnimator.setDuration(cappedDuration);
                mDragAnimator = new AnimatorSet();
                mDragAnimator.addListener(this);
                mDragAnimator.play(valueAnimator);
                mDragAnimator.start();
                mCurrentScrollAnimator = mDragAnimator;
            } else {
                if (isVertical)
                    offsetScroll(0, distanceDeltaClamp, true, true);
                else
                    offsetScroll(distanceDeltaClamp, 0, true, true);
            }
        } else if (distanceDelta > maxDistance) {
            int distanceTotal = distanceDelta - maxDistance;
            int destinationDeltaPx = (currentValue + distanceTotal);
            int distanceDeltaClamp = destinationDeltaPx - currentValue;
            int distance = Math.abs(distanceTotal);
            if (resetIfNeeded) {
                valueAnimator.setIntValues(currentValue, destinationDeltaPx);
                int animDuration = Math.round((isVertical ? yPxToMm(distance) : xPxToMm(distance)) / 100.f * 1000.f);
                int cappedDuration = Math.max(0, Math.min(animDuration, SCROLL_MAX_DURATION));
                valueAnimator.setDuration(cappedDuration);
                mDragAnimator = new AnimatorSet();
                mDragAnimator.addListener(this);
                mDragAnimator.play(valueAnimator);
                mDragAnimator.start();
                mCurrentScrollAnimator = mDragAnimator;
            } else {
                if (isVertical)
                    offsetScroll(0, distanceDeltaClamp, true, true);
                else
                    offsetScroll(distanceDeltaClamp, 0, true, true);

                // Only the forward jump reports its end and animates back into range here; an
                // animated move does so in onAnimationEnd.
                scrollEnd();
                adjustToScrollRangesAnimated();
            }
        }
        return true;
    }

    /**
     * Simulate a scroll to coordinates
     * For now we have no boundary checks
     *
     * @param x targeted translation on X axis.
     * @param y targeted translation on Y axis.
     */
    @Override
    public void animateScrollTo(final int x, final int y) {
        // Posted to the main thread so callers on any thread can use it. Targets are view-range
        // positions converted to offsets without clamping; clamping happens when onAnimationEnd
        // adjusts the ranges.
        mHandler.post(() -> {
            cancelAnyScroll();
            mHorizontalScrollToAnimator.setIntValues(mOverallHorizontalScrollPx, toHorizontalScrollRange(x));
            mHorizontalScrollToAnimator.setDuration(SCROLL_TO_ANIMATION_DURATION);
            mVerticalScrollToAnimator.setIntValues(mOverallVerticalScrollPx, toVerticalScrollRange(y));
            mVerticalScrollToAnimator.setDuration(SCROLL_TO_ANIMATION_DURATION);

            if (isScrollToAnimatorRunning() && mScrollToAnimator != null) {
                mScrollToAnimator.cancel();
            }

            if (mScrollToAdjustmentAnimator.isRunning()) {
                mScrollToAdjustmentAnimator.cancel();
            }

            mScrollToAnimator = new AnimatorSet();
            mScrollToAnimator.addListener(this);
            mScrollToAnimator.play(mHorizontalScrollToAnimator);
            mScrollToAnimator.play(mVerticalScrollToAnimator);
            mScrollToAnimator.start();
            mCurrentScrollAnimator = mScrollToAnimator;
        });
    }

    /**
     * Jumps the offsets into 0 .. limit at once; listeners are notified and running animations
     * cancelled only when something changed, which is also the return value.
     */
    public boolean adjustToScrollRanges() {
        int oldHorizontalScrollPx = mOverallHorizontalScrollPx;
        int oldVerticalScrollPx = mOverallVerticalScrollPx;

        mOverallHorizontalScrollPx = adjustOverallHorizontalScrollPx(oldHorizontalScrollPx);
        mOverallVerticalScrollPx = adjustOverallVerticalScrollPx(oldVerticalScrollPx);

        boolean animationNeeded = (oldHorizontalScrollPx != mOverallHorizontalScrollPx) || (oldVerticalScrollPx != mOverallVerticalScrollPx);
        if (animationNeeded) {
            cancelAnyScroll();

            List<ScrollListener> listeners = getScrollListeners();
            for (ScrollListener l : listeners) {
                l.onScrollTo(fromHorizontalScrollRange(mOverallHorizontalScrollPx),
                        fromVerticalScrollRange(mOverallVerticalScrollPx));
            }
        }
        return animationNeeded;
    }

    /**
     * Animates only the axes whose clamped value differs, over 350 ms; the end is reported by
     * adjustEnd when the set finishes. Returns whether any axis needed adjusting.
     */
    public boolean adjustToScrollRangesAnimated() {
        int oldHorizontalScrollPx = mOverallHorizontalScrollPx;
        int oldVerticalScrollPx = mOverallVerticalScrollPx;
        int newHorizontalScrollPx = adjustOverallHorizontalScrollPx(oldHorizontalScrollPx);
        int newVerticalScrollPx = adjustOverallVerticalScrollPx(oldVerticalScrollPx);
        boolean adjustH = (oldHorizontalScrollPx != newHorizontalScrollPx);
        boolean adjustV = (oldVerticalScrollPx != newVerticalScrollPx);

        if (adjustH || adjustV) {
            cancelAnyScroll();

            mHorizontalAdjustmentAnimator.setIntValues(oldHorizontalScrollPx, newHorizontalScrollPx);
            mHorizontalAdjustmentAnimator.setDuration(SCROLL_TO_ANIMATION_DURATION);
            mVerticalAdjustmentAnimator.setIntValues(oldVerticalScrollPx, newVerticalScrollPx);
            mVerticalAdjustmentAnimator.setDuration(SCROLL_TO_ANIMATION_DURATION);

            if (isScrollToAnimatorRunning() && mScrollToAnimator != null) {
                mScrollToAnimator.cancel();
            }

            if (mScrollToAdjustmentAnimator.isRunning()) {
                mScrollToAdjustmentAnimator.cancel();
            }

            mScrollToAdjustmentAnimator = new AnimatorSet();
            mScrollToAdjustmentAnimator.addListener(this);
            mCurrentScrollAnimator = mScrollToAdjustmentAnimator;
            if (adjustH)
                mScrollToAdjustmentAnimator.play(mHorizontalAdjustmentAnimator);
            if (adjustV)
                mScrollToAdjustmentAnimator.play(mVerticalAdjustmentAnimator);
            mScrollToAdjustmentAnimator.start();
        }
        return adjustH || adjustV;
    }

    /**
     * Does nothing and returns false while a recorded animation has started. A zoom correction is
     * tried first; the scroll correction is then left to the zoom animation's end.
     */
    public boolean adjustToZoomAndScrollRanges() {

        if (mCurrentScrollAnimator != null) {
            if (mCurrentScrollAnimator.isStarted()) {
                return false;
            }
        }

        boolean adjusted = adjustToZoomRange();

        if (adjusted == false) {
            adjusted = adjustToScrollRangesAnimated();
        }

        return adjusted;
    }

    public void setScrollEnabled(boolean val) {
        mIsScrollEnabled = val;
    }

    /**
     * Animates zoom values, not zoom scales, over 200 ms; the set is recorded as current so range
     * adjustment waits for it.
     */
    public void animZoomAdjust(float start, float end) {
        if (mZoomAdjustmentAnimator.isStarted()) {
            mZoomAdjustmentAnimator.cancel();
        }

        if (mFlingAnimator.isStarted()) {
            mZoomAdjustmentAnimator.cancel();
        }

        if (isScrollToAnimatorRunning() && mScrollToAnimator != null) {
            mScrollToAnimator.cancel();
        }

        mZoomAdjustmentAnimator = new AnimatorSet();
        mCurrentScrollAnimator = mZoomAdjustmentAnimator;
        mZoomValueAnimator.setFloatValues(start, end);
        mZoomValueAnimator.setDuration(ZOOM_ANIMATION_DURATION);
        mZoomAdjustmentAnimator.play(mZoomValueAnimator);
        mZoomAdjustmentAnimator.start();
    }

    /**
     * Two-finger gestures are mapped onto the single-touch handlers. Horizontal scroll distance is
     * zeroed when the behavior forbids it. A two-finger down and the start and end of a two-finger
     * double tap abort engine strokes for the event's pointers, so ink begun by the fingers is
     * dropped.
     */
    private DualTouchGestureDetector.OnDualTouchGestureListener getDualTouchGestureListener() {
        return new DualTouchGestureDetector.SimpleDualTouchGestureListener() {

            @Override
            public boolean onDualTouchScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                ScrollBarBehavior scrollBar = (mPageController != null) ? mPageController.scrollBehavior() : null;
                if (scrollBar != null) {
                    distanceX = scrollBar.getIsHorizontalScrollAllowed() ? distanceX : 0;
                    return DocumentTouchController.this.onScroll(e1, e2, distanceX, distanceY);
                } else {
                    return false;
                }
            }

            @Override
            public boolean onDualTouchFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return DocumentTouchController.this.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onDualTouchDown(MotionEvent e) {
                cancelCurrentMotionEvent(e);
                return true;
            }

            @Override
            public boolean onDualTouchSingleTapUp(MotionEvent event) {
                return DocumentTouchController.this.onSingleTapUp(event);
            }

            @Override
            public void onDualTouchSingleTapConfirmed(MotionEvent event) {
                DocumentTouchController.this.onSingleTapConfirmed(event);
            }

            @Override
            public void onDualTouchLongPressStart(MotionEvent event) {
                DocumentTouchController.this.onLongPress(event);
            }

            @Override
            public boolean onDualTouchLongPressMove(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDualTouchLongPressEnd(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDualTouchDoubleTapStart(MotionEvent event) {
                cancelCurrentMotionEvent(event);
                return true;
            }

            @Override
            public boolean onDualTouchDoubleTapEnd(MotionEvent event) {
                cancelCurrentMotionEvent(event);
                DocumentTouchController.this.onDoubleTap(event);
                return true;
            }

        };
    }


    /**
     * Two-finger long press drives space management: the press point is sent as pen down, moves as
     * pen moves and the release as pen up, all on the detector's thread rather than the pen
     * executor.
     */
    private DualTouchGestureDetector.OnDualTouchGestureListener getSpaceManageManagementListener() {
        return new DualTouchGestureDetector.SimpleDualTouchGestureListener() {
            // One PointerInfo is reused for the whole long press, so each call sees the latest
            // position.
            private final PointerInfo mDualLongPressPointerInfo = new PointerInfo();

            // y is the midpoint of the first two pointers when there are several, shifted by the
            // vertical viewport offset; x is the event x as given.
            private void updatePosition(MotionEvent event) {
                float yOnScreen = event.getY();
                if (event.getPointerCount() > 1) {
                    yOnScreen = (event.getY(0) + event.getY(1)) / 2;
                }
                yOnScreen += fromVerticalScrollRange(mOverallVerticalScrollPx);
                mDualLongPressPointerInfo.setPosition(event.getX(), yOnScreen);
            }

            @Override
            public void onDualTouchLongPressStart(MotionEvent event) {
                if (mPageController != null) {
                    updatePosition(event);
                    // Pen down only happens when the engine says space management can start here;
                    // move and end are forwarded whatever that answer was.
                    if (mPageController.isSpaceManagementActivable(mDualLongPressPointerInfo)) {
                        mPageController.spaceManagement(mDualLongPressPointerInfo);
                        mPageController.penDown(mDualLongPressPointerInfo);
                    }
                }
            }

            @Override
            public boolean onDualTouchLongPressMove(MotionEvent event) {
                if (mPageController != null) {
                    updatePosition(event);
                    mPageController.penMove(mDualLongPressPointerInfo);
                    return true;
                }
                return true;
            }

            @Override
            public boolean onDualTouchLongPressEnd(MotionEvent event) {
                if (mPageController != null) {
                    mPageController.penUp(mDualLongPressPointerInfo);
                }
                return true;
            }
        };
    }

    /**
     * Aborts the engine stroke of every pointer in the event.
     */
    private void cancelCurrentMotionEvent(final MotionEvent e) {
        if (mPageController != null) {
            int pointerCount = e.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                mPageController.penAbort(e.getPointerId(i));
            }
        }
    }

    /**
     * Clamps the zoom into min..max and animates toward the clamped value. Zooming in picks an
     * anchor from the edges the viewport touches, so an aligned edge stays in place; zooming out
     * always anchors at the center. E.g. zoom 0.4 with min 0.5 at the top-left corner animates 0.4
     * to 0.5 from TOP_LEFT.
     */
    public boolean adjustToZoomRange() {
        float zoom = getZoom();
        float minZoom = getMinZoom();
        float maxZoom = getMaxZoom();

        float adjustedZoom = Math.min(Math.max(zoom, minZoom), maxZoom);
        if (zoom != adjustedZoom) {
            mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER;
            if (adjustedZoom > zoom) { // ZoomIn (if it not then ZoomOut)
                boolean isTopAligned = mOverallVerticalScrollPx == 0;
                boolean isBottomAligned = mOverallVerticalScrollPx == getVerticalScrollLimit();
                boolean isLeftAligned = mOverallHorizontalScrollPx == 0;
                boolean isRightAligned = mOverallHorizontalScrollPx == getHorizontalScrollLimit();

                if (isTopAligned && isLeftAligned) {
                    mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_TOP_LEFT;
                } else if (isTopAligned && isRightAligned) {
                    mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_TOP_RIGHT;
                } else if (isBottomAligned && isLeftAligned) {
                    mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_BOTTOM_LEFT;
                } else if (isBottomAligned && isRightAligned) {
                    mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_BOTTOM_RIGHT;
                } else if (isTopAligned) {
                    mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_TOP_CENTER;
                } else if (isBottomAligned) {
                    mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_BOTTOM_CENTER;
                } else if (isLeftAligned) {
                    mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER_LEFT;
                } else if (isRightAligned) {
                    mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER_RIGHT;
                } else {
                    mZoomAdjustmentReference = ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER;
                }
            }
            animZoomAdjust(zoom, adjustedZoom);
            return true;
        }
        return false;
    }

    public void cancelAnyZoomAdjustAnim() {
        // Listeners are removed before cancelling so no end callback runs for this cancellation.
        if (mZoomAdjustmentAnimator.isStarted()) {
            mZoomAdjustmentAnimator.removeAllListeners();
            mZoomAdjustmentAnimator.cancel();
        }
    }

    private boolean isAutoScrollEnabled() {
        // Drag auto-scroll needs both the engine request and device animations enabled.
        return mIsAutoScrollEnabled && mDeviceAnimationsEnabled;
    }

    private boolean deviceAnimationsEnabled() {
        // Starts from the cached value, so a missing setting keeps the previous answer; a duration
        // scale of 0 means animations are off.
        boolean adjustAndBlur = mDeviceAnimationsEnabled;
        if (mApplicationContentResolver != null && mDeviceAnimationDurationScaleUri != null) {
            try {
                float ratio = android.provider.Settings.Global.getFloat(mApplicationContentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE);
                adjustAndBlur = ratio != 0;
            } catch (Settings.SettingNotFoundException e) {
                //Nothing to do there.
            }
        }
        return adjustAndBlur;
    }

    public void allowAdditionalSpaceForKeyboard(boolean allow) {
        mEnableAddSpaceForKeyboard = allow;
    }

    /**
     * Extra space is three quarters of the screen height divided by zoom, weighted by how far the
     * zoom is below the maximum. Height 800, zoom 1, min 0.5, max 2: range min(1, 2) / max(1.5, 1)
     * = 0.667, space 600 * 0.667 = 400. At maximum zoom it is 0. The ranges are not re-adjusted
     * here.
     */
    public void addExtraSpaceForKeyboard() {
        float zoom = getZoom();
        float max = getMaxZoom();
        float min = getMinZoom();

        float range = Math.min((max - zoom), max);
        range /= Math.max(max - min, 1);
        float extraSpace = (3 * mHeight / 4F);
        float scaledExtraSpace = zoom != 0 ? (extraSpace / zoom) : extraSpace;
        mKeyboardAddedSpace = mEnableAddSpaceForKeyboard ? Math.max(scaledExtraSpace * range, 0) : 0;
    }

    public void removeExtraSpaceForKeyboard() {
        // Ranges are re-clamped at once only when space had been added.
        if (mKeyboardAddedSpace > 0) {
            mKeyboardAddedSpace = 0;
            adjustToScrollRanges();
        }
    }

    @Override
    public void enableFeatureCenterWhenPageWidthFitsScreen(boolean enable) {
        mCenterWhenPageWidthFitsScreen = enable;
    }

    @Override
    public Extent getPaperExtent() {
        return mPaperExtent;
    }

    private float verticalScrollLimitPxMax() {
        return mVerticalScrollLimitPxMax + mKeyboardAddedSpace;
    }

    private float getPaperWidthMm() {
        // -1 is the marker that no usable paper width is known; callers compare against it.
        return (mPaperExtent != null && mPaperExtent.valid()) ? mPaperExtent.getWidth() : -1.f;
    }

    /**
     * Screen width divided by this gives the centering margin; 800 / 20 = 40 px.
     */
    private static final int DISABLE_HORIZONTAL_SCROLL_WHEN_PAGE_FITS_MAX_MARGIN_RATIO = 20;
    private static final int DISABLE_HORIZONTAL_SCROLL_WHEN_PAGE_FITS_MIN_MARGIN = 10;

    private void checkPageFitsWidth() {
        // Assumes the page sits centered in the scroll span. Span 0..1200 with a 1000 px page
        // gives page edges at 100 and 1100; on an 800 px screen the left-aligned position is 300.
        // Horizontal scroll is disabled only when the viewport starts left of the page edge and
        // past the left-aligned position, meaning the whole page is visible; a 1200 px screen at x
        // 0 gives 0 < 100 and 0 > -100, so it is disabled.
        if (getPaperWidthMm() != -1 && getZoom() > 0) {

            float paperWidthPx = xMmToPx(getPaperWidthMm());
            float pageScrollWidthPx = getScaledHorizontalScrollLimitPxMax() - getScaledHorizontalScrollLimitPxMin();
            float pageExtraWidthPx = (pageScrollWidthPx - paperWidthPx) / 2f;
            float pagePosMinX = getScaledHorizontalScrollLimitPxMin() + pageExtraWidthPx;
            float pagePosMaxX = getScaledHorizontalScrollLimitPxMin() + pageExtraWidthPx + paperWidthPx;
            float pagePosAlignOnLeftX = pagePosMaxX - mWidth;

            int margin = (mWidth / DISABLE_HORIZONTAL_SCROLL_WHEN_PAGE_FITS_MAX_MARGIN_RATIO);
            float xPos = fromHorizontalScrollRange(mOverallHorizontalScrollPx);
            boolean beforePage = xPos < pagePosMinX;
            boolean afterPage = fromHorizontalScrollRange(mOverallHorizontalScrollPx) > pagePosAlignOnLeftX;
            float minDistance = Math.abs((fromHorizontalScrollRange(mOverallHorizontalScrollPx)) - pagePosMinX);
            float maxDistance = Math.abs((fromHorizontalScrollRange(mOverallHorizontalScrollPx) - pagePosAlignOnLeftX));

            boolean wasDisabled = mIsHorizontalScrollDisabled;
            mIsHorizontalScrollDisabled = beforePage && afterPage;

            // With centering on, a page wider than the screen minus two margins is snapped to the
            // nearer side once the viewport overshoots by more than a margin; a narrower page is
            // centered. Screen 1200, margin 60, page 1000 < 1080: x = 100 + (-100 - 100) / 2 = 0.
            if (mCenterWhenPageWidthFitsScreen) {
                if (paperWidthPx > (mWidth - 2 * margin) && pagePosMinX < fromHorizontalScrollRange(mOverallHorizontalScrollPx)
                        && pagePosAlignOnLeftX < (fromHorizontalScrollRange(mOverallHorizontalScrollPx) - margin)) {
                    // Page is too large, align page on the left 
                    mOverallHorizontalScrollPx = toHorizontalScrollRange(Math.round(fromHorizontalScrollRange(mOverallHorizontalScrollPx + margin) - maxDistance));
                } else if (paperWidthPx > (mWidth - 2 * margin) && (pagePosAlignOnLeftX > fromHorizontalScrollRange(mOverallHorizontalScrollPx))
                        && (pagePosMinX > fromHorizontalScrollRange(mOverallHorizontalScrollPx) + margin)) {
                    // Page is too large, align page on the right  
                    mOverallHorizontalScrollPx = toHorizontalScrollRange(Math.round(fromHorizontalScrollRange(mOverallHorizontalScrollPx - margin) + minDistance));
                } else if (paperWidthPx < (mWidth - 2 * margin)) {
                    mOverallHorizontalScrollPx = toHorizontalScrollRange(Math.round(pagePosMinX + (pagePosAlignOnLeftX - pagePosMinX) / 2f));
                }
            }
            // Listeners hear only changes of the disabled state, not every check.
            if (wasDisabled != mIsHorizontalScrollDisabled) {
                List<ScrollListener> scrollListeners = getScrollListeners();
                for (ScrollListener l : scrollListeners) {
                    l.onHorizontalScrollDisabledChanged(mIsHorizontalScrollDisabled);
                }
            }
        }
    }

    /**
     * Pure clamp of a position to the limits multiplied by the given zoom; limits 0..1000 at zoom
     * 2 clamp 2500 to 2000.
     */
    public float checkOverallHorizontalScrollPx(float horizontalPx, float zoom, float horizontalLimitMin, float horizontalLimitMax) {

        float pxMin = horizontalLimitMin * zoom;
        float pxMax = horizontalLimitMax * zoom;

        float horizontalLimitAdjusted = horizontalPx;
        if (horizontalLimitAdjusted < pxMin) {
            horizontalLimitAdjusted = pxMin;
        }

        if (horizontalLimitAdjusted > pxMax) {
            horizontalLimitAdjusted = pxMax;
        }

        return horizontalLimitAdjusted;
    }

    /**
     * Vertical counterpart: limits -50..500 at zoom 1 clamp -80 to -50.
     */
    public float checkOverallVerticalScrollPx(float verticalPx, float zoom, float verticalLimitMin, float verticalLimitMax) {

        float pxMin = verticalLimitMin * zoom;
        float pxMax = verticalLimitMax * zoom;

        float verticalLimitAdjusted = verticalPx;
        if (verticalLimitAdjusted < pxMin) {
            verticalLimitAdjusted = pxMin;
        }

        if (verticalLimitAdjusted > pxMax) {
            verticalLimitAdjusted = pxMax;
        }

        return verticalLimitAdjusted;
    }

}
