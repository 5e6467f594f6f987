/*
 * Displays the selected contacts in a RecyclerView through a diffing ListAdapter, creating a
 * ContactViewHolder for each row. Removal clicks go from each row to the shared callback. Lists
 * are copied on submission so later changes by the caller still produce a diff.
 */
package com.evtatec.nebo.dms.sharepage.contacts.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.evtatec.nebo.dms.sharepage.contacts.model.ContactItem

class SelectedContactsAdapter(private val callback: ContactViewHolder.Callback) :
    ListAdapter<ContactItem, ContactViewHolder>(CONTACTS_DIFF_UTIL) {

    companion object {
        /**
         * Two items count as the same row when their emails match. Their contents are unchanged
         * only when they are fully equal, so a changed name with the same email rebinds the row in
         * place.
         */
        private val CONTACTS_DIFF_UTIL = object : DiffUtil.ItemCallback<ContactItem>() {
            override fun areItemsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean {
                return oldItem.email == newItem.email
            }

            override fun areContentsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * ListAdapter ignores a resubmitted list that is the same instance it already holds. A fresh
     * copy each time makes edits to the caller's list reach the screen. Passing null clears the
     * list.
     */
    override fun submitList(list: MutableList<ContactItem>?) {
        // submit a copy of the list rather than the caller's instance
        if (list == null) {
            super.submitList(null)
        } else {
            super.submitList(ArrayList(list))
        }
    }
}
