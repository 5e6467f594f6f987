package com.evtatec.nebo.userdict.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * One word of the user dictionary, as the dictionary list shows it.
 */
data class UserDictionaryItem(val label: String)

/** Two rows are the same item when they show the same word. */
internal val USER_DICTIONARY_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserDictionaryItem>() {
    override fun areItemsTheSame(oldItem: UserDictionaryItem, newItem: UserDictionaryItem) = oldItem.label == newItem.label
    override fun areContentsTheSame(oldItem: UserDictionaryItem, newItem: UserDictionaryItem) = oldItem == newItem
}
