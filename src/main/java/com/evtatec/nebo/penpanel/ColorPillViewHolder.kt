/*
 * Inflates one pill view per row, binds a ColorPill to it and forwards clicks to the callback with
 * this holder; unbind drops the pill and the click listener.
 */
package com.evtatec.nebo.penpanel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ColorPillViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.color_pill_view, parent, false)
) {
    companion object {
        const val SELECTED_STATE_UPDATE = "SELECTED_STATE_UPDATE"
    }

    var colorPill: ColorPill? = null
    private val colorPillView = itemView.findViewById<ColorPillView>(R.id.color_pill_view)!!

    fun bind(colorPill: ColorPill, callback: (viewHolder: ColorPillViewHolder) -> Unit, payloads: MutableList<Any>) {
        this.colorPill = colorPill
        // A SELECTED_STATE_UPDATE payload means only selection changed: the tint is kept and the
        // check animates.
        val colorIsSelected = payloads.contains(SELECTED_STATE_UPDATE)
        if (!colorIsSelected) {
            colorPillView.tint = colorPill.displayedColor
        }
        colorPillView.setChecked(colorPill.isSelected, colorIsSelected)
        itemView.setOnClickListener { callback(this) }
    }

    fun unbind() {
        colorPill = null
        itemView.setOnClickListener(null)
    }
}
