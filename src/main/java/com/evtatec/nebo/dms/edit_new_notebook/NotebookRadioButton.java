/*
 * Draws a radio button as a notebook icon, sized from dimension resources, in place of the
 * platform radio graphic. init builds two drawables from the current color. For checked, it builds
 * a white icon layered over a circle tinted with that color; for unchecked, the icon tinted with
 * the color. setColor rebuilds both drawables, then requests a redraw and a new layout. onMeasure
 * sizes the image area and caches the padding, and onDraw picks a drawable by checked state and
 * draws it in that area, so onMeasure must run before onDraw.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.core.content.res.ResourcesCompat;

import com.evtatec.nebo.common.utils.DrawableUtils;
import com.evtatec.nebo.dms.R;

import java.util.Arrays;

/**
 * RadioButton drawn as a notebook icon: white on a colored circle when checked, colored when unchecked.
 */
public class NotebookRadioButton extends RadioButton {

    /**
     * Rebuilt by init whenever the color changes; onMeasure reads their intrinsic sizes and onDraw
     * draws one of them.
     */
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private int color;

    /**
     * Set in onMeasure and used by onDraw as the drawable's bounds, offset by the cached left and
     * top padding.
     */
    private int imageWidth;
    private int imageHeight;

    private int paddingTop;
    private int paddingBottom;
    private int paddingRight;
    private int paddingLeft;

    public NotebookRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // The circle and the icon are sized from separate dimension resources; the LayerDrawable
        // built from them takes the size of its largest layer as its intrinsic size.
        Drawable circle = getBackground((int) getResources().getDimension(R.dimen.notebook_radiobutton_size)
                , color);
        int padding =  (int) getResources().getDimension(R.dimen.notebook_radiobutton_padding);
        // -1 is opaque white as an ARGB int, so the icon drawn on the circle is white whatever
        // color is chosen.
        Drawable drawable = getForeground((int)
                getResources().getDimension(R.dimen.notebook_radiobutton_vector_size), padding, -1);
        checkedDrawable = getLayered(drawable, circle);
        uncheckedDrawable = getForeground((int)
                getResources().getDimension(R.dimen.notebook_radiobutton_vector_size), padding, color);
    }

    /**
     * init runs before invalidate so the redraw uses the new drawables; requestLayout re-runs
     * onMeasure, which also rebuilds the ripple background.
     */
    public void setColor(int color){
        this.color = color;
        init();
        invalidate();
        requestLayout();

    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Taking the larger of the two drawables keeps a wrap-content size the same whether the
        // button is checked or not.
        int maxHeight = Math.max(checkedDrawable.getIntrinsicHeight(), uncheckedDrawable.getIntrinsicHeight());
        int maxWidth = Math.max(checkedDrawable.getIntrinsicWidth(), uncheckedDrawable.getIntrinsicWidth());
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        paddingRight = getPaddingRight();
        paddingLeft = getPaddingLeft();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams params = getLayoutParams();

        // For a fixed or match-parent size, the image fills what super.onMeasure measured minus
        // padding: a measured width of 120 with 10 on each side gives imageWidth 100. For
        // wrap-content, the image takes the drawables' size.
        if (params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            imageWidth = getMeasuredWidth() - paddingRight - paddingLeft;
        } else {
            imageWidth = maxWidth;
        }

        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            imageHeight = getMeasuredHeight() - paddingTop - paddingBottom;
        } else {
            imageHeight = maxHeight;
        }

        int rippleColor = ResourcesCompat.getColor(getResources(), R.color.colorBlue, getContext().getTheme());
        // Half the image width is used for every corner radius, so a square image area gives a
        // round ripple.
        Drawable rippleMask = getRippleMask(rippleColor, imageWidth/2);

        setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), null, rippleMask));

        // Replaces the size set by super.onMeasure, so the view is always the image area plus
        // padding.
        setMeasuredDimension(imageWidth + paddingRight + paddingLeft,
                imageHeight + paddingTop + paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the default radio graphic and any text are not drawn; the
        // ripple background is still drawn by View.draw.
        Drawable buttonDrawable = isChecked() ? checkedDrawable : uncheckedDrawable;

        int top = paddingTop;
        int left = paddingLeft;

        buttonDrawable.setBounds(left, top, left + imageWidth, top + imageHeight);
        buttonDrawable.draw(canvas);
    }

    private Drawable getBackground(int size, int color){
        // mutate gives this drawable its own state, so the color filter does not change other uses
        // of the same resource.
        Drawable circle = getResources().getDrawable(R.drawable.circle_background).mutate();
        DrawableUtils.setSize(circle, size);
        circle.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return circle;
    }

    private Drawable getForeground(int size, int padding, int color){
        Drawable pin = getResources().getDrawable(R.drawable.ic_notebook).mutate();
        DrawableUtils.setSize(pin, size);
        pin.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return DrawableUtils.addPaddingArround(padding, pin);
    }

    private Drawable getLayered(Drawable drawable, Drawable background){
        Drawable[] layerArray = new Drawable[2];
        // Layer 0 is drawn first, so the icon sits on top of the circle.
        layerArray[0] = background;
        layerArray[1] = drawable;

        LayerDrawable layerDrawable = new LayerDrawable(layerArray);

        return layerDrawable;
    }

    private Drawable getRippleMask(int color, int size) {
        float[] outerRadius = new float[8];
        // RoundRectShape takes eight radii, an x and y pair for each corner; filling all eight
        // gives four equal rounded corners.
        Arrays.fill(outerRadius, size);
        RoundRectShape r = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(r);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
}
