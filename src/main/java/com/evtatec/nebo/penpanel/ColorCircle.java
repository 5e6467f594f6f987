package com.evtatec.nebo.penpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.evtatec.android.utils.ColorExtKt;

/**
 * This class renders a circle of hues with draggable thumb that allows for
 * color selection.
 *<p>
 *It has two inner half circles. The right half shows the color being edited and the left half
 * the color set with {@link #setColorLeft}; tapping on the left half requests a color reset.
 * A tooltip showing the hue is displayed above the thumb while it is dragged.</p>
 */

public class ColorCircle extends View {

	private final static int ANGLE_360 = 360;
	private final static int ANGLE_180 = 180;
	private final static int ANGLE_90 = 90;
	private static final float ANGLE_OFFSET = 0f;
	private static final int TOOLTIP_ANIM_DURATION = 150;
	private static final int THUMB_ANIM_DURATION = 100;
	private static final int THUMB_COLLAPSE_DELAY = 750;  // 750 ms

	private static final int ALPHA_MAX = 255;  // fully opaque
	/**
	 * Bounds of the tooltip
	 */
	private Rect mToolTipRect;
	/**
	 * Width of tooltip
	 */
	private int mToolTipWidth = 0;
	/**
	 * Height of Tooltip
	 */
	private int mToolTipHeight = 0;
	/**
	 * Maximum Width of Tooltip
	 */
	private int mTooltipMaxWidth;

	/**
	 * Maximum Height of Tooltip
	 */
	private int mTooltipMaxHeight;

	/**
	 * Paint for text in Tooltip
	 */
	private TextPaint mTextPaint;

	/**
	 * Radius of the ripple around the thumb
	 */
	private float mRippleRadius = 0;
	/**
	 * Set only from a hue, so the thumb center lies on the arc at mRadius from the center of
	 * mArcRect.
	 */
	private float mThumbX, mThumbY;

	//  Used to hide the tooltip and collapse the thumb after a delay
	private Handler mTimerHandler;
	private Runnable mTimerRunnable;
	private ValueAnimator mAnimator;

	//  For calculating point on circle
	private RectF mArcRect;
	private RectF mInsideRect;
	private RectF mRippleRect;
	//  Inset to draw arc
	private int mInset;

	private float mRadius;  // Radius of main arc
	/**
	 * Animated between 0 and mThumbRadiusMax; it is 0 while the tooltip is shown, and then the
	 * thumb is not drawn.
	 */
	private float mThumbRadius;  // size of filled touch target
	private float mThumbRadiusMax;  // maximum size of filled touch target

	private float mThumbThickness = 3;
	private float mArcThickness;  // thickness of circle

	/**
	 *{@link SweepGradient} for circle.
	 */
	private SweepGradient mSweepGradient;
	private RectF mThumbRect;
	/*
	* Hue corresponding to mThumbX, mThumbY
	*/
	private float mHue;

	private int mInitialColor;

	/**
	 * Saturation and value of the current color
	 */
	private float mSaturation, mValue;
	private int mAlpha = ALPHA_MAX;
	/**
	 * Whether the user is clicking on inner circle.
	 */
	private boolean mDownInside;
	/**
	 * Whether the text in the tooltip should be displayed or not.
	 */
	private boolean mShowText;
	/**
	 * Hue last sent to the listener, shown in the tooltip.
	 */
	private int mToolTipHue;
	/**
	 * Font size of tooltip text
	 */
	private int mFontSize;
	/**
	 * 13 hues for the SweepGradient; the first and last are equal so the ring closes without a
	 * seam.
	 */
	private int[] mColors;// Colors used to interpolate
	private Paint mArcPaint, mThumbPaint, mInsidePaintRight;
	private Paint mInsidePaintLeft;
	//  Used to clear inside Paint before drawing
	private Paint mClearPaint;

	/**
	 * The dimension of the reset button to be drawn in panel.
	 */
	private int mResetButtonSize;
	private int mLightForegroundColor, mDarkForegroundColor;


	/**
	 * Listener notified of hue changes and reset requests.
	 */
	private ColorCircleListener mColorListener;

	public ColorCircle(Context context) {
		super(context);
		init();
	}

	public ColorCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ColorCircle, 0, 0);
		// Dimensions must be read before init(), which sizes the layout params and paints from
		// them; the one-argument constructor leaves them at 0.
		mRadius = a.getDimension(R.styleable.ColorCircle_circle_radius, 0);
		mArcThickness = a.getDimension(R.styleable.ColorCircle_circle_thickness, 0);
		mTooltipMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.cp_tooltip_width);
		mTooltipMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.cp_tooltip_height);
		mToolTipWidth = mTooltipMaxWidth;

		mThumbRadiusMax = a.getDimensionPixelSize(R.styleable.ColorCircle_thumb_radius, 0);
		mThumbRadius = mThumbRadiusMax;
		mFontSize = a.getDimensionPixelSize(R.styleable.ColorCircle_font_size, 20);
		mInset = a.getDimensionPixelSize(R.styleable.ColorCircle_inset, 36);
		mResetButtonSize = a.getDimensionPixelSize(R.styleable.ColorCircle_reset_button_width, 0);
		mLightForegroundColor = a.getColor(R.styleable.ColorCircle_foreground_color_light,
				Color.WHITE);
		mDarkForegroundColor = a.getColor(R.styleable.ColorCircle_foreground_color_dark,
				Color.BLACK);

		// init() must run before setEnabled(), which uses mThumbPaint and rebuilds the gradient
		// colors.
		init();
		setEnabled(a.getBoolean(R.styleable.ColorCircle_circle_enabled, true));
		a.recycle();
	}

	private void init() {
		mAnimator = new ValueAnimator();
		setLayoutParams(new ViewGroup.LayoutParams(
				(int) mRadius * 2, (int) mRadius * 2));

		mSaturation = 1;
		mValue = 1.0f;
		mArcPaint = new Paint();
		mArcPaint.setAntiAlias(true);
		mArcPaint.setStyle(Paint.Style.STROKE);
		mArcPaint.setStrokeWidth(mArcThickness);
		mThumbPaint = new Paint();
		mThumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mThumbPaint.setStrokeWidth(mThumbThickness);
		mThumbPaint.setAntiAlias(true);
		mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(mFontSize);
		mInsidePaintRight = new Paint();
		mInsidePaintRight.setAntiAlias(true);
		mInsidePaintRight.setStyle(Paint.Style.FILL_AND_STROKE);
		mInsidePaintRight.setStrokeWidth(0.25f);
		mInsidePaintLeft = new Paint();
		mInsidePaintLeft.setAntiAlias(true);
		mInsidePaintLeft.setStyle(Paint.Style.FILL_AND_STROKE);
		mInsidePaintLeft.setStrokeWidth(0.25f);
		mClearPaint = new Paint();
		mClearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mClearPaint.setStrokeWidth(mThumbThickness);
		mClearPaint.setColor(Color.WHITE);
		mClearPaint.setAntiAlias(true);

		mThumbRect = new RectF();
		mArcRect = new RectF();
		mInsideRect = new RectF();
		mRippleRect = new RectF();
		mToolTipRect = new Rect();
		mTempRect = new Rect();

		initColorsForGradient();

		// The no-argument Handler posts to the looper of the constructing thread, so the hide
		// runnable runs on that thread.
		mTimerHandler = new Handler();
		mTimerRunnable = () -> {
            /*
            * Animate to initial size(Reset) and hide tooltip text
            * */
			animateToolTip(false);
			mShowText = false;
			mTimerHandler.removeCallbacks(mTimerRunnable);
		};
	}

	/**
	 * Hues 0, 30 … 330 are stored in reverse (hue h at index 12 - h / 30, e.g. 90 at index 9), so
	 * the sweep matches the thumb, which places hue counterclockwise. Index 0 repeats index 12.
	 * The colors carry mAlpha, so this must rerun after mAlpha changes; the shader is rebuilt from
	 * them here and in onMeasure.
	 */
	private void initColorsForGradient() {
		mColors = new int[13];
		float[] color = new float[3];
		color[1] = 1.0f;
		color[2] = 1.0f;
		for (int i = 0; i < mColors.length - 1; i++) {
			color[0] = (i % 12) * 30f;
			mColors[12 - i] = Color.HSVToColor(mAlpha, color);
		}
		mColors[0] = mColors[12];
		mSweepGradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2, mColors, null);
	}

	/**
	 * The View implementation is not called: mAlpha changes (0.5 gives 127) and is applied to the
	 * thumb paint and gradient colors here, and to drawables when drawing.
	 */
	@Override
	public void setAlpha(float progress) {
		mAlpha = (int) (255 * progress);
		mThumbPaint.setAlpha(mAlpha);
		initColorsForGradient();
		invalidate();
	}

	public void setColorListener(ColorCircleListener listener) {
		mColorListener = listener;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabled draws at half opacity; the gradient colors are rebuilt because they embed
		// mAlpha.
		mAlpha = enabled ? 255 : 127;
		mThumbPaint.setAlpha(mAlpha);
		initColorsForGradient();
		invalidate();
	}

	/**
	 * Updates hue of color and notifies
	 * {@link ColorCircle.ColorCircleListener#hueChanged} .
	 *
	 * @param x X coordinate of event that triggered this method.
	 * @param y Y coordinate of event that triggered this method
	 */

	private void thumbMoved(float x, float y) {
		//  Hue value in degrees calculated from coordinates
		int colorIntHue = convertPointToAngle(x, y);
		mToolTipHue = colorIntHue;
		// The thumb snaps to the arc at the touch angle, whatever the distance of the touch from
		// the center.
		updateThumbPosition(x, y);
		// Without a listener only the thumb moves; paints and hue are not updated.
		if (mColorListener != null) {
			float[] color = new float[3];
			color[0] = colorIntHue;  // HSV hue in degrees
			color[1] = 1; // saturation
			color[2] = 1; // value
			mThumbPaint.setColor(Color.HSVToColor(mAlpha, color));
			// The right half keeps the current saturation and value with the new hue.
			mInsidePaintRight.setColor(Color.HSVToColor(new float[] { colorIntHue,
					mSaturation,
					mValue, } ));
			mColorListener.hueChanged(colorIntHue);
		}
		invalidate(mToolTipRect);  // invalidating previous position of tooltip
	}

	/**
	 * Relies on mInsideRect, which is set only in onDraw. The square and diamond tests settle most
	 * points before the exact distance check.
	 */
	private boolean isInInsideCircle(float x, float y) {
		float radius = mInsideRect.width() / 2;
		float diffX = Math.abs(x - mInsideRect.centerX());
		float diffY = Math.abs(y - mInsideRect.centerY());
		if ((diffX > radius) || (diffY > radius)) {
			return false;
		}
		if ((diffX + diffY) <= radius) {
			return true;
		}
		// Calculate distance from x,y to centre of circle and see if it lies within radius.
		return (Math.pow(diffX, 2) + Math.pow(diffY, 2) <= Math.pow(radius, 2));
	}

	/**
	 * Sets the color of the left half of the inner circle.
	 * Also applies the current alpha to it and to the thumb
	 *
	 * @param color Color to set inner circle to
	 */
	public void setColorLeft(int color) {
		updateCurrentHSV(color);
		mInsidePaintLeft.setColor(color);
		mInsidePaintLeft.setAlpha(mAlpha);
		mThumbPaint.setAlpha(mAlpha);
		invalidate();
	}

	/**
	 * Sets the color of the right half of the inner circle
	 *
	 * @param color Color to set the right half to
	 */
	public void setColorRight(int color) {
		updateCurrentHSV(color);
		mInsidePaintRight.setColor(color);

		invalidate();
	}

	/**
	 * Sets the thumb color from a hue at full saturation and value
	 *
	 * @param hue   Hue of color
	 */
	public void setThumbColor(int hue) {
		float[] color = new float[3];
		color[0] = hue;
		color[1] = 1;
		color[2] = 1;
		int rgb = Color.HSVToColor(color);
		mThumbPaint.setColor(rgb);
		// setColor replaces the alpha, so mAlpha must be applied after it.
		mThumbPaint.setAlpha(mAlpha);
		invalidate();
	}

	private int convertPointToAngle(float x, float y){
		return (int)convertPointToFloatAngle(x, y);
	}

	/**
	 * Coordinates are taken relative to the measured size, so the arc must be centered in it.
	 * Worked values with y growing downward: straight above the center returns 90, straight below
	 * 270, straight right 348 and straight left 192.
	 */
	private float convertPointToFloatAngle(float x, float y) {
		/*
		 * atan2 gives the angle from the view center in -180..180 degrees;
		 * it is corrected slightly and mapped to 0..360
		 */
		x -= getMeasuredWidth() / 2f;
		y -= getMeasuredHeight() / 2f;
		double radians = Math.atan2(y, x);
		double angle = Math.toDegrees(radians);
		// The cosine term adds up to 12 degrees near the right, subtracts up to 12 near the left
		// and adds nothing at top and bottom.
		angle = angle + 12 * Math.cos(Math.toRadians(angle)) + ANGLE_OFFSET;
		// Upper-half angles are negative and become positive; the rest are mirrored, so hue grows
		// counterclockwise as in updateThumbPosition(float).
		if (angle < 0) {
			angle = -angle;
		}
		else {
			angle = ANGLE_360 - angle;
		}
		return (float) angle;
	}

	/**
	 * Updates {@link #mHue}, {@link #mSaturation}, {@link #mValue} according
	 * to {@code color}
	 *
	 * @param color color from which hue, saturation, value is to be taken
	 */
	private void updateCurrentHSV(int color) {
		final float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		mHue = hsv[0];
		mSaturation = hsv[1];
		mValue = hsv[2];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = (int) mRadius * 2;
		int desiredHeight = (int) mRadius * 2;

		int w = desiredWidth;
		int h = desiredHeight;

		//Track the available space for our control
		int availableWidth = w;
		int availableHeight = h;

		//Calculate the width and height of the control
		desiredWidth = desiredWidth + getPaddingLeft() + getPaddingRight();
		desiredHeight = desiredHeight + getPaddingTop() + getPaddingBottom();

		//Set circle physical dimensions
		float arcStartY = availableHeight / 2f  +
				getPaddingTop() - mRadius + (mArcThickness / 2f + mThumbRadiusMax);
		// The arc is inset by half its stroke plus the largest thumb radius so neither is clipped.
		float arcStartX = availableWidth / 2f + getPaddingLeft() - mRadius +
				(mArcThickness / 2f + mThumbRadiusMax);
		mArcRect.set(arcStartX, arcStartY, arcStartX + mRadius * 2,
				arcStartY + mRadius * 2);

		// Worked example, no padding, radius 100, thickness 10, thumb radius 12: size 234, arc
		// rect 17..217, centered at 117 = 234 / 2, the center used by the angle conversion and the
		// gradient.
		desiredWidth += mArcThickness + 2 * mThumbRadiusMax;
		desiredHeight += mArcThickness + 2 * mThumbRadiusMax;
		setMeasuredDimension(desiredWidth, desiredHeight);

		// Needs mArcRect set above; every measure pass puts the thumb back at mHue.
		updateThumbPosition(mHue);  // place thumb at hue position

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		mSweepGradient = new SweepGradient(width / 2, height / 2, mColors, null);
	}

	/**
	 * Moves the thumb to the point of the circle matching the event coordinates.
	 *
	 * @param x X coordinate of event
	 * @param y Y coordinate of event
	 */
	private void updateThumbPosition(float x, float y) {
		float colorIntHue = convertPointToFloatAngle(x, y);

		updateThumbPosition(colorIntHue);
	}

	/**
	 * Updates the thumb, ripple and tooltip bounds from the current
	 * {@link #mThumbX}, {@link #mThumbY}.
	 * This does not update hue, saturation, value
	 */
	private void updateThumbPosition() {
		mThumbRect.set(mThumbX - mThumbRadius, mThumbY - mThumbRadius,
				mThumbX + mThumbRadius, mThumbY + mThumbRadius);
		mRippleRect.set(mThumbX - mRippleRadius, mThumbY - mRippleRadius,
				mThumbX + mRippleRadius, mThumbY + mRippleRadius);
		//  Configure a rect for tooltip according to position of thumb
		mToolTipRect.set((int) (mThumbX - ((float) mToolTipWidth / 2)),
				(int) (mThumbY - mToolTipHeight),
				(int) (mThumbX + ((float) mToolTipWidth / 2)),
				(int) mThumbY);
		invalidate();
	}
	/**
	 * Updates current position of thumb
	 * {@link #mThumbX}, {@link #mThumbY} according to
	 * {@code hue}provided. This does not update {@link #mSaturation}, {@link #mValue}, etc
	 *
	 * @param hue Angle which is used to calculate X and Y coordinates
	 */
	private void updateThumbPosition(float hue) {
		// Angle 360 - hue with y growing downward: hue 0 is right of center, 90 directly above,
		// 180 left.
		mThumbX = (float) (mArcRect.centerX() + mRadius * Math.cos(Math.toRadians(ANGLE_360 -
                (hue))));
		mThumbY = (float) (mArcRect.centerY() + mRadius * Math.sin(Math.toRadians(ANGLE_360 -
                (hue))));
		mThumbRect.set(mThumbX - mThumbRadius, mThumbY - mThumbRadius,
				mThumbX + mThumbRadius, mThumbY + mThumbRadius);
		mRippleRect.set(mThumbX - mRippleRadius, mThumbY - mRippleRadius,
				mThumbX + mRippleRadius, mThumbY + mRippleRadius);
		//  Configure a rect for tooltip according to position of thumb
		mToolTipRect.set((int) (mThumbX - ((float) mToolTipWidth / 2)),
				(int) (mThumbY - mToolTipHeight),
				(int) ((mThumbX + ((float) mToolTipWidth / 2))),
				(int) (mThumbY));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mArcPaint.setShader(mSweepGradient);
		canvas.drawArc(mArcRect, 0f, 360f, true, mArcPaint);
		mInsideRect.set(mArcRect);
		mInsideRect.inset(mInset, mInset);
		// The right paint first fills the whole disc, then the left paint covers 90 to 270
		// degrees, the left half; swapping the two calls would hide the left color.
		canvas.drawArc(mInsideRect, -ANGLE_90, ANGLE_360, true, mInsidePaintRight);
		canvas.drawArc(mInsideRect, ANGLE_90, ANGLE_180, true, mInsidePaintLeft);
        /*
        * Only thumb's fill color is set so lines passing over area of thumb
        * should not be drawn inside.
        *
        * */
		if (mAlpha != ALPHA_MAX) {
			canvas.drawArc(mThumbRect, 0f, 360f, true, mClearPaint);
		}
		if (mThumbRect.width() > 0f) {
			canvas.drawArc(mThumbRect, 0f, 360f, true, mThumbPaint);
		}
		final Resources resources = getResources();
		final Resources.Theme theme = getContext().getTheme();
		Drawable drawable = ResourcesCompat.getDrawable(resources, com.evtatec.nebo.common.R.drawable.ic_undo, theme);
		int foregroundColor = ColorExtKt.getBrightnessAwareValue(
				mInsidePaintLeft.getColor(),
				mLightForegroundColor,
				mDarkForegroundColor);
		drawable.setTint(foregroundColor);
		drawable.setAlpha(mAlpha);
		// Centers the reset icon in the left half: with inside width 120 and size 24 it spans
		// 18..42 from the left edge, centered at the quarter point 30.
		int left = (int) (mInsideRect.left + (float) mInsideRect.width() / 4 - mResetButtonSize / 2);
		int top = (int) (mInsideRect.top + ((float) (mInsideRect.height() - mResetButtonSize) / 2));
		drawable.setBounds(left, top, left + mResetButtonSize, top + mResetButtonSize);
		drawable.draw(canvas);

		if (isEnabled()) {
			if ((mToolTipWidth != 0) && (mToolTipHeight != 0)) {
				canvas.getClipBounds(mTempRect);
				// Grows the current clip by the tooltip size on each side; save() and restore()
				// keep this local to the tooltip.
				mTempRect.inset(-mToolTipWidth, -mToolTipHeight);
				canvas.save();
				canvas.clipRect(mTempRect, Region.Op.INTERSECT);

				Drawable tooltip = ResourcesCompat.getDrawable(resources, R.drawable.ic_color_tooltip, theme);
				tooltip.setColorFilter(mThumbPaint.getColor(), PorterDuff.Mode.SRC_ATOP);
				tooltip.setAlpha(mAlpha);
				left = (int) (mThumbRect.centerX() - ((float) mToolTipWidth / 2));
				int right = (int) (mThumbRect.centerX() + ((float) mToolTipWidth / 2));
				top = (int) (mThumbRect.centerY() - mToolTipHeight);
				int bottom = (int) (mThumbRect.centerY());
				tooltip.setBounds(left, top, right, bottom);
				tooltip.draw(canvas);
				/*
				 * If {@link #mShowText} is {@code true} i.e. tooltip is displayed
				 * draw the text inside tooltip
				 * */
				if (mShowText) {
					//  Centre vertically in tooltip
					float baseLine = mToolTipRect.centerY() - (float) (mTextPaint.descent() / 2);
					float centerHorizontal = mToolTipRect.centerX();
					foregroundColor = getForegroundColorForPill(this.getContext(), mThumbPaint.getColor());
					mTextPaint.setColor(foregroundColor);
					// Shows the hue last sent to the listener.
					canvas.drawText(Integer.toString(mToolTipHue),
							centerHorizontal, (int)baseLine, mTextPaint);
				}
				canvas.restore();
			}
		}
	}

	/**
	 * Returns color for foreground for passed color so as to make it readable
	 *
	 * @param context a {@link Context}
	 * @param color int representing a color
	 * @return color to be used on top of {@code color}
	 */
	@Deprecated
	static int getForegroundColorForPill(Context context, int color) {
		final Resources resources = context.getResources();
		final Resources.Theme theme = context.getTheme();
		final int light = ResourcesCompat.getColor(resources, R.color.lightColorForeground,
				theme);
		final int dark = ResourcesCompat.getColor(resources, R.color.darkColorForeground,
				theme);
		return ColorExtKt.getBrightnessAwareValue(color, dark, light);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the event unconsumed.
		if (!isEnabled()) {
			return false;
		}

		final float x = event.getX();
		final float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press inside the inner circle never moves the thumb; it can only end in a reset.
			if (isInInsideCircle(x, y)) {
				mDownInside = true;
			} else {
                /*
                 * Show the tooltip.
                 * mShowText is set to true so that text inside tooltip is displayed.
                 * Thumb position is updated.
                 * */
				mShowText = true;
				animateToolTip(true);
				// Cancels a pending hide from an earlier release so the tooltip stays up during
				// this drag.
				mTimerHandler.removeCallbacks(mTimerRunnable);
				thumbMoved(x, y);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDownInside) {
				thumbMoved(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			if (!mDownInside) {
                /*
                 * Once the thumb is released, the tooltip stays displayed
                 * for 750 ms.
                 * */
				mTimerHandler.postDelayed(mTimerRunnable, THUMB_COLLAPSE_DELAY);
				thumbMoved(x, y);
			}
			// A reset needs both press and release inside the inner circle, with the release on
			// the left half; the vertical center line counts as left.
			if (isInInsideCircle(x, y)) {
				if ((x <= mInsideRect.centerX()) && (mDownInside) && (mColorListener != null)) {
					mColorListener.resetColor();
				}
			}
			// Cleared on every release so the next gesture starts fresh.
			mDownInside = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!mDownInside) {
				mTimerHandler.postDelayed(mTimerRunnable, THUMB_COLLAPSE_DELAY);
			}
			mDownInside = false;
			break;

		default:
			break;
		}
		// Every event is consumed while enabled, so the view keeps receiving the gesture after
		// ACTION_DOWN.
		return true;
	}

	/**
	 * Expands/reduces the thumb to specify radius using {@link #THUMB_ANIM_DURATION} milliseconds.
	 * @param start Starting radius of thumb(in pixels)
	 * @param end Ending radius of thumb(in pixels)
	 */
	private void expandThumb(float start, float end) {
		// Cancels the running size animation so two animations never write mThumbRadius at once.
		mAnimator.cancel();
		mAnimator = ValueAnimator.ofFloat(start, end);
		mAnimator.setDuration(THUMB_ANIM_DURATION);
		mAnimator.addUpdateListener(valueAnimator -> {
			// Truncated to whole pixels.
			mThumbRadius = (int) ((float) valueAnimator.getAnimatedValue());
			updateThumbPosition();
		});
		mAnimator.start();
	}

	private Rect mTempRect;  // used to clip canvas in onDraw()

	/**
	 * Showing the tooltip shrinks the thumb to 0; hiding it grows the thumb back to
	 * mThumbRadiusMax.
	 */
	private void animateToolTip(boolean show) {
		int startHeight = show ? 0 : mTooltipMaxHeight;
		int endHeight = show ? mTooltipMaxHeight : 0;
		// Already at the target height, nothing to animate. With a maximum height of 0 every call
		// returns here, so the ratio below never divides by zero.
		if (mToolTipHeight == endHeight) { return; }
		final ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
		animator.setDuration(TOOLTIP_ANIM_DURATION);
		animator.removeAllUpdateListeners();
		animator.addUpdateListener(valueAnimator -> {
			int height = (int) valueAnimator.getAnimatedValue();
			mToolTipHeight = height;
			// Width follows height at the maximum aspect ratio, e.g. a maximum of 80x60 at height
			// 30 gives 40.
			mToolTipWidth = mToolTipHeight * mTooltipMaxWidth / mTooltipMaxHeight;
			updateThumbPosition();
		});
		animator.start();
		// Animate Thumb Size also
		expandThumb(show ? (int)mThumbRadiusMax : 0,
				!show ? (int)mThumbRadiusMax : 0);
	}

	/**
	 * Only moves the thumb; mHue is unchanged, so a later measure pass moves the thumb back to
	 * mHue.
	 */
	public void setCurrentHue(int hue) {
		updateThumbPosition(hue);
	}

	/**
	 * An interface that listens to events in {@link ColorCircle}:
	 * hue changes made with the thumb and taps on the reset button.
	 */
	interface ColorCircleListener {
		/**
		 * Called when the thumb is moved.
		 *
		 * @param hue Current Hue in degrees
		 */

		void hueChanged(float hue);

		/**
		 * Called when press and release both land in the inner circle, with the release on its
		 * left half.
		 */
		void resetColor();
	}
}
