package com.evtatec.nebo.languagemanager.presentation

import androidx.recyclerview.widget.DiffUtil
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem

// Item type codes: 1 = section, 2 = language
internal val LANGUAGE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<LanguageManagerItem>() {
    // Sections match by sectionType and languages by key. Items whose type codes differ never
    // count as the same item.
    override fun areItemsTheSame(oldItem: LanguageManagerItem, newItem: LanguageManagerItem): Boolean {
        return when {
            oldItem.type == 0 && newItem.type == 0 -> true
            oldItem.type == 1 && newItem.type == 1 -> {
                (oldItem as LanguageManagerItem.Section).sectionType == (newItem as LanguageManagerItem.Section).sectionType
            }
            oldItem.type == 2 && newItem.type == 2 -> {
                (oldItem as LanguageManagerItem.Lang).key == (newItem as LanguageManagerItem.Lang).key
            }
            else -> false
        }
    }

    // A row is rebound only when a compared field changes. Fields left out of these checks do not
    // count as a change on their own.
    override fun areContentsTheSame(oldItem: LanguageManagerItem, newItem: LanguageManagerItem): Boolean {
        return when {
            oldItem.type == 0 && newItem.type == 0 -> true
            oldItem.type == 1 && newItem.type == 1 -> {
                (oldItem as LanguageManagerItem.Section).number == (newItem as LanguageManagerItem.Section).number
            }
            oldItem.type == 2 && newItem.type == 2 -> {
                val oldItemLang = oldItem as LanguageManagerItem.Lang
                val newItemLang = newItem as LanguageManagerItem.Lang
                // progress and max are compared so that each download progress step rebinds the
                // row.
                oldItemLang.progress == newItemLang.progress
                    && oldItemLang.max == newItemLang.max
                    && oldItemLang.isDownloadable == newItemLang.isDownloadable
                    && oldItemLang.isUpToDate == newItemLang.isUpToDate
                    && oldItemLang.pending == newItemLang.pending
                    && oldItemLang.installed == newItemLang.installed
                    && oldItemLang.isSelected == newItemLang.isSelected
            }
            else -> false
        }
    }
}
