/*
 * View helpers for clipping children to the background outline, reading dimensions in pixels, and
 * bringing the focused input into view once the keyboard show animation ends, by asking ancestors
 * to scroll the view's drawing rectangle on screen.
 */
package com.talsano.surveys.utils.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DimenRes
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.TalsanoViewUtils

internal fun View.clipChildrenToBackground() {
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = true
}

internal fun View.getDimensionPx(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

internal fun View.requestOnScreen(immediate: Boolean = false) {
    // Before the first layout, or while a layout is pending, the drawing rectangle may not be
    // final, so the request waits for the next layout. The listener removes itself so it runs only
    // once.
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                Rect().apply {
                    getDrawingRect(this)
                    requestRectangleOnScreen(this, immediate)
                }
            }
        })
    } else {
        Rect().apply {
            getDrawingRect(this)
            requestRectangleOnScreen(this, immediate)
        }
    }
}

internal fun View.setupScrollOnInputFocus() {
    TalsanoViewUtils.observeShowKeyboardAnimationEnd(this) {
        scrollToFocusedChildView()
    }
}

private fun View.scrollToFocusedChildView() {
    val context = context
    // This is skipped while TalkBack is on. If no descendant has focus, findFocus returns null and
    // nothing scrolls.
    if (!AccessibilityUtils.isTalkbackEnabled(context)) {
        findFocus()?.requestOnScreen()
    }
}
