/*
 * Interpolates between two ARGB colors over the given duration, calling onUpdate on each frame so
 * the caller can read getAnimatedValue. The callback passed to start runs when the animation ends
 * and is then cleared.
 */
package com.evtatec.nebo.penpanel

import android.animation.Animator
import android.animation.ValueAnimator

class ColorUpdateAnimator(
    private val fromColor: Int,
    private val toColor: Int,
    private val duration: Long,
    onUpdate: () -> Unit
) {

    private var onEndDelegate: () -> Unit = {}
    private val impl = ValueAnimator.ofArgb(fromColor, toColor).apply {
        setDuration(duration)
        addUpdateListener { onUpdate() }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            // A cancel detaches the listeners without calling onEndDelegate here.
            override fun onAnimationCancel(animation: Animator) {
                removeAllUpdateListeners()
                removeListener(this)
            }

            override fun onAnimationEnd(animation: Animator) {
                removeAllUpdateListeners()
                removeListener(this)
                onEndDelegate()
                // Cleared so one end callback runs at most once per start.
                onEndDelegate = {}
            }
        })
    }

    fun getAnimatedValue() = impl.animatedValue as Int

    fun start(onEnd: () -> Unit = {}) {
        onEndDelegate = onEnd
        impl.start()
    }

    fun cancel() {
        impl.cancel()
    }
}
