/*
 * Binds one dictionary word row, showing its label, its selected state and, in selection mode, its
 * checkbox. It also supplies the selection library with row details whose key is the row's adapter
 * position, the same key the fragment converts back to a position.
 */
package com.evtatec.nebo.userdict.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.android.utils.inflate
import com.evtatec.nebo.userdict.R

class UserDictionaryItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.user_dictionary_item)) {

    private val wordLabel: TextView = itemView.findViewById(R.id.user_dict_item_label)
    private val checkbox: ImageView = itemView.findViewById(R.id.user_dict_item_checkbox)

    fun bind(item: UserDictionaryItem, selectionModeEnabled: Boolean, selected: Boolean) {
        wordLabel.setText(item.label)
        itemView.isSelected = selected
        // INVISIBLE rather than GONE keeps the checkbox's space, so the label stays put when
        // selection mode toggles.
        checkbox.visibility = if (selectionModeEnabled) View.VISIBLE else View.INVISIBLE
        // Lets code that holds only the row view get back to its item.
        itemView.tag = item
    }

    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> = object : ItemDetailsLookup.ItemDetails<Long>() {
        override fun getPosition(): Int = adapterPosition
        // Key equals position, so the fourth row has key 3.
        override fun getSelectionKey(): Long = adapterPosition.toLong()
    }
}
