/*
 * Inflates one color pill row and paints it from a PageBackgroundColor: the tint and checked mark
 * come from the item, and a row tap reports the item.
 */
package com.evtatec.nebo.editing.background

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.R
import com.evtatec.nebo.note.ui.PageBackgroundColor
import com.evtatec.nebo.penpanel.ColorPillView

class ColorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.background_color_pill_view, parent, false)
) {
    private val colorView: ColorPillView = itemView.findViewById(R.id.color_pill_view)

    fun bind(state: PageBackgroundColor, onColorSelected: (PageBackgroundColor) -> Unit) {
        // The tint uses color2, while the adapter's row identity compares color.
        colorView.tint = state.color2
        colorView.setChecked(state.isSelected)

        // set callback
        itemView.setOnClickListener { onColorSelected(state) }
    }

    fun unbind() {
        itemView.setOnClickListener(null)
    }
}
