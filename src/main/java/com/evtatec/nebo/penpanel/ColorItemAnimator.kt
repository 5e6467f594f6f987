package com.evtatec.nebo.penpanel

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator of the color list: a change that carries a payload (a selection update) keeps the
 * same view holder, so the pill animates its own check instead of being cross-faded.
 */
class ColorItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean = payloads.isNotEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads)
}
