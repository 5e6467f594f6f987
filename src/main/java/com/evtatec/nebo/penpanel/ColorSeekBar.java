/*
 * Draws a seek bar as a horizontal gradient strip with a round thumb, replacing the stock drawing
 * entirely in onDraw. Measuring fixes the strip rectangle and its gradient, and each progress
 * change, touch step or animation frame goes through updateThumbPosition, which places the thumb
 * and the tooltip rectangle above it and then invalidates. A press grows a tinted tooltip showing
 * a percentage while the thumb shrinks away. Releasing posts a delayed runnable that reverses
 * both. When disabled, the bar draws at half alpha and ignores touches and progress changes.
 */
package com.evtatec.nebo.penpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

public class ColorSeekBar extends AppCompatSeekBar {

    private static final int RIPPLE_DURATION = 150;
    private static final int THUMB_ANIM_DURATION = 100;
    private static final int ANGLE_90 = 90;
    private static final int ANGLE_360 = 360;

    private Paint mProgressPaint;
    private Paint mThumbPaint;
    private LinearGradient mProgressGradient;
    private TextPaint mTextPaint;

    private RectF mProgressRect;
    private RectF mThumbRect;
    private Rect mToolTipRect;
    private Paint mClearPaint;

    private float mThumbRadius, mProgressThickness;
    private int mFontSize;
    private int mStartColor, mEndColor;
    /**
     * Full thumb radius; mThumbRadius animates between this value and 0.
     */
    private int mThumbRadiusMax;
    /**
     * Current animated tooltip size; while either is 0, onDraw skips the tooltip.
     */
    private int mToolTipHeight = 0, mToolTipWidth = 0;
    private int mToolTipMaxHeight, mToolTipMaxWidth;
    private ValueAnimator mAnimator;

    private Handler mTimerHandler;
    private Runnable mTimerRunnable;
    /**
     * True only after a touch press, so the percentage shows for touch changes and not for key
     * changes.
     */
    private boolean mShowText;



    public ColorSeekBar(Context context, int startColor, int endColor, boolean includeAlpha) {
        super(context);
        mStartColor = startColor;
        mEndColor = endColor;
        init();
    }

    public ColorSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        boolean attrEnabled;
        Resources r = getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ColorSeekBar, 0, 0);
        try {
            mStartColor = typedArray.getColor(R.styleable.ColorSeekBar_gradient_color_left, Color.BLACK);
            // Defaults are raw pixels (5, 7 and 20) when the attributes are absent.
            mProgressThickness = typedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_progress_thickness, 5);
            mThumbRadiusMax = typedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_seekbar_thumb_radius, 7);
            mFontSize = typedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_sb_font_size, 20);
            attrEnabled = typedArray.getBoolean(R.styleable.ColorSeekBar_sb_enabled, true);
        } finally {
            typedArray.recycle();
        }

        // The thumb starts fully expanded.
        mThumbRadius = mThumbRadiusMax;

        mToolTipMaxWidth = r.getDimensionPixelSize(R.dimen.cp_tooltip_width);
        mToolTipMaxHeight = r.getDimensionPixelSize(R.dimen.cp_tooltip_height);

        init();
        setEnabled(attrEnabled);
    }
    
    private void init() {
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setStrokeWidth(mProgressThickness);

        mThumbPaint = new Paint();
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mFontSize);

        mClearPaint = new Paint();
        mClearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mClearPaint.setColor(Color.WHITE);
        mClearPaint.setAntiAlias(true);

        mProgressRect = new RectF();
        mThumbRect = new RectF();
        mToolTipRect = new Rect();

        // Removes the background drawable; onDraw never calls super, so only the strip, thumb and
        // tooltip appear.
        setBackground(null);
        // A placeholder animator, so expandThumb can cancel mAnimator on its first call without a
        // null check.
        mAnimator = new ValueAnimator();

        mTimerHandler = new Handler();
        // Runs 750 ms after a release: it hides the text, collapses the tooltip, which also
        // regrows the thumb, and removes any other pending copy of itself.
        mTimerRunnable = () -> {
            mShowText = false;
            animateToolTip(false);
            mTimerHandler.removeCallbacks(mTimerRunnable);
        };
    }

    private void initGradient() {
        // The gradient is tied to the strip's coordinates, so it must be rebuilt whenever
        // mProgressRect or either color changes.
        mProgressGradient = new LinearGradient(mProgressRect.left, mProgressRect.top, mProgressRect.right, mProgressRect.bottom, new int[] { mStartColor, mEndColor }, null, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width from super but sets the height to the padding plus the strip thickness.
        setMeasuredDimension(getMeasuredWidth(), (int) (getPaddingTop() + mProgressThickness + getPaddingBottom()));
        float progressStartX = getPaddingLeft();
        // The strip is centred vertically on the top padding line, half its thickness above and
        // half below.
        float progressStartY = getPaddingTop() - (mProgressThickness / 2);
        // Reduces to measured width minus right padding; for example, width 300 with padding 20 on
        // each side gives a strip from 20 to 280.
        float progressEndX = (getMeasuredWidth() - getPaddingLeft()) + progressStartX - getPaddingRight();
        float progressEndY = getPaddingTop() + (mProgressThickness / 2);
        mProgressRect.set(progressStartX, progressStartY, progressEndX, progressEndY);
        initGradient();
        updateThumbPosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mProgressPaint.setShader(mProgressGradient);

        canvas.drawRect(mProgressRect, mProgressPaint);

        // A white disc goes under the half-transparent thumb so the gradient does not show through
        // it.
        if(!isEnabled())
            canvas.drawArc(mThumbRect, -ANGLE_90, ANGLE_360, true, mClearPaint);

        // A thumb collapsed to radius 0 while the tooltip is open is not drawn.
        if(mThumbRect.width() > 0)
            canvas.drawArc(mThumbRect, -ANGLE_90, ANGLE_360, true, mThumbPaint);

        if (mToolTipWidth != 0 && mToolTipHeight != 0) {

            Rect invalidateClip = canvas.getClipBounds();
            // Grows the clip by its own height upward and downward, then adds the tooltip
            // rectangle, so the tooltip above the thumb is not cut off; save and restore keep this
            // clip from leaking into later drawing.
            invalidateClip.inset(0, -invalidateClip.height());
            invalidateClip.union(mToolTipRect);
            canvas.save();
            canvas.clipRect(invalidateClip);

            Drawable tooltip = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_color_tooltip, getContext().getTheme());
            // Tints the tooltip with the thumb color; SRC_ATOP keeps the drawable's shape.
            tooltip.setColorFilter(mThumbPaint.getColor(), PorterDuff.Mode.SRC_ATOP);
            int toolTipLeft = (int)(mThumbRect.centerX()-mToolTipWidth/2.0f);
            int toolTipRight = (int)(mThumbRect.centerX()+mToolTipWidth/2.0f);
            // The tooltip's bottom edge sits at the thumb centre and it extends upward by its
            // current height.
            int toolTipTop = (int)(mThumbRect.centerY()-mToolTipHeight);
            int toolTipBottom = (int) mThumbRect.centerY();
            tooltip.setBounds(toolTipLeft, toolTipTop, toolTipRight, toolTipBottom);
            tooltip.draw(canvas);
            // draw progress text
            if (mShowText) {
                // Scales progress against 255, so progress 128 shows 50, since 50.19 is truncated.
                int progress = (int) (((float) getProgress()) / 255 * 100);
                int tooltipY = (int) (mToolTipRect.centerY() - mTextPaint.descent() / 2);
                canvas.drawText(Integer.toString(progress), mToolTipRect.centerX(), tooltipY, mTextPaint);
            }
            canvas.restore();
        }
    }

    private void updateThumbPosition() {
        updateThumbPosition(getProgress());
    }

    private void updateThumbPosition(int progress) {
        // mProgressRect does not exist yet when called during the super constructor
        if(mProgressRect == null) return;

        float thumbSize = mThumbRadius * 2;
        // Leaves room for the thumb's diameter so it stays inside the strip: with strip width 200,
        // radius 10 and max 255, progress 255 gives an offset of 180, so the thumb spans 180 to
        // 200.
        float thumbStartX = getPaddingLeft() + (((mProgressRect.width() - thumbSize) * progress) / getMax());
        float thumbStartY = mProgressRect.centerY();
        mThumbRect.set(thumbStartX, thumbStartY - mThumbRadius, thumbStartX + thumbSize, thumbStartY + mThumbRadius);

        float centerX = mThumbRect.centerX();
        float centerY = mThumbRect.centerY();
        mToolTipRect.set((int)(centerX -mToolTipWidth/2), (int)(centerY -mToolTipHeight),
                (int)(centerX +mToolTipWidth/2), (int)centerY);
        // Redraws only the tooltip area.
        invalidate(mToolTipRect);
    }

    public void setThumbColor(int color) {
        mThumbPaint.setColor(color);
        // setColor replaces the alpha, so a disabled bar's half opacity is applied again.
        if (!isEnabled()) mThumbPaint.setAlpha(128);
        // Text color is chosen from the thumb color so the percentage stays readable on the tinted
        // tooltip.
        int textColor = ColorCircle.getForegroundColorForPill(getContext(), mThumbPaint.getColor());
        mTextPaint.setColor(textColor);

        invalidate();
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;

        initGradient();
        invalidate();
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;

        initGradient();
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The same alpha applies to both the strip and the thumb; setThumbColor applies it again
        // after changing the color.
        int alpha = enabled ? 255 : 128;
        mThumbPaint.setAlpha(alpha);
        mProgressPaint.setAlpha(alpha);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Progress set while disabled is dropped and not stored.
        if(isEnabled()) {
            super.setProgress(progress);
            updateThumbPosition(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        super.onTouchEvent(event);
        // Each press cancels any pending collapse so the tooltip stays open, and each release
        // schedules the collapse again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animateToolTip(true);
                mTimerHandler.removeCallbacks(mTimerRunnable);
                // show text only when progress is changed by touch - not key events
                mShowText = true;
                updateThumbPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                updateThumbPosition();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                mTimerHandler.postDelayed(mTimerRunnable, 750);
                break;
        }
        // Touches are consumed while enabled even when the action matches no case.
        return true;
    }

    private void expandThumb(float from, float to) {
        mAnimator.cancel();
        // Cancelling first stops an earlier radius animation from writing over this one.
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(THUMB_ANIM_DURATION);
        mAnimator.addUpdateListener(valueAnimator -> {
            // The radius is truncated to whole pixels on each frame.
            mThumbRadius = (int)(float)valueAnimator.getAnimatedValue();
            updateThumbPosition();
        });
        mAnimator.start();
    }

    private void animateToolTip(boolean open) {

        int from = (open) ? 0 : mToolTipMaxHeight;
        int to = (open) ? mToolTipMaxHeight : 0;

        // Does nothing if the tooltip is already at its target size, so repeated presses or
        // releases do not restart the animation.
        if (mToolTipHeight == to) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(RIPPLE_DURATION);
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(valueAnimator -> {
            mToolTipHeight = (int)valueAnimator.getAnimatedValue();
            // Scales the width with the height to keep the drawable's proportions: with a maximum
            // of 40 by 60, height 30 gives width 20. Multiplying before dividing avoids losing
            // precision in integer division.
            mToolTipWidth = mToolTipHeight * mToolTipMaxWidth / mToolTipMaxHeight;
            updateThumbPosition();
        });
        animator.start();
        // Runs opposite to the tooltip: opening shrinks the thumb from full radius to 0, and
        // closing grows it back.
        expandThumb(open ? mThumbRadiusMax : 0, !open ? mThumbRadiusMax : 0);
    }
}
