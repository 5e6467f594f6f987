/*
 * Shows an illustration as a non-clickable preference row. Every constructor funnels into
 * configure, which swaps in the artwork layout and reads an optional drawable from the
 * ArtworkPreference styleable attributes. onBindViewHolder puts that drawable into the layout's
 * image view each time the row is bound.
 */
package com.evtatec.nebo.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.evtatec.nebo.R

class ArtworkPreference : Preference {

    private var artworkDrawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configure(attrs = attrs, defStyleAttr = 0, defStyleRes = 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configure(attrs = attrs, defStyleAttr = defStyleAttr, defStyleRes = 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        configure(attrs = attrs, defStyleAttr = defStyleAttr, defStyleRes = defStyleRes)
    }

    private fun configure(attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        layoutResource = R.layout.artwork_preference
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArtworkPreference, defStyleAttr, defStyleRes)
        // The recycle call sits in finally, so the TypedArray is returned even if reading the
        // drawable throws. When the attribute is absent, artworkDrawable stays null.
        try {
            artworkDrawable = typedArray.getDrawable(R.styleable.ArtworkPreference_artworkDrawable)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Clicking is switched off on every bind, after the superclass binding.
        holder.itemView.isClickable = false
        // The safe cast leaves the row without an image if the view is missing or is not an
        // ImageView.
        val artworkImageView = holder.findViewById(R.id.artwork_preference_illustration) as? ImageView
        artworkImageView?.setImageDrawable(artworkDrawable)
    }
}
