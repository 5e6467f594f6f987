/*
 * Draws a tool icon whose layer with id tool_colored_layer is tinted with the tool color, and
 * exposes a paused flag as an extra drawable state. Setting tint forces the color opaque. It then
 * either starts a ColorUpdateAnimator from the color now on screen to the new one, or redraws at
 * once. onDraw reads animatedColor on every frame, so the animator only has to trigger invalidate.
 * NO_COLOR (0) hides the colored layer.
 */
package com.evtatec.nebo.penpanel

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

private const val NO_COLOR = 0

class ToolPillView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
  AppCompatImageView(context, attrs) {

  /**
   * Assigning a new animator cancels the running one, so two animations never drive redraws at the
   * same time.
   */
  private var colorUpdateAnimator: ColorUpdateAnimator? = null
    set(value) {
      field?.cancel()
      field = value
    }

  var isPaused = false
    set(value) {
      field = value
      refreshDrawableState()
    }

  var tint = NO_COLOR
    set(value) {
      // Example: 0x80FF0000 becomes 0xFFFF0000, while NO_COLOR stays 0 so the layer is hidden.
      val newTint = if (value != NO_COLOR) ColorUtils.setAlphaComponent(value, 255) else value
      if (newTint != field) {
        // Read before the field changes, so a change made mid-animation starts from the color
        // actually on screen.
        val oldTint = animatedColor
        field = newTint
        // Animates only between two real colors; a change to or from NO_COLOR switches instantly.
        if (oldTint != NO_COLOR && oldTint != newTint && newTint != NO_COLOR) {
          val duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
          colorUpdateAnimator = ColorUpdateAnimator(oldTint, field, duration, ::invalidate)
          // The lambda passed to start drops the animator, so animatedColor falls back to tint.
          colorUpdateAnimator?.start { colorUpdateAnimator = null }
        } else {
          colorUpdateAnimator = null
          invalidate()
        }
      }
    }

  private val animatedColor
    get() = colorUpdateAnimator?.getAnimatedValue() ?: tint

  init {
    // The typed array is recycled in finally even if reading the color throws.
    tint = context.theme.obtainStyledAttributes(
      attrs, R.styleable.ToolPillView,
      0, 0
    ).let {
      try {
        it.getColor(R.styleable.ToolPillView_tpv_tint, NO_COLOR)
      } finally {
        it.recycle()
      }
    }
    // Edit-mode preview only: supplies a pen icon and a green tint when the layout gives none.
    if (isInEditMode) {
      drawable ?: setImageDrawable(
        ResourcesCompat.getDrawable(
          context.resources,
          R.drawable.ic_color_pen, context.theme
        )
      )
      if (tint == NO_COLOR) {
        tint = ResourcesCompat.getColor(context.resources, R.color.PenGreen, context.theme)
      }
    }
  }

  override fun setSelected(selected: Boolean) {
    // Deselecting a pill also clears its paused look.
    if (!selected) {
      isPaused = false
    }
    super.setSelected(selected)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    (this.drawable.current.mutate() as? LayerDrawable)?.findDrawableByLayerId(R.id.tool_colored_layer)
      ?.also {
        // Zero alpha hides the layer for NO_COLOR; otherwise the layer is tinted with the animated
        // color, and mutate() keeps that tint off drawables shared with other views.
        if (animatedColor == NO_COLOR) {
          it.alpha = 0
        } else {
          it.alpha = 255
          DrawableCompat.setTint(it, animatedColor)
        }
      }
  }

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // Extra slots are reserved for the merged paused entry.
    val drawableState = super.onCreateDrawableState(extraSpace + 2)
    val state = if (isPaused) R.attr.tool_state_paused else -R.attr.tool_state_paused
    return drawableState.apply { mergeDrawableStates(this, intArrayOf(state)) }
  }
}
