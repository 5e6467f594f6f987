package com.evtatec.nebo.whatsnew

import androidx.recyclerview.widget.DiffUtil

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
