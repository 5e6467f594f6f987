package com.talsano.surveys.presentation.page

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout manager that shifts items down when the laid out content ends above
 * the bottom of the visible height. Question items get their own offset,
 * all other items are moved by the remaining free space.
 */
internal class CenteringLinearLayoutManager(
    context: Context,
    private val isQuestionPosition: (Int) -> Boolean,
) : LinearLayoutManager(context) {

    /**
     * super lays the children out first; this pass only moves the views it already placed.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        // With nothing laid out there is nothing to shift.
        if (childCount == 0) return

        val lastChild = getChildAt(childCount - 1) ?: return
        val contentBottom = getDecoratedBottom(lastChild)
        val availableHeight = height - paddingTop - paddingBottom

        // Content that already reaches or passes the visible height is left where it is.
        if (contentBottom >= availableHeight) return

        val extraSpace = availableHeight - contentBottom

        // Sum the heights of the non-question items and find the bottom edge of the question.
        var insideQuestionHeight = 0
        // Stays 0 when no question is laid out; with several questions, only the last one's bottom
        // is kept.
        var questionBottom = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val pos = getPosition(child)
            if (isQuestionPosition(pos)) {
                questionBottom = getDecoratedBottom(child)
            } else {
                insideQuestionHeight += getDecoratedMeasuredHeight(child)
            }
        }

        // Questions are moved by their own offset, everything else by the free space.
        val questionOffset = (availableHeight - insideQuestionHeight - questionBottom) / 2
        // Example: availableHeight 1000, non-question heights 200, questionBottom 500 gives a
        // question offset of (1000 - 200 - 500) / 2 = 150. Integer division drops any odd pixel.
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val pos = getPosition(child)
            if (isQuestionPosition(pos)) {
                child.offsetTopAndBottom(questionOffset)
            } else {
                // Example: content ending at 700 of 1000 moves each non-question item down by 300.
                child.offsetTopAndBottom(extraSpace)
            }
        }
    }
}
