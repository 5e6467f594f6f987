/*
 * Shows NeboFile rows through a ListAdapter, which diffs each submitted list off the main thread
 * and then binds the changed rows.
 */
package com.evtatec.nebo.inspector

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class NeboFilesAdapter : ListAdapter<NeboFile, NeboFileViewHolder>(NEBO_FILE_DIFF_UTIL_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NeboFileViewHolder {
        return NeboFileViewHolder(parent)
    }

    override fun onBindViewHolder(holder: NeboFileViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: NeboFileViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun submitList(list: List<NeboFile>?) {
        // The copy keeps later edits to the caller's list out of the differ. Resubmitting the same
        // instance would otherwise be skipped.
        super.submitList(if (list != null) ArrayList(list) else null)
    }

    companion object {
        private val NEBO_FILE_DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<NeboFile>() {

            override fun areItemsTheSame(oldItem: NeboFile, newItem: NeboFile): Boolean {
                // Canonical paths make two File objects that reach one file by different paths
                // count as the same item.
                return oldItem.file.canonicalPath == newItem.file.canonicalPath
            }

            override fun areContentsTheSame(oldItem: NeboFile, newItem: NeboFile): Boolean {
                // Only the label is compared, so only a label change rebinds the row.
                return oldItem.label == newItem.label
            }
        }
    }
}
