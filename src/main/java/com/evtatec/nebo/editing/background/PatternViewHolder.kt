/*
 * Inflates one pattern card row and binds it from a PageBackgroundPattern: the illustration comes
 * from the item's assetRes, the card's checked state from isSelected, and a tap reports only the
 * item's pattern. The adapter calls bind on each bind and unbind on recycle.
 */
package com.evtatec.nebo.editing.background

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.R
import com.evtatec.nebo.note.ui.PageBackgroundPattern

class PatternViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.background_pattern_pill_view, parent, false)
) {
    private val patternView: MaterialCardView = itemView.findViewById(R.id.page_pattern_card)
    private val illustrationView: ImageView = itemView.findViewById(R.id.page_pattern_illustration)

    fun bind(state: PageBackgroundPattern, onPatternSelected: (BackgroundPattern) -> Unit) {
        // The drawable is looked up on every bind with the card's context, so a reused holder
        // shows the current item's illustration.
        illustrationView.setImageDrawable(ContextCompat.getDrawable(patternView.context, state.assetRes))
        patternView.isChecked = state.isSelected

        // set callback
        itemView.setOnClickListener { onPatternSelected(state.pattern) }
    }

    fun unbind() {
        itemView.setOnClickListener(null)
    }
}
