/*
 * Wraps a single scrollable child inside a ViewPager2 and decides, on each intercepted touch
 * event, whether the pager and other ancestors may take the gesture. The filter never intercepts
 * events itself; it only sets the ancestors' disallow-intercept flag. Stylus gestures, and
 * gestures the hosting fragment's InteractionContext does not permit, are kept from the ancestors.
 * Otherwise, once the first pointer travels past the touch slop, perpendicular drags stay with the
 * child. Parallel drags go to the pager unless the child can still scroll that way.
 */
package com.evtatec.nebo.editing.impl.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.evtatec.snt.core.ToolType
import kotlin.math.absoluteValue

class NestedScrollableSwipeFilter : FrameLayout {

    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX: Float = 0f
    private var initialY: Float = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    private val viewPager: ViewPager2?
        get() {
            // Walks up the ancestors on every access; the result is null when no ViewPager2 is
            // above this view.
            var v = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val interactionContext: InteractionContext?
        get() {
            // Looked up on every touch event from the fragment hosting this view; the result is
            // null unless that fragment implements InteractionContext.
            return FragmentManager.findFragment<Fragment>(this) as? InteractionContext
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The sign is flipped, so a positive delta (a finger moving right or down) asks whether
        // the child can scroll toward its start. Orientation values 0 and 1 match the ViewPager2
        // horizontal and vertical constants.
        val direction = -Math.signum(delta).toInt()
        val view = if (childCount > 0) getChildAt(0) else null
        return when (orientation) {
            0 -> view?.canScrollHorizontally(direction) ?: false
            1 -> view?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun isSwipeAllowed(event: MotionEvent): Boolean {

        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            return false
        }

        // With no InteractionContext, these defaults make the result false, so swipes are kept
        // from the pager.
        val activePenEnabled = interactionContext?.activePenEnabled ?: false
        val isInteractionToolActive = interactionContext?.currentToolType == ToolType.InteractionTool
        val isCurrentToolInteracting = interactionContext?.isCurrentToolInteracting ?: true

        // With the active pen on, any single non-stylus pointer may swipe. With it off, swiping is
        // allowed only while the interaction tool is current.
        return event.pointerCount == 1 && (
                (isCurrentToolInteracting && activePenEnabled && event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS) ||
                        (isCurrentToolInteracting && !activePenEnabled && isInteractionToolActive)
                )
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {

        val vp = viewPager ?: return
        val orientation = vp.orientation
        viewPager?.let {
            if (!it.isUserInputEnabled) {
                return
            }
        }

        if (!isSwipeAllowed(e)) {
            parent.requestDisallowInterceptTouchEvent(true)
            return
        }
        // Early return if child can't scroll in same direction as parent
        if (
            !canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)
        ) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Disallowing on down keeps the pager from claiming the gesture before the direction
            // of movement is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // assuming ViewPager2 touch-slop is 2x touch-slop of child
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            // Example, for a horizontal pager with a slop of 8: dx 20 and dy 6 scale to 10 and 6,
            // which is a parallel drag. dx 10 and dy 9 scale to 5 and 9, which is a perpendicular
            // drag.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, disallow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }
}
