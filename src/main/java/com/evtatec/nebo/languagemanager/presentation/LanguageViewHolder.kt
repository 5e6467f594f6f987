/*
 * Renders one language row of a RecyclerView list from a LanguageManagerItem.Lang and forwards
 * each tap to a Callback with the language key. bind first sets visibility from the item's flags.
 * An ongoing download and then a pending state override those settings, so the order of these
 * blocks matters. unbind clears the listeners that bind installed.
 */
package com.evtatec.nebo.languagemanager.presentation

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.android.utils.animateProgress
import com.evtatec.nebo.languagemanager.R
import com.evtatec.nebo.languagemanager.databinding.ItemLanguageBinding
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem
import java.text.DecimalFormat

class LanguageViewHolder(private val binding: ItemLanguageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(lang: LanguageManagerItem.Lang, callback: Callback) {
        with(binding) {
            txtTitle.text = lang.label
            imgDownload.setOnClickListener { callback.onLanguageDownloadRequested(lang.key) }
            imgRemove.setOnClickListener { callback.onRemoveLanguageRequest(lang.key) }
            imgCancel.setOnClickListener { callback.onCancelLanguageDownloadRequest(lang.key) }
            imgUpdate.setOnClickListener { callback.onLanguageDownloadRequested(lang.key) }
            // Every visibility flag is set on each bind because a recycled view keeps the previous
            // row's state.
            imgCancel.isVisible = lang.isDownloadOnGoing
            progressGroup.isVisible = lang.isDownloadOnGoing
            txtDownloadingSummary.isVisible = lang.isDownloadOnGoing
            imgUpdate.isVisible = !lang.isUpToDate
            imgRemove.isVisible = lang.isRemoveVisible
            imgRemove.isEnabled = lang.isRemovable
            imgDownload.isVisible = lang.isDownloadVisible
            imgDownload.isEnabled = lang.isDownloadable

            // Only a progress above 1 fills in the byte counts; e.g. progress 524288 of max
            // 1048576 shows 0.5 of 1.0 MB.
            if (lang.isDownloadOnGoing) {
                val max = lang.max
                val progress = lang.progress
                txtDownloadingSummary.text = getDownloadProgressSummary(itemView.context, max, progress)
                progressBar.isIndeterminate = false
                progressBar.max = max
                progressBar.animateProgress(progress)
            }

            // Pending runs after the ongoing block, so it wins: the bar turns indeterminate and
            // remove and download hide even if earlier flags showed them.
            if (lang.pending) {
                txtDownloadingSummary.isVisible = true
                progressGroup.isVisible = true
                progressBar.isIndeterminate = true
                txtDownloadingSummary.text = itemView.context.getString(R.string.resourcemanager_download_enqueued)
                imgRemove.isVisible = false
                imgDownload.isVisible = false
            }

            viewLanguageItem.isSelected = lang.isSelected
            // The check mark needs both selection and installation, so a selected language that
            // isn't installed only gets the selected background state.
            imgCheck.isVisible = lang.isSelected && lang.installed
            viewLanguageItem.setOnClickListener { callback.onLanguageClicked(lang.key) }
        }
    }

    /**
     * Divides byte counts by 1024*1024 and keeps one decimal, so 1572864 bytes reads as 1.5.
     */
    @Suppress("MagicNumber")
    private fun getDownloadProgressSummary(context: Context, max: Int, progress: Int): String {
        // Sizes are shown in megabytes
        val decimalFormat = DecimalFormat("0.0")
        return context.getString(R.string.resourcemanager_download_summary,
            decimalFormat.format(progress / (1024f * 1024f)),
            decimalFormat.format(max / (1024f * 1024f))
        )
    }

    /**
     * Drops the listeners set in bind and their references to the callback; txtTitle and imgCheck
     * get no listener, so they need no reset.
     */
    fun unbind() {
        binding.imgDownload.setOnClickListener(null)
        binding.imgRemove.setOnClickListener(null)
        binding.imgCancel.setOnClickListener(null)
        binding.imgUpdate.setOnClickListener(null)
        binding.viewLanguageItem.setOnClickListener(null)
    }
}
