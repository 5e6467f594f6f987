package com.evtatec.nebo.penpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.evtatec.android.utils.DarkModeUtilsKt;
import com.evtatec.android.utils.ScreenUtils;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.PointerType;
import com.evtatec.atk.core.ui.AndroidStroker;
import com.evtatec.nebo.common.CommonUtils;

/**
 * A simple View in which the user can write with a stylus
 */
public class InkTestView extends View {

    /**
     * Converted to pixels with the display metrics in setInkWidthMM().
     */
    public static final float DEFAULT_INK_WIDTH_MM = 0.7f;

    /**
     * Rendering path corresponding to the current stroke
     */
    private Path androidRenderingPath;

    /**
     * Bitmap on which are drawn the dried strokes.
     */
    private Bitmap dryInkBitmap;

    /**
     * Canvas of the bitmap on which strokes are dried, i.e. on which the current
     * stroke ends up.
     */
    private Canvas dryInkCanvas;
    private Paint style;

    private AndroidStroker stroker;

    /**
     * Current point under process, "pooled" to avoid useless
     * allocation
     */
    private PointerInfo currentPoint;

    /**
     * Current stroke path
     */
    private com.evtatec.atk.core.Path currentStrokePath;

    /**
     * Index of the last pointer used to create the current stroke
     */
    private int lastPointerIndex = -1;

    /**
     * Listener for pen detected in this view
     */
    private OnPenDetectedListener mPenDetectedListener;
    private CountDownTimer countDownTimer;
    private ViewPropertyAnimator animator;
    private boolean mIsCapacitivePenModeEnabled;
    private WritingListener mWritingListener;

    /**
     * On pen detected listener
     */
    public interface OnPenDetectedListener {

        /**
         * Called when a pen is detected on ink view
         */
        void onPenDetected();

    }
    /**
     * On writing listener
     */
    public interface WritingListener {

        /**
         * Called when writing starts
         */
        void onWritingStarted();

        /**
         * Called when writing stops
         */
        void onWritingStopped();

    }

    /**
     * Construct an instance with the given context.
     *
     * @param context the context
     */
    public InkTestView(Context context) {
        super(context);
        init();
    }

    /**
     * Construct an instance with the given context and attributes.
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public InkTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Construct an instance with the given context, attributes and default
     * style.
     *
     * @param context      the context
     * @param attrs        the attributes
     * @param defStyleAttr the default style
     */
    public InkTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InkTestView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // avoid tool mode crashes
        if (isInEditMode()) {
            return;
        }
        style = new Paint(Paint.ANTI_ALIAS_FLAG);
        style.setStrokeCap(Paint.Cap.ROUND);
        style.setStrokeJoin(Paint.Join.ROUND);

        currentPoint = new PointerInfo(0.0f, 0.0f, 0, 0.0f, PointerType.PEN);
        currentStrokePath = new com.evtatec.atk.core.Path();
        androidRenderingPath = new android.graphics.Path();

        String brush = getResources().getString(R.string.default_pen_brush);
        // The stroker must exist before setInkBrush() and setInkWidthMM(), which both call into
        // it. Width 0 here is replaced right away.
        stroker = new AndroidStroker(0.0f, AndroidStroker.getStroking(brush));
        setInkBrush(brush);
        setInkWidthMM(DEFAULT_INK_WIDTH_MM);

        // The default ink contrasts with the current light or dark background.
        int defaultColor = DarkModeUtilsKt.isDarkMode(this) ? Color.WHITE : Color.BLACK;
        setInkColor(defaultColor);

        // Finger input is accepted until active pen mode has been saved.
        mIsCapacitivePenModeEnabled = !CommonUtils.isActivePenMode(getContext());
    }

    public void setInkWidth(float width) {
        stroker.setWidth(width);
        style.setStrokeWidth(width);
    }

    /**
     * Set the ink width.
     *
     * @param mm the ink width in millimeters
     */
    public void setInkWidthMM(float mm) {
        float inkWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm,
                ScreenUtils.getFixedDisplayMetrics(getContext()));
        setInkWidth(inkWidthPx);
    }

    /**
     * Set the ink color.
     *
     * @param color the argb 8888 color
     */
    public void setInkColor(int color) {
        style.setColor(color);
    }

    /**
     * Set the ink brush.
     *
     * @param brush the brush
     */
    public void setInkBrush(String brush) {
        setInkStroking(AndroidStroker.getStroking(brush));
    }

    /**
     * Set the ink stroking type.
     *
     * @param stroking the stroking type
     */
    public void setInkStroking(int stroking) {
        stroker.setStroking(stroking);
        // Fill stroking produces outline shapes that must be filled. Other stroking produces a
        // line path that is drawn with the stroke width.
        style.setStyle(AndroidStroker.isFill(stroking) ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        resetDryInkBitmap(w, h);
    }

    /**
     * This throws away all dried ink. When the size is not positive, the canvas is left without a
     * bitmap.
     */
    private void resetDryInkBitmap(int w, int h) {
        // destroy the existing bitmap
        destroy();
        this.dryInkCanvas = new Canvas();
        if ((w > 0) && (h > 0)) {
            // allocate a new bitmap
            dryInkBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            dryInkCanvas.setBitmap(dryInkBitmap);
        }
    }

    /**
     * After this call the recycled bitmap must not be drawn until resetDryInkBitmap() allocates a
     * new one.
     */
    public void destroy() {
        if (dryInkBitmap != null) {
            if (dryInkCanvas != null) {
                dryInkCanvas.setBitmap(null);
            }
            dryInkBitmap.recycle();
            dryInkBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        // draw the dried ink, then the current stroke
        if (dryInkBitmap != null) {
            canvas.drawBitmap(dryInkBitmap, 0, 0, null);
            if ((currentStrokePath != null) && !currentStrokePath.empty()) {
                // The live stroke is rebuilt from its points on every frame, on top of the dried
                // bitmap.
                stroker.stroke(currentStrokePath, androidRenderingPath);
                canvas.drawPath(androidRenderingPath, style);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerIndex = event.getActionIndex();

        if (!isStylus(event) && !mIsCapacitivePenModeEnabled) {
            // Returning false on a down event means no further events arrive for that gesture.
            return false;
        }

        final float x = event.getX(pointerIndex);
        final float y = event.getY(pointerIndex);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (isStylus(event) && mIsCapacitivePenModeEnabled) {
                    // The first stylus touch in capacitive mode switches for good to active pen
                    // mode, so fingers are rejected from then on.
                    updateActivePenAndCapacitivePen();
                }

                // when writing starts disable parent from intercepting touch event
                getParent().requestDisallowInterceptTouchEvent(true);

                // A new touch cancels a pending fade. If fading has already begun, it also erases
                // the ink and restores the opacity.
                resetTimerAndAnimation();

                // ignore all other pointers
                if (lastPointerIndex != -1) {
                    return false;
                }

                // -1 means no stroke is in progress; this holds the pointer index that started the
                // stroke.
                lastPointerIndex = event.getActionIndex();

                androidRenderingPath.reset();

                currentPoint.setX(x);
                currentPoint.setY(y);
                currentPoint.setF(event.getPressure(pointerIndex));
                currentPoint.setT(event.getEventTime());

                // start a new stroke at the current point
                currentStrokePath.clear();
                currentStrokePath.startAt(currentPoint);
                // draw the path
                invalidate();

                // notify delegate
                if (mWritingListener != null) {
                    mWritingListener.onWritingStarted();
                }
                return true;
            case MotionEvent.ACTION_MOVE:

                // ignore all other pointers
                if (pointerIndex != lastPointerIndex) {
                    return false;
                }

                // A MOVE event batches intermediate samples. They are added oldest first so the
                // stroke follows every sampled position, not only the latest one.
                final int size = event.getHistorySize();

                // add to the path points stored in historical data
                int i = 0;
                while (i < size) {
                    final float historyX = event.getHistoricalX(lastPointerIndex, i);
                    final float historyY = event.getHistoricalY(lastPointerIndex, i);
                    final float historyF = event.getHistoricalPressure(lastPointerIndex, i);
                    final long historyT = event.getHistoricalEventTime(i);

                    // A sample at the same coordinates as the previous point is skipped, so the
                    // path gets no zero-length segments.
                    if (Float.compare(currentPoint.getX(), historyX) != 0 ||
                            Float.compare(currentPoint.getY(), historyY) != 0) {
                        currentPoint.setX(historyX);
                        currentPoint.setY(historyY);
                        currentPoint.setF(historyF);
                        currentPoint.setT(historyT);
                        currentStrokePath.lineTo(currentPoint);
                    }
                    i++;
                }
                // add current point
                if (Float.compare(currentPoint.getX(), x) != 0 ||
                        Float.compare(currentPoint.getY(), y) != 0) {
                    currentPoint.setX(x);
                    currentPoint.setY(y);
                    currentPoint.setF(event.getPressure(pointerIndex));
                    currentPoint.setT(event.getEventTime());
                    currentStrokePath.lineTo(currentPoint);
                }
                // draw the path
                invalidate();

                return true;
            case MotionEvent.ACTION_CANCEL:

                // A cancel caused by a stylus button discards the stroke. Any other cancel falls
                // through and dries the stroke as if the pen had been lifted.
                resetTimerAndAnimation();

                if (isStylusButtonPressed(event)) {
                    // drop the current stroke when a stylus button is pressed
                    currentStrokePath.clear();
                    lastPointerIndex = -1;

                    invalidate();
                    return true;
                }
                // no break
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                // ignore all other pointers
                if (event.getActionIndex() != lastPointerIndex) {
                    return false;
                }

                // add the last point
                if (Float.compare(currentPoint.getX(), x) != 0 ||
                        Float.compare(currentPoint.getY(), y) != 0) {
                    currentPoint.setX(x);
                    currentPoint.setY(y);
                    currentPoint.setF(event.getPressure(pointerIndex));
                    currentPoint.setT(event.getEventTime());

                    currentStrokePath.endTo(currentPoint);
                }

                // dry the stroke
                stroker.stroke(currentStrokePath, androidRenderingPath);
                dryInkCanvas.drawPath(androidRenderingPath, style);

                currentStrokePath.clear();

                // draw the path
                invalidate();

                // Fade the ink test
                startFadingCountDown();

                if (mPenDetectedListener != null) {
                    mPenDetectedListener.onPenDetected();
                }

                // reset counters
                lastPointerIndex = -1;

                // Allow parent to intercept touch events again
                getParent().requestDisallowInterceptTouchEvent(false);

                // Notify listener
                if (mWritingListener != null) {
                    mWritingListener.onWritingStopped();
                }

                return true;
        }
        return false;
    }

    /**
     * Switch to active pen mode once a stylus is detected while capacitive
     * input is enabled, and disable capacitive input.
     */
    private void updateActivePenAndCapacitivePen() {
        // Save active pen mode
        CommonUtils.saveActivePenMode(getContext(), true);
        // Remember that a pen has been used
        CommonUtils.savePenUsed(getContext(), true);
        mIsCapacitivePenModeEnabled = false;
    }

    private void resetTimerAndAnimation() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The animator is set only once fading has begun. Canceling just the timer leaves the ink
        // visible.
        if (animator != null) {
            animator.cancel();
            // Erase ink
            resetDryInkBitmap(getWidth(), getHeight());
            setAlpha(1);
            animator = null;
        }
    }

    private void startFadingCountDown() {
        // The same timer is reused; start() runs the full delay again from the beginning.
        countDownTimer = getCountDownTimer().start();
    }

    private CountDownTimer getCountDownTimer() {

        if (countDownTimer != null) {
            return countDownTimer;
        }

        int fadingDelayMs = getResources().getInteger(R.integer.delay_before_fading_strokes_in_millis);
        // The tick interval equals the total delay, so only onFinish does any work.
        return new CountDownTimer(fadingDelayMs, fadingDelayMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                // nothing to do
            }

            @Override
            public void onFinish() {
                // Fade ink
                fade();
            }
        };
    }

    private void fade() {
        Interpolator interpolator = AnimationUtils.loadInterpolator(getContext(), android.R.interpolator.linear_out_slow_in);
        // The view stays fully transparent until resetTimerAndAnimation() sets the alpha back to
        // 1.
        animator = this
                .animate()
                .alpha(0f)
                .setInterpolator(interpolator)
                .setDuration(getResources().getInteger(R.integer.ink_testview_fading_duration));
        animator.start();
    }

    private boolean isStylus(MotionEvent motionEvent) {
        // Only the pointer of the current action is checked, so a finger and a stylus in the same
        // event are told apart.
        final int toolType = motionEvent.getToolType(motionEvent.getActionIndex());
        return toolType == MotionEvent.TOOL_TYPE_STYLUS;
    }

    private boolean isStylusButtonPressed(MotionEvent motionEvent) {
        final int state = motionEvent.getButtonState();
        // Any stylus button, or a secondary or tertiary button, counts as pressed.
        return (state & (MotionEvent.BUTTON_STYLUS_PRIMARY | MotionEvent.BUTTON_STYLUS_SECONDARY | MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_TERTIARY)) != 0;
    }

    public void setOnPenDetectedListener(OnPenDetectedListener listener) {
        this.mPenDetectedListener = listener;
    }

    public void setCapacitiveInputAllowed(boolean capacitiveInputAllowed) {
        // This overrides the mode that init() read from the saved setting.
        this.mIsCapacitivePenModeEnabled = capacitiveInputAllowed;
    }

    public void setWritingListener(WritingListener writingListener) {
        mWritingListener = writingListener;
    }

    public void reset() {
        // Clears any pending fade and all dried ink.
        resetTimerAndAnimation();
        resetDryInkBitmap(getWidth(), getHeight());
    }
}
