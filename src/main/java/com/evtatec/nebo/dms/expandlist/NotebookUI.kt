/*
 * Turns a NotebookModel and a map of ongoing downloads into everything a notebook cover needs:
 * icons, colours, texts, visibility and enabled flags, and a drawable state set. createNotebookUI
 * picks one of four sealed subclasses from the model's trashed, validity, support and
 * language-missing flags. The subclasses override openability, drop acceptance, search-count
 * visibility, details text and pill styling. Most members are recomputed on every read from the
 * mutable notebook and the drag and selection fields. isDeletable, isEditable, isExportable and
 * ongoingProgress are fixed at construction, and isLanguageDownloading starts at its construction
 * value.
 */
package com.evtatec.nebo.dms.expandlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.OngoingProgress
import com.evtatec.nebo.common.R
import com.evtatec.nebo.dms.R as DmsR
import com.evtatec.nebo.dms.core.model.NotebookModel
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.snt.dms.SyncProgress
import com.evtatec.snt.dms.SyncState

/**
 * UI metadata for displaying a notebook cover.
 */
sealed class NotebookUI private constructor(
    var notebook: NotebookModel,
    ongoingProgresses: Map<String, OngoingProgress>,
    var isSelected: Boolean,
    var isSelectionMode: Boolean,
    protected val isSimpleMode: Boolean
) {
    val isDeletable: Boolean
    var isDownloadAllowed: Boolean = false
    var isLanguageDownloading: Boolean = false
    /**
     * Chosen once in init, so it does not follow later changes to notebook or
     * isLanguageDownloading.
     */
    val ongoingProgress: OngoingProgress?
    var draggedPageLanguageIdentifier: String? = null
    open val isEditable: Boolean
    val isExportable: Boolean

    init {
        isDeletable = true
        isEditable = true

        // language
        val notebookProgress = ongoingProgresses[notebook.languageLocaleIdentifier]
        // The same map holds language downloads keyed by locale identifier and sync transfers
        // keyed by serialized notebook key; a hit on the locale key marks the language as
        // downloading.
        isLanguageDownloading = notebookProgress != null

        // sync
        val syncProgress = ongoingProgresses[notebook.notebookKey.serialize()]
        // A language download takes precedence over sync. A sync entry is used only while the
        // model reports a sync in progress, so a stale map entry for an idle notebook is ignored.
        ongoingProgress = if (isLanguageDownloading) {
            notebookProgress
        }
        else if (notebook.syncProgress != SyncProgress.NONE) {
            syncProgress
        }
        else {
            null
        }

        // Captured at construction; reassigning notebook later does not update it.
        isExportable = notebook.isValid
    }

    // Data
    val name: String
        get() = notebook.name

    /**
     * Uses the overridable isOpenable, so subclasses that force it false always disable the name.
     * During a drag the name is enabled only if the page language matches.
     */
    val isNameEnabled: Boolean
        get() = isOpenable && (!isPageDragging || isPageDroppable)

    val languageTag: String
        get() = notebook.languageLocaleIdentifier

    val isLanguagePillVisible: Boolean
        get() = notebook.isValid
            && notebook.isSupported
            && !notebook.isTrashed
            && notebook.languageLocaleIdentifier.isNotEmpty()

    /**
     * Trashed is checked first, so a trashed notebook shows the outlined icon even if it is
     * invalid or unsupported.
     */
    open val coverIconRes: Int
        get() = when {
            notebook.isTrashed -> DmsR.drawable.ic_notebook_outlined
            !notebook.isValid -> DmsR.drawable.ic_notebook_invalid
            !notebook.isSupported -> DmsR.drawable.ic_notebook_error
            else -> DmsR.drawable.ic_notebook
        }

    val coverColorRes: Int
        get() {
            // The stored colour index counts only for supported, non-trashed notebooks with a
            // language; otherwise -1 forces the fallback colour.
            val notebookColorIndex = if (notebook.isSupported
                && notebook.languageLocaleIdentifier.isNotEmpty()
                && !notebook.isTrashed
            ) {
                notebook.colorIndex
            }
            else {
                -1
            }

            // With ten colours, index 3 gives colorIndigo, while index 10 or -1 falls through to
            // the invalid cover colour.
            return if (notebookColorIndex in COVER_COLORS.indices) {
                COVER_COLORS[notebookColorIndex]
            }
            else {
                R.color.colorInvalidNotebookCover
            }
        }

    val coverBackgroundRes: Int
        get() = when (notebook.selectionState) {
            SelectionState.SELECTED -> DmsR.drawable.ic_cover_background_selected
            SelectionState.UNSELECTED -> DmsR.drawable.ic_cover_background
            else -> R.drawable.ic_empty
        }

    val isCoverVisible: Boolean
        get() = notebook.selectionState != SelectionState.SELECTED

    val cloudIconRes: Int
        get() {
            // True when no transfer is running. Pending upload or download shows the refresh icon
            // only then; merge and conflict show it regardless.
            val isSynced = notebook.syncProgress == SyncProgress.NONE

            return when (notebook.notebookState) {
                SyncState.NEED_MERGE, SyncState.CONFLICT -> DmsR.drawable.ic_cloud_refresh_outline
                SyncState.NEED_UPLOAD ->
                    if (isSynced) {
                        DmsR.drawable.ic_cloud_refresh_outline
                    }
                    else {
                        R.drawable.ic_empty
                    }

                SyncState.NEED_DOWNLOAD ->
                    if (isSynced) {
                        DmsR.drawable.ic_cloud_refresh_outline
                    }
                    else {
                        R.drawable.ic_empty
                    }

                SyncState.TO_DELETE_LOCALLY -> DmsR.drawable.ic_cloud_cross_outline
                else -> R.drawable.ic_empty
            }
        }

    /**
     * The cloud control is tappable only when downloads are allowed, the notebook is not up to
     * date, and nothing else is in progress.
     */
    val isCloudStateEnabled: Boolean
        get() = isDownloadAllowed
            && !isSelectionMode
            && !isLanguageDownloading
            && notebook.notebookState != SyncState.UP_TO_DATE
            && notebook.syncProgress == SyncProgress.NONE

    /**
     * Hidden while search results are shown or a transfer is running; it also requires a state
     * that isSyncable accepts.
     */
    val isCloudStateVisible: Boolean
        get() = notebook.syncProgress == SyncProgress.NONE
            && notebook.searchCount == 0
            && isSyncable
            && !isSelectionMode
            && !isLanguageDownloading
            && notebook.languageLocaleIdentifier.isNotEmpty()

    val searchCount: Int
        get() = notebook.searchCount

    open val isSearchCountVisible: Boolean
        get() = notebook.searchCount > 0

    val isCancelVisible: Boolean
        get() = notebook.syncProgress != SyncProgress.NONE

    @JvmName("isProgressVisible")
    fun isProgressVisible(): Boolean {
        // && binds tighter than ||, so this is true for a language download, or for a sync that is
        // running and not merely queued.
        return isLanguageDownloading || notebook.isSyncing && !notebook.isSyncQueued
    }

    /**
     * Open requires a language and no language download running; three subclasses replace this
     * with a fixed false.
     */
    open val isOpenable: Boolean
        get() = languageTag.isNotEmpty() && !isLanguageDownloading

    val isSyncable: Boolean
        get() = notebook.isValid && notebook.isSupported && when (notebook.notebookState) {
            SyncState.NEED_UPLOAD,
            SyncState.NEED_DOWNLOAD,
            SyncState.CONFLICT,
            SyncState.NEED_MERGE,
            SyncState.TO_DELETE_LOCALLY -> true
            else -> false
        }

    /**
     * The first matching case wins: trash count, sync progress, language mismatch during drag,
     * queued, pending local delete, then date. With no progress entry, a syncing notebook shows 0
     * of 0, and a negative date gives no text.
     */
    open fun getDetailsText(context: Context): String = when {
        notebook.isTrashed -> context.resources.getQuantityString(
            DmsR.plurals.trashed_notebook_detail_text,
            notebook.trashedPagesCount,
            notebook.trashedPagesCount
        )

        notebook.isSyncing -> context.getString(
            DmsR.string.notebook_view_holder_details_progressing,
            CommonUtils.getHumanReadableByteCount(ongoingProgress?.progress ?: 0, true),
            CommonUtils.getHumanReadableByteCount(ongoingProgress?.max ?: 0, true)
        )

        isPageDragging && !isPageDroppable -> context.getString(
            DmsR.string.notebook_view_holder_details_drag_diff_language
        )

        notebook.isSyncQueued -> context.getString(
            DmsR.string.notebook_view_holder_details_queuing
        )

        notebook.notebookState === SyncState.TO_DELETE_LOCALLY -> context.getString(
            DmsR.string.notebook_view_holder_details_deleted
        )

        notebook.lastModificationDate < 0 -> ""
        else -> CommonUtils.formatTimestampToString(context, notebook.lastModificationDate)
    }

    open fun getLanguagePillTextColor(context: Context): Int {
        val outValue = TypedValue()
        // Passing true resolves references, so outValue.data holds the final colour; the return
        // value is not checked.
        context.theme.resolveAttribute(android.R.attr.colorBackground, outValue, true)
        return outValue.data
    }

    open fun getLanguagePillBackground(context: Context): Drawable? {
        @DrawableRes val resId: Int =
            if (isPageDragging && !isPageDroppable) R.drawable.smallpill_background_red
            else R.drawable.smallpill_background

        return ResourcesCompat.getDrawable(context.resources, resId, context.theme)
    }

    fun computeSelectorState(isHovering: Boolean): IntArray {
        // This local shadows the isOpenable property and depends only on validity, not on subclass
        // overrides.
        val isOpenable = notebook.isValid
        // Accepted when valid and either no drag is active or the page language matches, or
        // whenever the notebook is trashed. For example, an "en_US" page over a valid "fr_FR"
        // notebook gives false.
        val isDragAccepted = isOpenable && (draggedPageLanguageIdentifier.isNullOrBlank() || isPageDroppable)
            || notebook.isTrashed

        return intArrayOf(
            if (isOpenable && notebook.isSupported && !notebook.isTrashed) {
                android.R.attr.state_enabled
            }
            else {
                -android.R.attr.state_enabled
            },

            if (isSelected) {
                android.R.attr.state_selected
            }
            else {
                -android.R.attr.state_selected
            },

            if (notebook.isOpened) {
                android.R.attr.state_activated
            }
            else {
                -android.R.attr.state_activated
            },

            if (isHovering) {
                android.R.attr.state_drag_hovered
            }
            else {
                -android.R.attr.state_drag_hovered
            },

            if (isDragAccepted) {
                android.R.attr.state_drag_can_accept
            }
            else {
                -android.R.attr.state_drag_can_accept
            }
        )
    }

    val isPageDragging: Boolean
        get() = !draggedPageLanguageIdentifier.isNullOrBlank()

    /**
     * Exact string match. With no drag, null never equals the notebook's identifier, so this is
     * false.
     */
    open val isPageDroppable: Boolean
        get() = draggedPageLanguageIdentifier == notebook.languageLocaleIdentifier

    /**
     * A normal notebook.
     */
    class Normal(
        notebook: NotebookModel,
        ongoingProgresses: Map<String, OngoingProgress>,
        isSelected: Boolean,
        isSelectionMode: Boolean,
        isSimpleMode: Boolean
    ) : NotebookUI(notebook, ongoingProgresses, isSelected, isSelectionMode, isSimpleMode)

    /**
     * A notebook from a more recent version of the app (not readable).
     */
    class TooRecent(
        notebook: NotebookModel,
        ongoingProgresses: Map<String, OngoingProgress>,
        isSelected: Boolean,
        isSelectionMode: Boolean,
        isSimpleMode: Boolean
    ) : NotebookUI(notebook, ongoingProgresses, isSelected, isSelectionMode, isSimpleMode) {
        /**
         * These overrides are stored values assigned once in init rather than recomputed getters.
         */
        override val isEditable: Boolean
        override val isOpenable: Boolean
        override val isPageDroppable: Boolean
        override val isSearchCountVisible: Boolean

        init {
            isEditable = false
            isOpenable = false
            isPageDroppable = false
            isSearchCountVisible = false
        }

        /**
         * Always asks for an app update, regardless of sync, drag or trash state.
         */
        override fun getDetailsText(context: Context): String {
            return context.getString(DmsR.string.app_update_required)
        }
    }

    /**
     * A notebook referencing a missing language pack.
     */
    class LanguageMissing(
        notebook: NotebookModel,
        ongoingProgresses: Map<String, OngoingProgress>,
        isSelected: Boolean,
        isSelectionMode: Boolean,
        isSimpleMode: Boolean
    ) : NotebookUI(notebook, ongoingProgresses, isSelected, isSelectionMode, isSimpleMode) {
        /**
         * isPageDroppable is not overridden, so matching-language drops are still accepted by this
         * subclass.
         */
        override val isOpenable: Boolean
        override val isSearchCountVisible: Boolean

        init {
            isOpenable = false
            isSearchCountVisible = false
        }


        override val coverIconRes: Int
            get() = DmsR.drawable.ic_notebook_outlined

        override fun getDetailsText(context: Context): String {
            return when {
                // Simple mode comes first and hides download progress and drag feedback.
                isSimpleMode -> context.getString(DmsR.string.missing_language_simple)

                isLanguageDownloading -> context.getString(
                    DmsR.string.notebook_view_holder_details_progressing,
                    CommonUtils.getHumanReadableByteCount(ongoingProgress?.progress ?: 0, true),
                    CommonUtils.getHumanReadableByteCount(ongoingProgress?.max ?: 0, true)
                )

                isPageDragging && !isPageDroppable -> context.getString(
                    DmsR.string.notebook_view_holder_details_drag_diff_language
                )

                else -> context.getString(DmsR.string.missing_language)
            }
        }

        /**
         * A drag with a different language turns the pill text to the error colour; otherwise it
         * uses the pill background colour.
         */
        override fun getLanguagePillTextColor(context: Context): Int {
            return if (isPageDragging && !isPageDroppable) {
                getErrorColor(context)
            }
            else {
                ResourcesCompat.getColor(context.resources, R.color.languagePillBackground, context.theme)
            }
        }

        override fun getLanguagePillBackground(context: Context): Drawable? {
            val resId = if (isPageDragging && !isPageDroppable) {
                R.drawable.smallpill_background_off_red
            }
            else {
                R.drawable.smallpill_background_off
            }

            return ResourcesCompat.getDrawable(context.resources, resId, context.theme)
        }
    }

    /**
     * A notebook that is not valid.
     */
    class Invalid(
        notebook: NotebookModel,
        ongoingProgresses: Map<String, OngoingProgress>,
        isSelected: Boolean,
        isSelectionMode: Boolean,
        isSimpleMode: Boolean
    ) : NotebookUI(notebook, ongoingProgresses, isSelected, isSelectionMode, isSimpleMode) {
        /**
         * Unlike TooRecent, isEditable keeps the base value true.
         */
        override val isOpenable: Boolean
        override val isPageDroppable: Boolean
        override val isSearchCountVisible: Boolean

        init {
            isOpenable = false
            isPageDroppable = false
            isSearchCountVisible = false
        }

        override fun getDetailsText(context: Context): String {
            return context.getString(DmsR.string.unreadable_notebook)
        }
    }

    companion object {

        /**
         * Creates an [NotebookUI] instance that best represents the given [notebook].
         */
        @JvmStatic
        @JvmOverloads
        fun createNotebookUI(
            notebook: NotebookModel,
            isLanguageMissing: Boolean,
            ongoingProgresses: Map<String, OngoingProgress> = emptyMap(),
            isSelected: Boolean = false,
            isSelectionMode: Boolean = false,
            isSimpleMode: Boolean = false
        ): NotebookUI {
            // Order matters: trashed notebooks stay Normal even if invalid, and a notebook without
            // a language is never LanguageMissing.
            return when {
                notebook.isTrashed ->
                    Normal(notebook, ongoingProgresses, isSelected, isSelectionMode, isSimpleMode)

                !notebook.isValid ->
                    Invalid(notebook, ongoingProgresses, isSelected, isSelectionMode, isSimpleMode)

                !notebook.isSupported ->
                    TooRecent(notebook, ongoingProgresses, isSelected, isSelectionMode, isSimpleMode)

                notebook.languageLocaleIdentifier.isNotEmpty() && isLanguageMissing ->
                    LanguageMissing(notebook, ongoingProgresses, isSelected, isSelectionMode, isSimpleMode)

                else ->
                    Normal(notebook, ongoingProgresses, isSelected, isSelectionMode, isSimpleMode)
            }
        }

        @JvmStatic
        fun getErrorColor(context: Context): Int {
            // Uses the theme's colorError and falls back to color_blind_red when the theme does
            // not define it.
            return getAttrColor(
                context,
                androidx.appcompat.R.attr.colorError,
                R.color.color_blind_red
            )
        }

        private fun getAttrColor(
            context: Context,
            @AttrRes attributeRes: Int,
            @ColorRes fallbackColorRes: Int
        ): Int {
            val outValue = TypedValue()

            // resolveAttribute returns false when the theme lacks the attribute, which triggers
            // the resource fallback.
            return if (context.theme.resolveAttribute(attributeRes, outValue, true)) {
                outValue.data
            }
            else {
                ResourcesCompat.getColor(context.resources, fallbackColorRes, context.theme)
            }
        }
        /**
         * The colour index maps directly to these ten entries, indices 0 to 9.
         */
        private val COVER_COLORS = intArrayOf(
            R.color.colorRed,
            R.color.colorFuchsia,
            R.color.colorPurple,
            R.color.colorIndigo,
            R.color.colorBlue,
            R.color.colorTurquoise,
            R.color.colorGreen,
            R.color.colorLime,
            R.color.colorAmber,
            R.color.colorTaupe
        )
    }
}
