/*
 * Shows user dictionary items in a RecyclerView and links them to a selection tracker keyed by
 * adapter position. Each bind reads the tracker and isInSelectionMode, so a change to either shows
 * only after the rows are bound again.
 */
package com.evtatec.nebo.userdict.ui

import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.ListAdapter
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong

class UserDictionaryAdapter :
    ListAdapter<UserDictionaryItem, UserDictionaryItemViewHolder>(USER_DICTIONARY_DIFF_CALLBACK) {

    internal var tracker: SelectionTracker<Long>? = null

    private val stableIds = mutableMapOf<UserDictionaryItem, Long>()
    private val nextId = AtomicLong(0)

    var isInSelectionMode = false

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Each item gets an id from the counter the first time it is seen, and an item equal to
        // one seen before keeps the earlier id.
        return stableIds.getOrPut(item) { nextId.getAndIncrement() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDictionaryItemViewHolder {
        return UserDictionaryItemViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: UserDictionaryItemViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val isActivated = tracker?.isSelected(position.toLong()) ?: false
        holder.bind(getItem(position), isInSelectionMode, isActivated)
    }

    override fun onBindViewHolder(holder: UserDictionaryItemViewHolder, position: Int) {
        onBindViewHolder(holder, position, Collections.emptyList())
    }

    override fun submitList(list: List<UserDictionaryItem>?) {
        if (list == null) {
            super.submitList(null)
            return
        }
        // Copying gives ListAdapter a new list instance, so a list that was changed in place and
        // submitted again is still diffed.
        super.submitList(ArrayList(list))
    }
}
