/*
 * Shows the language list in a RecyclerView, diffing each submitted list with
 * LANGUAGE_DIFF_CALLBACK so only changed rows are rebound. Each item's type code picks its holder:
 * sections go to HeaderViewHolder, languages go to LanguageViewHolder together with the callback,
 * and any other type gets a static explanation view with nothing to bind. Language holders are
 * unbound when RecyclerView recycles them.
 */
package com.evtatec.nebo.languagemanager.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.languagemanager.databinding.ItemExplanationsBinding
import com.evtatec.nebo.languagemanager.databinding.ItemHeaderBinding
import com.evtatec.nebo.languagemanager.databinding.ItemLanguageBinding
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem

// Item type codes: 1 = section, 2 = language
internal val LANGUAGE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<LanguageManagerItem>() {
    // Identity check: any two header items match, sections match by section type and languages
    // match by key. Items of different types never match, so a row whose type changes is removed
    // and inserted rather than updated.
    override fun areItemsTheSame(oldItem: LanguageManagerItem, newItem: LanguageManagerItem): Boolean {
        return when {
            oldItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_HEADER && newItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_HEADER -> true
            oldItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_SECTION && newItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_SECTION -> {
                (oldItem as LanguageManagerItem.Section).sectionType == (newItem as LanguageManagerItem.Section).sectionType
            }
            oldItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_LANGUAGE && newItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_LANGUAGE -> {
                (oldItem as LanguageManagerItem.Lang).key == (newItem as LanguageManagerItem.Lang).key
            }
            else -> false
        }
    }

    // Called only for pairs that areItemsTheSame accepted, so the casts below hold. Any two
    // headers count as unchanged; a section counts as changed when its count differs, which
    // rebinds its plural title.
    override fun areContentsTheSame(oldItem: LanguageManagerItem, newItem: LanguageManagerItem): Boolean {
        return when {
            oldItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_HEADER && newItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_HEADER -> true
            oldItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_SECTION && newItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_SECTION -> {
                (oldItem as LanguageManagerItem.Section).number == (newItem as LanguageManagerItem.Section).number
            }
            oldItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_LANGUAGE && newItem.type == LanguageManagerItem.ITEM_VIEW_TYPE_LANGUAGE -> {
                val oldItemLang = oldItem as LanguageManagerItem.Lang
                val newItemLang = newItem as LanguageManagerItem.Lang
                // These fields decide whether a language row is rebound; a Lang field left out of
                // this comparison will not refresh the row when only it changes. For example,
                // progress going from 40 to 41 with max 100 makes the contents differ and triggers
                // a rebind.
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

/**
 * The language list: the explanation header, the section titles and the language rows, whose
 * actions go to the callback.
 */
class LanguageAdapter(private val callback: Callback) :
    ListAdapter<LanguageManagerItem, RecyclerView.ViewHolder>(LANGUAGE_DIFF_CALLBACK) {

    /**
     * The item's own type code is the view type, so the branches in onCreateViewHolder must test
     * the same constants.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LanguageManagerItem.ITEM_VIEW_TYPE_SECTION -> HeaderViewHolder(ItemHeaderBinding.inflate(inflater, parent, false))
            LanguageManagerItem.ITEM_VIEW_TYPE_LANGUAGE -> LanguageViewHolder(ItemLanguageBinding.inflate(inflater, parent, false))
            else -> object : RecyclerView.ViewHolder(ItemExplanationsBinding.inflate(inflater, parent, false).root) {}
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing each item class with its
     * holder class; a mismatch would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is LanguageManagerItem.Section -> (holder as HeaderViewHolder).bind(item)
            is LanguageManagerItem.Lang -> (holder as LanguageViewHolder).bind(item, callback)
            // The explanation view is static, so there is nothing to bind.
            LanguageManagerItem.Explanation -> Unit
        }
    }

    /**
     * Only language holders are unbound; other holder types are left as they are.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? LanguageViewHolder)?.unbind()
    }
}
