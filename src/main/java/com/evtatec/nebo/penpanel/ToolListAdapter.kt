/*
 * Supplies ToolPill items to a RecyclerView through ListAdapter, which diffs each submitted list
 * against the current one. Rows are matched by tool type. A change that keeps the state but alters
 * color2 is delivered as a dedicated payload. Each holder is bound with the item, the click
 * callback and the payloads, and is unbound before recycling.
 */
package com.evtatec.nebo.penpanel

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.evtatec.snt.core.ToolConfiguration

class ToolListAdapter(
    private val callback: (ToolConfiguration, ToolPillView) -> Unit
) : ListAdapter<ToolPill, ToolPillViewHolder>(TOOL_PILL_DIFF_UTIL_CALLBACK) {

    companion object {
        private const val COLOR_UPDATE_PAYLOAD = "COLOR_UPDATE_PAYLOAD"

        private val TOOL_PILL_DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<ToolPill>() {
            override fun areItemsTheSame(oldItem: ToolPill, newItem: ToolPill): Boolean {
                // Identity is the tool type alone, so a pill whose state or color changes counts
                // as the same row being updated rather than removed and reinserted.
                return oldItem.toolConfiguration.type == newItem.toolConfiguration.type
            }

            override fun areContentsTheSame(oldItem: ToolPill, newItem: ToolPill): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: ToolPill, newItem: ToolPill): Any? {
                // Same state but a different color: request a color-only update.
                return if (oldItem.toolConfiguration.state == newItem.toolConfiguration.state &&
                    oldItem.toolConfiguration.color2 != newItem.toolConfiguration.color2
                ) {
                    COLOR_UPDATE_PAYLOAD
                } else {
                    // The default payload is null, so RecyclerView binds the row with an empty
                    // payload list.
                    super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolPillViewHolder {
        return ToolPillViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ToolPillViewHolder, position: Int) {
        // An empty payload list is what a full, non-partial bind receives.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(
        holder: ToolPillViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bind(getItem(position), callback, payloads)
    }

    override fun onViewRecycled(holder: ToolPillViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    /**
     * ListAdapter ignores a list that is the same instance as the current one, so copying lets a
     * caller mutate and resubmit its own list and still get a diff.
     */
    override fun submitList(list: List<ToolPill>?) {
        // Ensures that we always have a new list instance.
        if (list == null) {
            super.submitList(null)
        } else {
            super.submitList(list.toMutableList())
        }
    }
}
