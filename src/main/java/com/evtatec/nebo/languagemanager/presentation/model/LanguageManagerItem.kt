/*
 * Models the three kinds of rows in the language list, each reporting a view type constant for the
 * adapter. Lang carries mutable state whose derived properties drive the row's visibility, and an
 * extension maps it to its grouping flags.
 */
package com.evtatec.nebo.languagemanager.presentation.model

sealed class LanguageManagerItem {
    abstract val type: Int

    object Explanation : LanguageManagerItem() {
        override val type: Int
            get() = ITEM_VIEW_TYPE_HEADER
    }

    data class Section(val sectionType: SectionType, val number: Int) : LanguageManagerItem() {
        override val type: Int
            get() = ITEM_VIEW_TYPE_SECTION
    }

    data class Lang(
        val key: String,
        val label: String,
        var installed: Boolean,
        var isUpToDate: Boolean,
        var isDownloadable: Boolean,
        var progress: Int = 0,
        var max: Int = 0,
        var pending: Boolean = false,
        var suggested: Boolean = false,
        var isSelected: Boolean = false
    ) : LanguageManagerItem() {

        /**
         * A progress of 0 or 1 counts as not started, so a progress of 2 already reports a
         * download in progress.
         */
        val isDownloadOnGoing: Boolean
            get() = progress > 1

        /**
         * The en_US key is never removable, even when installed.
         */
        val isRemovable: Boolean
            get() = installed && key != "en_US"

        val isRemoveVisible: Boolean
            get() = installed && !isSelected

        val isDownloadVisible: Boolean
            get() = installed.not() && !isDownloadOnGoing

        override val type: Int
            get() = ITEM_VIEW_TYPE_LANGUAGE
    }

    companion object {
        const val ITEM_VIEW_TYPE_HEADER = 0
        const val ITEM_VIEW_TYPE_SECTION = 1
        const val ITEM_VIEW_TYPE_LANGUAGE = 2
    }
}

/**
 * At most one of suggested and available is true, and an installed language is neither; e.g.
 * installed and suggested maps to (true, false, false).
 */
fun LanguageManagerItem.Lang.toGroupingKey() = GroupingKey(this.installed, this.suggested && !this.installed, !this.installed && !this.suggested)
