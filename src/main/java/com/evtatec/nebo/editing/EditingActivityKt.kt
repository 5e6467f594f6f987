/*
 * Touch and keyboard helpers for views: hide the soft keyboard, cancel a ViewPager2 drag in
 * progress, and hit-test a touch against a view's screen bounds.
 */
package com.evtatec.nebo.editing

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.viewpager2.widget.ViewPager2

internal fun View.closeInputMethod() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0) // hide soft keyboard
}

internal fun ViewPager2.cancelSwipeGesture() {
    val t = SystemClock.uptimeMillis()
    // The event is recycled right after it is dispatched, so nothing may keep a reference to it.
    val motionEvent = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 0f, 0f, 0 /*metaState*/)
    dispatchTouchEvent(motionEvent) // cancel current touch gesture to avoid undesired swipe gesture
    motionEvent.recycle()
}

internal fun View.containsEvent(event: MotionEvent): Boolean {
    val viewLocation = IntArray(2) {0}
    getLocationOnScreen(viewLocation)
    val eventX = event.rawX
    val eventY = event.rawY

    // Both edges are inclusive: a view 100 pixels wide at screen x 20 accepts raw x from 20
    // through 120.
    return eventX <= viewLocation[0] + width && viewLocation[0] <= eventX &&
            eventY <= viewLocation[1] + height && viewLocation[1] <= eventY
}
