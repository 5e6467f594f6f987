/*
 * Runs long-press drag and drop for a horizontal or vertical list in which some items cannot be
 * dragged. While the finger moves, each step only tells the adapter that an item moved, and the
 * position where the drag began is remembered. When the drag ends, the first source position and
 * the final adapter position are passed once to onDrop. The lifted item is raised and scaled up
 * while it is dragged and animates back when it is released. The fields sourcePosition and
 * originalElevation carry state from one drag to the next; their sentinel values (NO_POSITION and
 * -1) are restored only when the release animation ends.
 */
package com.evtatec.nebo.penpanel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.util.TypedValue

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.evtatec.nebo.common.utils.fixedDisplayMetrics

/**
 * Helper class to manage all details on the drag & drop behavior.
 * In particular, this callback keeps track of the moved items to provide, on drop, onDrop pair.
 */
internal class DragCallback(private val orientation: Int, private val isLocked: (ViewHolder) -> Boolean, private val onDrop: (from: Int, to: Int) -> Unit) : ItemTouchHelper.Callback() {

    /** Save the original [RecyclerView.ItemAnimator] to be able to restore it properly */
    private var itemAnimator: RecyclerView.ItemAnimator? = null

    /** Original view [ViewHolder.getAdapterPosition] thus the position of the 1st move. */
    private var sourcePosition: Int = RecyclerView.NO_POSITION

    /** Original value for View#getElevation() to be able to restore the value properly. */
    private var originalElevation = -1f

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {

        // Keeps the first non-null item animator seen, so onDropView can put it back after
        // switching animations off.
        if (itemAnimator == null) { //< will be set only one time
            itemAnimator = recyclerView.itemAnimator
        }

        // Only the two directions along the list's axis are allowed; an unknown orientation gives
        // no drag directions.
        val dragFlag = when (orientation) {
            RecyclerView.HORIZONTAL -> ItemTouchHelper.START or ItemTouchHelper.END
            RecyclerView.VERTICAL -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            else -> 0
        }

        // Swipe directions are always 0, so items can be dragged but never swiped.
        return when {
            //< The View is locked, so disable drag and swipe
            isLocked(viewHolder) -> 0
            else -> makeMovementFlags(dragFlag, 0)
        }
    }

    override fun canDropOver(recyclerView: RecyclerView, current: ViewHolder, target: ViewHolder): Boolean {
        return when {
            // A locked item can't be dragged and also can't be a drop target, so nothing can be
            // moved onto its slot.
            isLocked(target) -> false
            else -> super.canDropOver(recyclerView, current, target)
        }
    }

    /**
     * Returning true makes ItemTouchHelper call onMoved, which is where the adapter is notified.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean = true

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) = Unit

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // originalElevation < 0 means the lift has not run yet for this drag, so onDragViewStart
        // runs once per drag even though onChildDraw runs on every frame.
        val isDragged = actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive
        if (isDragged && originalElevation < 0) {
            onDragViewStart(recyclerView, viewHolder)
        }
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: ViewHolder, fromPos: Int, target: ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        // Only the first fromPos is kept. Example: dragging an item from 2 to 3 and then to 4
        // gives onMoved(2,3) and then onMoved(3,4), so sourcePosition stays 2. When the item is
        // released at 4, clearView calls onDrop(2, 4).
        if (fromPos != toPos) {
            if (sourcePosition == RecyclerView.NO_POSITION) {
                sourcePosition = fromPos
            }
            // Only the adapter is notified here; the data is reordered through onDrop when the
            // item is released.
            recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
        }
    }

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun isLongPressDragEnabled(): Boolean = true

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        // A drop counts only when a source was recorded, the item ended somewhere else and its
        // position is still valid. Dragging back to the start (2 to 3 to 2) takes the cancel path,
        // and onDrop is not called.
        val currentPosition = viewHolder.adapterPosition

        when {
            sourcePosition != RecyclerView.NO_POSITION && sourcePosition != currentPosition && currentPosition != RecyclerView.NO_POSITION -> {
                onDropView(recyclerView, viewHolder, sourcePosition, currentPosition)
            }
            else -> onCancel(recyclerView, viewHolder)
        }
    }

    private fun onDragViewStart(recyclerView: RecyclerView, viewHolder: ViewHolder) {

        val itemView = viewHolder.itemView

        originalElevation = itemView.elevation
        // The lifted elevation is the view's own elevation plus 8dp converted to pixels, so items
        // with different base elevations keep their relative order.
        val defaultElevation = originalElevation + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, itemView.context.fixedDisplayMetrics)

        //< Create Animation
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(itemView, "elevation", defaultElevation),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f)
            )
            duration = itemView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }.start()
    }

    private fun onDropView(recyclerView: RecyclerView, viewHolder: ViewHolder, fromPos: Int, toPos: Int) {

        val itemView = viewHolder.itemView

        // Reverses the lift: elevation returns to the saved value and scale returns to 1.
        val animation = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(itemView, "elevation", originalElevation),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f)
            )
            duration = itemView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }

        animation.start()

        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // While the item animator is null, adapter updates made by onDrop run without item
                // animations. The animator saved in getMovementFlags is put back 100 ms later.
                recyclerView.itemAnimator = null

                recyclerView.postDelayed({
                    recyclerView.itemAnimator = itemAnimator
                }, 100)

                onDrop(fromPos, toPos)

                // The sentinels are reset only here, after the animation ends, so a drag that
                // begins before then does not lift.
                sourcePosition = RecyclerView.NO_POSITION
                originalElevation = -1f
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
    }

    /**
     * Same reverse animation as a drop, but onDrop is not called and the item animator is left
     * alone.
     */
    private fun onCancel(recyclerView: RecyclerView, viewHolder: ViewHolder) {

        val itemView = viewHolder.itemView

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(itemView, "elevation", originalElevation),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f)
            )
            duration = itemView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }.apply {
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    sourcePosition = RecyclerView.NO_POSITION
                    originalElevation = -1f
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }
    }
}
