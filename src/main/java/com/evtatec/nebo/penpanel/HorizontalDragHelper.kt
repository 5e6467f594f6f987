/*
 * Turns a long press into horizontal-only drag reordering of RecyclerView items. The item lifts
 * and grows when the drag starts and settles back when it is released. While the drag runs, each
 * swap is only shown through notifyItemMoved; the backing data is not changed here. When the drag
 * ends, clearView either reports the start and final positions through onDrop after the settle
 * animation, or just restores the view. The shared state lives in the callback fields, and the end
 * animations reset it for the next drag.
 */
package com.evtatec.nebo.penpanel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.common.utils.fixedDisplayMetrics

/**
 * isLocked is checked both for the dragged holder and for each drop target; onDrop gets the
 * starting and final adapter positions, and is called only after the drop animation ends.
 */
class HorizontalDragHelper(
    private val isLocked: (RecyclerView.ViewHolder) -> Boolean = { false },
    private val onDrop: (Int, Int) -> Unit
) : ItemTouchHelper(object : ItemTouchHelper.Callback() {

    // Cached on the first getMovementFlags call so it can be put back after being cleared during a
    // drop.
    private var itemAnimator: RecyclerView.ItemAnimator? = null
    // Negative means the item has not been lifted yet; it also holds the elevation to return to
    // when the item settles.
    private var originalElevation: Float = -1f
    // Adapter position where the drag began, set on the first real move; -1 means nothing has
    // moved.
    private var sourcePosition: Int = -1

    override fun isLongPressDragEnabled(): Boolean = true
    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (itemAnimator == null) {
            itemAnimator = recyclerView.itemAnimator
        }

        // Zero flags make a locked item impossible to drag; other items may move only toward START
        // or END and can never be swiped.
        return if (isLocked(viewHolder))
            0
        else
            makeMovementFlags(ItemTouchHelper.START or ItemTouchHelper.END, 0)
    }

    // Stops the dragged item from taking the place of a locked item.
    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (isLocked(target)) {
            return false
        }
        return super.canDropOver(recyclerView, current, target)
    }

    // Returning true lets ItemTouchHelper go on to onMoved for each swap.
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // onChildDraw runs on every frame, so the elevation check starts the lift only once, on
        // the first active drag frame.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            if (originalElevation < 0) {
                onDragViewStart(recyclerView, viewHolder)
            }
        }
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        // Example: dragging item 2 past item 3 and then past item 4 gives onMoved(2,3) and then
        // onMoved(3,4); sourcePosition stays 2, so the drop reports (2,4).
        if (fromPos != toPos) {
            if (sourcePosition == -1) {
                sourcePosition = fromPos
            }
            recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // This position already reflects every notifyItemMoved call, so it is where the item now
        // sits.
        val toPosition = viewHolder.adapterPosition
        // Dropping back where the drag started, a drag that never moved, or a holder with no
        // position all go to onCancel.
        if (sourcePosition != -1 && sourcePosition != toPosition && toPosition != RecyclerView.NO_POSITION) {
            onDropView(recyclerView, viewHolder, sourcePosition, toPosition)
        } else {
            onCancel(recyclerView, viewHolder)
        }
    }

    private fun onDragViewStart(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val holder: View = viewHolder.itemView
        originalElevation = holder.elevation
        // The lifted elevation is 8dp, converted to pixels, above the item's own elevation.
        val elevation = originalElevation + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            holder.context.fixedDisplayMetrics
        )

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(holder, "elevation", elevation),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f)
            )
            // Uses the platform's short animation time, so this matches the other settle
            // animations.
            duration = holder.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            start()
        }
    }

    // Returns the item to its original elevation and to a scale of 1 before calling onDrop.
    private fun onDropView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int) {
        val holder: View = viewHolder.itemView
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(holder, "elevation", originalElevation),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f)
            )
            duration = holder.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            start()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The item animator is off while onDrop runs and is put back 100 ms later.
                    // This keeps adapter changes made in that window from being animated.
                    recyclerView.itemAnimator = null
                    recyclerView.postDelayed({ recyclerView.itemAnimator = itemAnimator }, 100)
                    onDrop(fromPosition, toPosition)
                    // The state is cleared only when the animation ends, so a new drag that starts
                    // before then still sees the old values.
                    sourcePosition = -1
                    originalElevation = -1f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    // Undoes the lift and the scaling without calling onDrop.
    private fun onCancel(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val holder: View = viewHolder.itemView
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(holder, "elevation", originalElevation),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f)
            )
            duration = holder.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            start()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clears the state so the next drag starts its lift again and records a new
                    // source position.
                    sourcePosition = -1
                    originalElevation = -1f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }
})
