/*
 * Holds an immutable snapshot of a page's display and state data, built from a Page by fromPage.
 * The flags derived in the body are computed once per construction, so copy() recomputes them, but
 * equals and hashCode ignore them. The companion comparators sort lists of pages by title,
 * creation date or last modification date.
 */
package com.evtatec.nebo.dms.core.model

import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.BackgroundPatternExt
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.dms.Page
import com.evtatec.snt.dms.PageType
import java.io.File
import java.text.Collator

data class PageModel(
    val pageKey: PageKey,
    val pageType: PageType,
    val isContainer: Boolean,
    val isEmpty: Boolean = true,
    val isCorrupted: Boolean = false,
    val isSupported: Boolean = true,
    val dateToDisplay: Long = 0,
    val dateDetailsRes: Int = 0,
    val creationDate: Long = 0,
    val lastModificationDate: Long = 0,
    val thumbnailGenerationDate: Long = 0,
    val title: String = "",
    val languageTag: String = "",
    val isLanguageMissing: Boolean = false,
    val paperSize: PaperSize = PaperSize.getUnlimited(),
    val coverColors: List<Int> = emptyList(),
    val childPageCount: Int = 0,
    val backgroundColor: Int = 0xFFFFFFFF.toInt(),
    val backgroundPattern: BackgroundPattern = BackgroundPattern.GRID,
    val hitCount: Int = 0,
    val matchedTitle: Boolean = false,
    val isTrashed: Boolean,
    val selectionState: SelectionState = SelectionState.NOT_SELECTABLE,
    val thumbnailFile: File? = null,
) {
    /**
     * Only a page that has content and is not corrupted counts as exportable.
     */
    val isExportable = !isEmpty && !isCorrupted

    /**
     * Every type other than PDF gets null, and the extension keeps its leading dot.
     */
    val fileExtension = if (pageType == PageType.PDF) PDF_FILE_EXTENSION else null

    val isSelected = selectionState == SelectionState.SELECTED

    /**
     * Only the uuid is printed, so the title and other fields stay out of logs.
     */
    override fun toString(): String {
        return "[id : " + pageKey.uuid() + "]"
    }

    companion object {

        /**
         * Blank titles sort after non-blank ones, and non-blank titles follow the default locale's
         * Collator rules. Referring to modificationDateComparator before its declaration works
         * because the lambda reads it only when compare runs.
         */
        val alphabeticalComparator = Comparator { pageInfo1: PageModel, pageInfo2: PageModel ->
            if (pageInfo1.title.isBlank() && pageInfo2.title.isBlank()) {
                // For example, titles "" and "  " both count as blank, so the page with the
                // earlier lastModificationDate comes first.
                return@Comparator modificationDateComparator.compare(pageInfo1, pageInfo2)
            } else if (pageInfo1.title.isBlank()) {
                return@Comparator 1
            } else if (pageInfo2.title.isBlank()) {
                return@Comparator -1
            }
            Collator.getInstance().compare(pageInfo1.title, pageInfo2.title)
        }

        /**
         * Sorts in ascending order, so an earlier timestamp comes first.
         */
        val creationDateComparator = Comparator { pageModel1: PageModel, pageModel2: PageModel ->
            pageModel1.creationDate.compareTo(pageModel2.creationDate)
        }

        val modificationDateComparator =
            Comparator { pageModel1: PageModel, pageModel2: PageModel ->
                pageModel1.lastModificationDate.compareTo(pageModel2.lastModificationDate)
            }

        private const val PDF_FILE_EXTENSION = ".pdf"

        @JvmStatic
        fun fromPage(page: Page): PageModel {
            // A non-blank pattern string from the page wins. Otherwise RawContent pages get GRID
            // and all other types get NONE.
            val backgroundPattern =
                if (page.backgroundPattern.isNullOrBlank().not())
                    BackgroundPatternExt.fromString(
                        page.backgroundPattern
                    )
                else if (page.type === PageType.RawContent) BackgroundPattern.GRID else BackgroundPattern.NONE
            // Arguments are positional in constructor order. dateToDisplay takes the last
            // modification date, isEmpty is the inverse of hasContent(), and the search fields
            // start at zero or false.
            return PageModel(
                page.key,
                page.type,
                page.isContainer,
                !page.hasContent(),
                page.isCorrupted,
                page.isSupported,
                page.lastModificationDate,
                0,
                page.creationDate(),
                page.lastModificationDate,
                page.thumbnailGenerationDate(),
                page.title,
                page.language(),
                false,
                PaperSize(page.width(), page.height()),
                // Read through the vector's iterator: ArrayList's copy constructor sees no native element.
                page.coverColors.toCollection(ArrayList()),
                page.childPages(),
                page.backgroundColor,
                backgroundPattern,
                0,
                false,
                page.isTrashed,
                SelectionState.NOT_SELECTABLE,
            )
        }
    }
}
