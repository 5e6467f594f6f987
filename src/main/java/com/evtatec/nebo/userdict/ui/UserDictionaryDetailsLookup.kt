/*
 * Tells the selection library which row a touch lands on. It returns null when no row is under the
 * touch or when that row's holder is not a user dictionary row.
 */
package com.evtatec.nebo.userdict.ui

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class UserDictionaryDetailsLookup(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y) ?: return null
        val holder = recyclerView.getChildViewHolder(view)
        return (holder as? UserDictionaryItemViewHolder)?.getItemDetails()
    }
}
