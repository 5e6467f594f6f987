/*
 * A settings row whose widget holds a progress bar that can be shown or hidden. showProgressBar
 * stores the wanted visibility and applies it to the bar if it is already bound. onBindViewHolder
 * applies the stored value again each time the row is bound, so the state survives rebinding.
 */
package com.evtatec.nebo.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.evtatec.nebo.R

class CloudProviderPreference : Preference {
    private var progressBar: ProgressBar? = null
    private var isProgressBarVisible: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configure(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configure(attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        configure(attrs, defStyleAttr, defStyleRes)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The bar is kept so showProgressBar can change it directly between binds.
        progressBar = holder.findViewById(R.id.cloud_provider_progress) as ProgressBar
        progressBar?.visibility = if (isProgressBarVisible) View.VISIBLE else View.GONE
    }

    private fun configure(attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        setWidgetLayoutResource(R.layout.preference_cloud_provider)
    }

    /**
     * Before the first bind the bar is null, so only the flag is stored and the next bind applies
     * it.
     */
    fun showProgressBar(isVisible: Boolean) {
        isProgressBarVisible = isVisible
        progressBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
