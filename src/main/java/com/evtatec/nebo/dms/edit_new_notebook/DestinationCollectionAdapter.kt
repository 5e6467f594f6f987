/*
 * Spinner adapter over a list of collection names. Both the closed view and the open dropdown row
 * take the view that ArrayAdapter already built from its own layout, then write the name at that
 * position into the title TextView whose id matches that layout.
 */
package com.evtatec.nebo.dms.edit_new_notebook

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.evtatec.nebo.dms.R

class DestinationCollectionAdapter(context: Context, collectionNames: List<String>) : ArrayAdapter<String>(context, R.layout.item_spinner, collectionNames) {

    init {
        setDropDownViewResource(R.layout.item_spinner_dropdown)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getPrivateView(super.getView(position, convertView, parent), R.id.item_spinner_title, position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getPrivateView(super.getDropDownView(position, convertView, parent), R.id.item_spinner_dropdown_title, position)
    }

    /**
     * Each layout uses its own title id, so the caller passes it in. A null item leaves whatever
     * text the reused view already holds.
     */
    private fun getPrivateView(rootView: View, textViewId: Int, position: Int): View {
        val textView = rootView.findViewById<TextView>(textViewId)
        getItem(position)?.let { item ->
            textView.text = item
        }
        return rootView
    }
}
