/*
 * Inflates one row of the what's-new list and fills it from a NewFeatureDesc's resource IDs.
 * NewFeaturesAdapter creates, binds and recycles these holders.
 */
package com.evtatec.nebo.whatsnew

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.android.utils.setHtml
import com.evtatec.nebo.R

class NewFeatureDescViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.whats_new_feature_desc, parent, false)) {

    /**
     * Child views are looked up once per holder, not on every bind.
     */
    private val titleView: TextView = itemView.findViewById(R.id.whats_new_feature_title)
    private val descriptionView: TextView = itemView.findViewById(R.id.whats_new_feature_desc)
    private val iconView: ImageView = itemView.findViewById(R.id.whats_new_feature_icon)

    fun bind(item: NewFeatureDesc) {
        titleView.setText(item.titleRes)
        // The description goes through setHtml, while the title uses plain setText.
        descriptionView.setHtml(item.descriptionRes)
        iconView.setImageResource(item.iconRes)
    }

    fun unbind() {

    }
}
