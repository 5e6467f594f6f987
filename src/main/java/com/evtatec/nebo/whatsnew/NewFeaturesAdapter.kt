package com.evtatec.nebo.whatsnew

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil

class NewFeaturesAdapter : ListAdapter<NewFeatureDesc, NewFeatureDescViewHolder>(NEW_FEATURE_DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewFeatureDescViewHolder {
        return NewFeatureDescViewHolder(parent)
    }

    override fun onBindViewHolder(holder: NewFeatureDescViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onViewRecycled(holder: NewFeatureDescViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    /**
     * Copies the list before submitting it. If the same list instance is passed again,
     * [ListAdapter] behaves like new list == old list
     * which means no visual change at all.
     */
    override fun submitList(list: List<NewFeatureDesc>?) {
        // A null list passes straight through, which clears the adapter.
        if (list == null) {
            super.submitList(list)
        } else {
            // Copy of the list, so a list that is later changed and resubmitted is still diffed
            // against the old content.
            super.submitList(ArrayList(list))
        }
    }
}

val NEW_FEATURE_DIFF: DiffUtil.ItemCallback<NewFeatureDesc> = object : DiffUtil.ItemCallback<NewFeatureDesc>() {

  // Identity is full equality, so matching items never differ in content.
  override fun areItemsTheSame(oldItem: NewFeatureDesc, newItem: NewFeatureDesc): Boolean {
    return oldItem == newItem
  }

  override fun areContentsTheSame(oldItem: NewFeatureDesc, newItem: NewFeatureDesc): Boolean {
    // Contents are always considered the same
    return true
  }
}
