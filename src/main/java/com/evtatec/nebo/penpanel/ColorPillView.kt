/*
 * Draws a checkable color swatch: an oval filling the padded content area with an opaque fill and
 * border, plus a check drawable centered in the whole view. The oval is resized in onSizeChanged
 * and shared by onDraw and the outline provider, so drawing and clipping follow the same shape.
 * When checked, onCreateDrawableState adds a state chosen from the fill's brightness, and onDraw
 * tints the check from the foreground tint list for that state. Clicks never flip the check;
 * callers set it through setChecked.
 */
package com.evtatec.nebo.penpanel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.Shape
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.evtatec.android.utils.getBrightnessAwareValue
import com.evtatec.nebo.common.utils.fixedDisplayMetrics

/**
 * A checkable view representing a color as an oval pill.
 *
 * The pill is filled with [tint] (made opaque), drawn with an optional border, and a check drawable
 * is drawn on top of it, tinted with the foreground tint list according to the drawable state.
 */
class ColorPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : CompoundButton(context, attrs) {

    /**
     * The setter keeps transparent as is and forces any other color opaque, so 0x80FF0000 becomes
     * 0xFFFF0000; only a changed value updates the fill paint and shadow color and redraws. The
     * field starts at 0, equal to Color.TRANSPARENT, so assigning transparent first does nothing.
     */
    @ColorInt
    var tint: Int = 0
        set(value) {
            val opaqueValue = when (value) {
                Color.TRANSPARENT -> Color.TRANSPARENT
                else -> ColorUtils.setAlphaComponent(value, 255)
            }
            if (opaqueValue != field) {
                field = opaqueValue
                fillPaint.color = opaqueValue
                // The spot shadow color property exists only from API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    outlineSpotShadowColor = opaqueValue
                }
                invalidate()
            }
        }

    private val borderPaint: Paint
    private val fillPaint: Paint

    private val checkDrawable: Drawable?
    private val checkDrawableSize: Float

    private val shape: Shape

    init {
        // Attributes come from the layout and theme with no default style; the array is recycled
        // in finally even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ColorPillView, 0, 0)
        try {
            borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = typedArray.getDimension(R.styleable.ColorPillView_cpv_borderWidth, 0f)
                color = typedArray.getColor(R.styleable.ColorPillView_cpv_borderTint, Color.TRANSPARENT)
            }
            val pillTint = typedArray.getColor(R.styleable.ColorPillView_cpv_pillTint, Color.TRANSPARENT)
            fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = pillTint
            }
            // The setter writes fillPaint, so it must run after fillPaint is assigned; it also
            // turns a translucent pill tint opaque.
            tint = pillTint

            // Only the layout preview gets the fallback check icon; at runtime a missing attribute
            // means no check is drawn.
            checkDrawable = typedArray.getDrawable(R.styleable.ColorPillView_cpv_checkDrawable).let {
                if (isInEditMode && it === null) {
                    ResourcesCompat.getDrawable(context.resources, com.evtatec.nebo.common.R.drawable.ic_check, context.theme)
                } else it
            }
            val defaultSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, context.fixedDisplayMetrics
            )
            checkDrawableSize = typedArray.getDimension(R.styleable.ColorPillView_cpv_checkDrawableSize, defaultSize)
        } finally {
            typedArray.recycle()
        }

        // Sized from the current dimensions minus padding; onSizeChanged resizes it once the view
        // has its real size.
        shape = OvalShape().apply {
            resize(
                width - paddingLeft - paddingRight,
                height - paddingTop - paddingBottom
            )
        }

        // Preview-only defaults so an unstyled fill, border and check stay visible in the layout
        // editor.
        if (isInEditMode) {
            if (fillPaint.color == Color.TRANSPARENT)
                fillPaint.color = Color.YELLOW
            if (borderPaint.color == Color.TRANSPARENT)
                borderPaint.color = ColorUtils.setAlphaComponent(Color.BLACK, 160)
            if (foregroundTintList === null)
                foregroundTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(Color.BLACK, 128))
        }

        // The outline is the oval moved by the left and top padding, matching the content area the
        // fill is drawn in.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.let {
                    (shape as OvalShape).getOutline(outline)
                    outline.offset(paddingLeft, paddingTop)
                }
            }
        }
        clipToOutline = true
    }

    /**
     * Update the checked state
     * @param checked state
     * @param animated play checkDrawable animation
     */
    fun setChecked(checked: Boolean, animated: Boolean) {
        // The drawable animation runs only when the view becomes checked and the drawable is
        // Animatable; unchecking never animates.
        setChecked(checked)
        if (animated && checked) {
            (checkDrawable as? Animatable)?.start()
        }
        invalidate()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        invalidate()
    }

    override fun getAccessibilityClassName() = ColorPillView::class.java.name

    /**
     * No-op so a click does not change the checked state; the owner decides selection and calls
     * setChecked.
     */
    override fun toggle() {
        // do nothing
    }

    override fun onSizeChanged(w:Int, h:Int, oldw:Int, oldh:Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shape.resize(
            (w - paddingLeft - paddingRight).toFloat(),
            (h - paddingTop - paddingBottom).toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Fill and border are drawn on a translated, saved canvas, so the check drawn next uses
        // unshifted view coordinates.
        canvas.mutate {
            translate(paddingStart.toFloat(), paddingTop.toFloat())
            shape.draw(canvas, fillPaint)
            shape.draw(canvas, borderPaint)
        }

        // The check is centered in the full view, padding included: for width 48 and size 24, left
        // is 12; mutate keeps the tint from changing other users of the same drawable state.
        checkDrawable?.mutate()?.let { drawable ->
            val left = (width - checkDrawableSize) / 2f
            val top = (height - checkDrawableSize) / 2f
            drawable.setBounds(
                left.toInt(), top.toInt(),
                (left + checkDrawableSize).toInt(), (top + checkDrawableSize).toInt()
            )
            // Falls back to magenta when there is no foreground tint list or it has no color for
            // the current state.
            drawable.setTint(foregroundTintList?.getColorForState(drawableState, Color.MAGENTA) ?: Color.MAGENTA)
            drawable.draw(canvas)
        }
    }

    /**
     * When checked, one extra slot holds a state that getBrightnessAwareValue picks from the tint,
     * either state_on_bright_color or its negation, so a foreground tint list can select on it.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (isChecked) {
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            val stateSelected = getBrightnessAwareValue(tint, R.attr.state_on_bright_color, - R.attr.state_on_bright_color)
            mergeDrawableStates(drawableState, intArrayOf(stateSelected))
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }
}

/**
 * Runs [block] on this [Canvas] between `save()` and `restore()`, so the canvas state is restored
 * afterward.
 */
private fun Canvas.mutate(block: Canvas.() -> Unit) {
    // restore runs in finally, so an exception in block still leaves save and restore balanced.
    save()
    try {
        block()
    } finally {
        restore()
    }
}
