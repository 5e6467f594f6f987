package com.talsano.surveys.utils

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.talsano.surveys.R

/**
 * The survey screen draws edge to edge: these keep its content clear of the system bars, the
 * display cutout and the keyboard.
 */
object TalsanoViewUtils {

    private val safeAreaTypes = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()

    fun applySafeContentPaddings(view: View) {
        val initialTop = view.paddingTop
        val initialBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { target, insets ->
            val safe = insets.getInsets(safeAreaTypes)
            target.updatePadding(top = initialTop + safe.top, bottom = initialBottom + safe.bottom)
            insets
        }
    }

    /**
     * Keeps the card clear of the bars; a card that is not full screen also keeps a margin.
     */
    fun applySafeCardMargins(cardView: CardView, shouldScaleCard: Boolean) {
        val margin = if (shouldScaleCard) cardView.resources.getDimensionPixelSize(R.dimen.talsano_micro_card_margin) else 0
        ViewCompat.setOnApplyWindowInsetsListener(cardView) { target, insets ->
            val safe = insets.getInsets(safeAreaTypes)
            target.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(margin + safe.left, margin + safe.top, margin + safe.right, margin + safe.bottom)
            }
            insets
        }
        ViewCompat.requestApplyInsets(cardView)
    }

    /**
     * Lifts the views at the bottom of the page above the keyboard while it shows.
     */
    fun applyKeyboardMargin(wrapper: View, bottomViews: List<View>) {
        ViewCompat.setOnApplyWindowInsetsListener(wrapper) { _, insets ->
            val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            val lift = (keyboard - bars).coerceAtLeast(0).toFloat()
            bottomViews.forEach { it.translationY = -lift }
            insets
        }
    }

    /**
     * Calls action once the keyboard has finished appearing.
     */
    fun observeShowKeyboardAnimationEnd(view: View, action: () -> Unit) {
        ViewCompat.setWindowInsetsAnimationCallback(
            view,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>,
                ): WindowInsetsCompat = insets

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    val insets = ViewCompat.getRootWindowInsets(view) ?: return
                    if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0 &&
                        insets.isVisible(WindowInsetsCompat.Type.ime())
                    ) {
                        action()
                    }
                }
            }
        )
    }
}
