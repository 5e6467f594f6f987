/*
 * Extension functions for views cover inflating layouts, fading in and out, rotating, collapsing
 * and expanding height, tooltip and content description from string resources, window location,
 * edge-to-edge inset padding, and animating progress or drawables. The fades change visibility
 * from animation callbacks, so the change happens when the animation reaches that phase rather
 * than when the call is made. Collapse and expand rewrite layoutParams.height on every frame and
 * request a new layout, so neighbouring views reflow as the size changes. The fade, collapse and
 * expand helpers start a view Animation, which replaces any animation already set on the view.
 */
@file:JvmName("ViewExt")

package com.evtatec.android.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.IntegerRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * With attachToRoot false, the parent only supplies layout params and the inflated view is
 * returned; with true, the view is added and the parent itself is returned.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun View.fadeIn(
    durationMs: Long = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong(), startDelayMs: Long = 0
) {

    val listener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
            // Visibility is set when the animation reports its start, not before startAnimation is
            // called.
            visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            // Detaching the listener here means any later reuse of this animation object fires no
            // callbacks.
            animation.setAnimationListener(null)
        }
    }

    fadeIn(listener, durationMs, startDelayMs)
}

fun View.fadeIn(
    listener: Animation.AnimationListener,
    durationMs: Long = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong(), startDelayMs: Long = 0
) {
    // AlphaAnimation alters alpha only at draw time, so the view's own alpha property is left as
    // it was.
    val fadeInAnimation = AlphaAnimation(0f, 1f)
    fadeInAnimation.setAnimationListener(listener)
    fadeInAnimation.duration = durationMs
    // The start delay is applied through setStartOffset, since starting the animation resets
    // its start time.
    fadeInAnimation.startOffset = startDelayMs
    startAnimation(fadeInAnimation)
}

fun View.fadeOut(
    durationMs: Long = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong(), startDelayMs: Long = 0
) {

    val listener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            animation.setAnimationListener(null)
            // Without this the view would snap back to fully opaque, since the alpha change does
            // not persist after the animation ends; INVISIBLE rather than GONE keeps the view's
            // layout space.
            visibility = View.INVISIBLE
        }
    }
    fadeOut(listener, durationMs, startDelayMs)
}

fun View.fadeOut(
    listener: Animation.AnimationListener,
    durationMs: Long = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong(), startDelayMs: Long = 0
) {

    val fadeOutAnimation = AlphaAnimation(1f, 0f)
    fadeOutAnimation.setAnimationListener(listener)
    fadeOutAnimation.duration = durationMs
    fadeOutAnimation.startOffset = startDelayMs
    startAnimation(fadeOutAnimation)
}

fun View.rotate(rotationAngle: Float, duration: Long, delay: Long, interpolator: Interpolator) {
    // The angle is an absolute rotation target, not a delta, and the change persists; withLayer
    // draws through a hardware layer while running.
    ViewCompat.animate(this).rotation(rotationAngle).withLayer().setDuration(duration)
        .setStartDelay(delay).setInterpolator(interpolator).start()
}

@JvmOverloads
fun View.collapse(
    interpolator: Interpolator = FastOutSlowInInterpolator(),
    @IntegerRes duration: Int = android.R.integer.config_mediumAnimTime,
    hideViewWhenCollapsed: Boolean = true
) {
    if (this.visibility == View.GONE) {
        return
    }
    this.clearAnimation()
    // The last measured height is the start value; for example, 200 at interpolatedTime 0.25 gives
    // 200 - 50 = 150.
    val initialHeight = this.measuredHeight
    val a: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // On the final frame the height is not set, so a hidden view keeps its previous
            // frame's height; without hiding, it ends at height 0.
            if (interpolatedTime == 1f && hideViewWhenCollapsed) {
                this@collapse.visibility = View.GONE
            } else {
                this@collapse.layoutParams.height = (initialHeight - (initialHeight * interpolatedTime).toInt())
                this@collapse.requestLayout()
            }
        }

        // Reporting changed bounds tells the framework this animation resizes the view.
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    // duration is an integer resource id, resolved here to milliseconds.
    a.duration = resources.getInteger(duration).toLong()
    a.interpolator = interpolator
    this.startAnimation(a)
}

@JvmOverloads
fun View.expand(
    targetHeight: Int,
    interpolator: Interpolator = FastOutSlowInInterpolator(),
    @IntegerRes duration: Int = android.R.integer.config_mediumAnimTime
) {

    if (this.visibility == View.VISIBLE && this.layoutParams.height >= targetHeight) {
        return
    }

    this.clearAnimation()
    // A view that was GONE has height 0, and pinning layoutParams replaces values such as
    // WRAP_CONTENT.
    val initialHeight = this.height
    this.layoutParams.height = initialHeight
    this.visibility = View.VISIBLE
    val a: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // With initial 100 and target 300, t 0.2 gives 60, held at 100; t 0.5 gives 150.
            this@expand.layoutParams.height = (targetHeight * interpolatedTime).toInt().coerceAtLeast(initialHeight)
            this@expand.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    a.duration = resources.getInteger(duration).toLong()
    a.interpolator = interpolator
    this.startAnimation(a)
}

fun View.setTooltipText(@StringRes textRes: Int) {
    TooltipCompat.setTooltipText(this, context.getString(textRes))
}

fun ImageView.setContentDescription(@StringRes textRes: Int) {
    contentDescription = context.getString(textRes)
}

/**
 * A new [x, y] array is returned on each read.
 */
val View.locationInWindow: IntArray
    get() = IntArray(2).let {
        getLocationInWindow(it)
        it
    }

fun View.configureForEdgeToEdge() {
    // retrieving insets
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        // Top padding takes the larger of the status bar and cutout insets; left and right padding
        // are zeroed.
        view.setPadding(0, systemBarsInsets.top.coerceAtLeast(cutoutInsets.top), 0, systemBarsInsets.bottom)
        // Consuming the insets stops their dispatch to child views.
        WindowInsetsCompat.CONSUMED
    }
}

fun ProgressBar.animateProgress(progress: Int) {
    setProgress(progress, true)
}

/** Starts the drawable of this image when it is animated (e.g. an animated vector). */
fun ImageView.animateDrawable() {
    (drawable as? android.graphics.drawable.Animatable)?.start()
}
