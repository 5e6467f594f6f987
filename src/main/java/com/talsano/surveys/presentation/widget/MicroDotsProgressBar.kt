/*
 * Draws three circles in the answer colour set by inject. startAnimation runs an endless animator
 * that moves the bright dot and redraws the view. Detaching from the window cancels it.
 */
package com.talsano.surveys.presentation.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * Three dots that light up in turn while something loads.
 */
class MicroDotsProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var activeDot = 0
    private var animator: ValueAnimator? = null

    fun inject(colorScheme: ColorScheme) {
        paint.color = colorScheme.answer
    }

    fun startAnimation() {
        // Any running animator is cancelled first, so repeated starts leave only one.
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, DOT_COUNT).apply {
            duration = CYCLE_MS
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                // The value runs from 0 to 3; the modulo maps the end value 3 back to dot 0.
                activeDot = (it.animatedValue as Int) % DOT_COUNT
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 4f
        // Dots sit at quarters of the width, so a 120 px wide view has centres at 30, 60 and 90.
        // Each dot's radius is a quarter of the height.
        val step = width / (DOT_COUNT + 1f)
        repeat(DOT_COUNT) { index ->
            paint.alpha = if (index == activeDot) 255 else 90
            canvas.drawCircle(step * (index + 1), height / 2f, radius, paint)
        }
    }

    private companion object {
        const val DOT_COUNT = 3
        const val CYCLE_MS = 900L
    }
}
