/*
 * Binds a section title row, picking a plural string by section type and formatting it with the
 * section's count.
 */
package com.evtatec.nebo.languagemanager.presentation

import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.languagemanager.R
import com.evtatec.nebo.languagemanager.databinding.ItemHeaderBinding
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem
import com.evtatec.nebo.languagemanager.presentation.model.SectionType

class HeaderViewHolder(private val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(section: LanguageManagerItem.Section) {
        // section.number is passed twice: once to choose the plural form and once as the format
        // argument, so a count of 1 selects the singular title and shows 1.
        binding.txtHeaderTitle.text = itemView.context.resources.getQuantityString(
            when (section.sectionType) {
                SectionType.SUGGESTED -> R.plurals.resourcemanager_suggested_section_title
                SectionType.AVAILABLE -> R.plurals.resourcemanager_available_section_title
                SectionType.INSTALLED -> R.plurals.resourcemanager_installed_section_title
            },
            section.number,
            section.number
        )
    }
}
