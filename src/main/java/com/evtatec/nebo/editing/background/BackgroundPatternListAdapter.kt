/*
 * Shows page background patterns in a RecyclerView: each PageBackgroundPattern is bound to a
 * PatternViewHolder, and a tap passes only the item's BackgroundPattern to onPatternSelected, not
 * the whole list entry. Lists arrive through submitList, and the diff callback decides which rows
 * are kept or rebound.
 */
package com.evtatec.nebo.editing.background

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.note.ui.PageBackgroundPattern

class BackgroundPatternListAdapter(
    private val onPatternSelected: (BackgroundPattern) -> Unit
) : ListAdapter<PageBackgroundPattern, PatternViewHolder>(PATTERN_DIFF_UTIL_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatternViewHolder {
        return PatternViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PatternViewHolder, position: Int) {
        holder.bind(getItem(position), onPatternSelected)
    }

    /**
     * Clearing the listener on recycle stops an idle holder from calling back with a stale
     * pattern.
     */
    override fun onViewRecycled(holder: PatternViewHolder) {
        holder.unbind()
    }

    /**
     * A fresh copy is submitted each time, so a mutated list submitted again is not skipped as the
     * same instance; null empties the list.
     */
    override fun submitList(list: MutableList<PageBackgroundPattern>?) {
        // list comparison relies on object identity, then copy the list for properly updating
        super.submitList(list?.toList())
    }

    companion object {
        private val PATTERN_DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<PageBackgroundPattern>() {
            override fun areItemsTheSame(
                oldItem: PageBackgroundPattern, newItem: PageBackgroundPattern
            ): Boolean {
                // Identity is the pattern value, so an entry whose selection changed stays the
                // same row with changed contents.
                return oldItem.pattern == newItem.pattern
            }

            override fun areContentsTheSame(
                oldItem: PageBackgroundPattern, newItem: PageBackgroundPattern
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
