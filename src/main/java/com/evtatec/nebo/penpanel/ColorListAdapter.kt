/*
 * Feeds ColorPill items into a RecyclerView through ListAdapter diffing. Each list is copied
 * before submission, and the diff callback decides identity and content. A selection-only change
 * is sent as a payload string. Every bind hands the item, the click callback and any payloads to
 * ColorPillViewHolder, and each holder is unbound when it is recycled.
 */
package com.evtatec.nebo.penpanel

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ColorListAdapter(
    private val callback: (ColorPillViewHolder) -> Unit
) : ListAdapter<ColorPill, ColorPillViewHolder>(COLOR_PILL_DIFF_UTIL_CALLBACK) {

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ColorPillViewHolder(parent)

    override fun onBindViewHolder(holder: ColorPillViewHolder, position: Int) {
        // Delegates with an empty payload list, so full binds and payload binds share one path in
        // holder.bind.
        onBindViewHolder(holder, position, mutableListOf())
    }

    public override fun onBindViewHolder(holder: ColorPillViewHolder, position: Int, payloads: MutableList<Any>) {
        val colorPill = getItem(position)
        holder.bind(colorPill, callback, payloads)
    }

    override fun onViewRecycled(holder: ColorPillViewHolder) {
        // Clears the holder before the base class recycles it.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Runs on every attach and replaces whatever item animator the RecyclerView already had.
        recyclerView.itemAnimator = ColorItemAnimator()
    }

    override fun submitList(list: List<ColorPill>?) {
        list?.let {
            super.submitList(ArrayList(it)) // a copy forces a diff even when the same list instance has been modified
        } ?: run {
            // A null list is passed on unchanged, which clears the shown items.
            super.submitList(list)
        }
    }

    companion object {
        private val COLOR_PILL_DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<ColorPill>() {
            override fun areItemsTheSame(oldItem: ColorPill, newItem: ColorPill): Boolean {
                // Identity needs both color and index, so two pills with the same color at
                // different indexes are separate items.
                return ((oldItem.color == newItem.color) && (oldItem.index == newItem.index))
            }

            override fun areContentsTheSame(oldItem: ColorPill, newItem: ColorPill): Boolean {
                // Only isSelected and displayedColor count as content, so a change to either one
                // causes a rebind.
                return (oldItem.isSelected == newItem.isSelected) &&
                        (oldItem.displayedColor == newItem.displayedColor)
            }

            override fun getChangePayload(oldItem: ColorPill, newItem: ColorPill): Any? {
                // Example: at the same index, isSelected going from false to true gives the
                // SELECTED_STATE_UPDATE payload. A displayedColor change with the same selection
                // falls back to the base result, which is null.
                return if (oldItem.index == newItem.index && oldItem.isSelected != newItem.isSelected) {
                    "SELECTED_STATE_UPDATE"
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }
}
