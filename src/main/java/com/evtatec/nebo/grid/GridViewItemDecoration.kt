/*
 * Gives each grid item the same spacing on all four sides, using pixel sizes read from dimension
 * resources once, when the decoration is built. RecyclerView asks for these offsets per child
 * during layout.
 */
package com.evtatec.nebo.grid

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.R

/**
 * The [RecyclerView.ItemDecoration] for grid view items.
 *
 * @param context context
 */
class GridViewItemDecoration(context: Context) : RecyclerView.ItemDecoration()
{

    /**
     * Stored at construction, so the resources are not read again for each item.
     */
    private val leftMargin: Int = context.resources.getDimensionPixelSize(R.dimen.grid_view_page_item_left_margin)
    private val topMargin: Int = context.resources.getDimensionPixelSize(R.dimen.grid_view_page_item_top_margin)
    private val rightMargin: Int = context.resources.getDimensionPixelSize(R.dimen.grid_view_page_item_right_margin)
    private val bottomMargin: Int = context.resources.getDimensionPixelSize(R.dimen.grid_view_page_item_bottom_margin)

    /**
     * {@inheritDoc}
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
    {
        // The offsets ignore position, so two neighbouring items are separated by both margins
        // added together: a right margin of 8 px and a left margin of 8 px leave a 16 px gap.
        outRect.left = leftMargin
        outRect.top = topMargin
        outRect.right = rightMargin
        outRect.bottom = bottomMargin
    }
}
