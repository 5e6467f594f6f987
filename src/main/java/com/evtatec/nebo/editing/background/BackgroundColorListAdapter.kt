/*
 * Shows page background color choices in a RecyclerView: each PageBackgroundColor is bound to a
 * ColorViewHolder, and a tap on a row hands that item to onColorSelected. Lists arrive through
 * submitList, and the diff callback decides which rows are kept, moved or rebound.
 */
package com.evtatec.nebo.editing.background

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.evtatec.nebo.note.ui.PageBackgroundColor

class BackgroundColorListAdapter(
    private val onColorSelected: (PageBackgroundColor) -> Unit
) : ListAdapter<PageBackgroundColor, ColorViewHolder>(COLOR_DIFF_UTIL_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(getItem(position), onColorSelected)
    }

    /**
     * Drops the click listener so a recycled row no longer reports the item it last showed.
     */
    override fun onViewRecycled(holder: ColorViewHolder) {
        holder.unbind()
    }

    /**
     * Passing the same mutable list again still gives the differ a new instance; null clears the
     * rows.
     */
    override fun submitList(list: MutableList<PageBackgroundColor>?) {
        // list comparison relies on object identity, then copy the list for properly updating
        super.submitList(list?.toList())
    }

    companion object {
        private val COLOR_DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<PageBackgroundColor>() {
            override fun areItemsTheSame(oldItem: PageBackgroundColor, newItem: PageBackgroundColor): Boolean {
                // Rows match by color alone, so a changed selection rebinds the existing row
                // instead of replacing it.
                return oldItem.color == newItem.color
            }

            override fun areContentsTheSame(oldItem: PageBackgroundColor, newItem: PageBackgroundColor): Boolean {
                return oldItem == newItem
            }
        }
    }
}
