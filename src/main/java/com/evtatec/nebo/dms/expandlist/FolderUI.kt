/*
 * Turns a FolderModel into what a list row draws: cover icon, tint and background, cloud icon,
 * counts and their visibility, and a drawable state array. Each getter reads the model when it is
 * called, so results follow the model's current fields. The caller sets the mutable isSelected,
 * isSelectionMode and isDownloadAllowed flags, which some checks also consult.
 */
package com.evtatec.nebo.dms.expandlist

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.evtatec.nebo.common.OngoingProgress
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.dms.SyncProgress
import com.evtatec.snt.dms.SyncState

class FolderUI @JvmOverloads constructor(
        private val context: Context,
        private val folder: FolderModel,
        ongoingProgresses: Map<NotebookKey, OngoingProgress> = emptyMap(),
        var isSelected: Boolean = false,
        var isSelectionMode: Boolean = false
) {

    /**
     * Null unless sync progress is something other than NONE and the map holds an entry for this
     * notebook key.
     */
    val ongoingProgress: OngoingProgress? = ongoingProgresses[folder.notebookKey].takeIf { folder.syncProgress != SyncProgress.NONE }
    /**
     * Starts false, which keeps isCloudStateEnabled false until a caller sets it.
     */
    var isDownloadAllowed = false

    val name: String
        get() = folder.name

    @DrawableRes
    fun getCoverIconRes() = when {
        folder.isTrashed -> R.drawable.ic_folder_outlined
        !folder.isValid -> R.drawable.ic_folder_invalid
        !folder.isSupported -> R.drawable.ic_folder_off_outlined
        else -> R.drawable.ic_folder
    }

    @ColorInt
    fun getCoverColor() = if (folder.isSupported && !folder.isTrashed && folder.color != 0) {
        folder.color
    } else {
        ResourcesCompat.getColor(context.resources, com.evtatec.nebo.common.R.color.colorInvalidNotebookCover, context.theme)
    }

    @DrawableRes
    fun getCoverBackgroundRes() = when (folder.selectionState) {
        SelectionState.SELECTED -> R.drawable.ic_cover_background_selected
        SelectionState.UNSELECTED -> R.drawable.ic_cover_background
        else -> com.evtatec.nebo.common.R.drawable.ic_empty
    }

    fun isCoverVisible() = folder.selectionState != SelectionState.SELECTED

    @DrawableRes
    fun getCloudIconRes(): Int {
        var syncing = false
        if (folder.syncProgress != SyncProgress.NONE) {
            syncing = true
        }

        val syncState: SyncState = folder.syncState
        // With auto-sync off, merge and conflict show refresh even mid-sync, while upload and
        // download show it only when no progress runs; for example, NEED_UPLOAD with progress
        // running falls through to the empty drawable.
        if (!folder.isAutoSyncEnabled &&
                (syncState == SyncState.NEED_MERGE || syncState == SyncState.CONFLICT)) {
            return R.drawable.ic_cloud_refresh_outline
        }
        if (syncState == SyncState.NEED_UPLOAD && !syncing && !folder.isAutoSyncEnabled) {
            return R.drawable.ic_cloud_refresh_outline
        }
        if (syncState == SyncState.NEED_DOWNLOAD && !syncing && !folder.isAutoSyncEnabled) {
            return R.drawable.ic_cloud_refresh_outline
        }
        // Reached with auto-sync on too, so TO_DELETE_LOCALLY always shows the cross.
        return if (syncState == SyncState.TO_DELETE_LOCALLY) {
            R.drawable.ic_cloud_cross_outline
        } else com.evtatec.nebo.common.R.drawable.ic_empty
    }

    /**
     * Enabled only when download is allowed, outside selection mode, not UP_TO_DATE and with no
     * sync progress.
     */
    fun isCloudStateEnabled() = when {
        !isDownloadAllowed -> false
        isSelectionMode -> false
        folder.syncState == SyncState.UP_TO_DATE -> false
        else -> folder.syncProgress == SyncProgress.NONE
    }

    fun isCloudStateVisible() = when {
        folder.syncProgress != SyncProgress.NONE -> false
        folder.searchCount != 0 -> false
        !isSyncable() -> false
        isSelectionMode -> false
        else -> true
    }

    val searchCount: Int
        get() = folder.searchCount

    fun isSearchCountVisible() = folder.searchCount > 0

    val trashedPagesCount: Int
        get() = folder.trashedPagesCount

    fun isTrashedPagesCountVisible() = folder.isTrashed && folder.trashedPagesCount > 0

    fun isCancelVisible() = !folder.isAutoSyncEnabled && folder.syncProgress != SyncProgress.NONE

    fun isProgressVisible() = folder.isSyncing && !folder.isSyncQueued

    /**
     * True for exactly five states; UP_TO_DATE and any other state give false.
     */
    fun isSyncable() = when (folder.syncState) {
        SyncState.NEED_MERGE,
        SyncState.NEED_UPLOAD,
        SyncState.CONFLICT,
        SyncState.TO_DELETE_LOCALLY,
        SyncState.NEED_DOWNLOAD -> true
        else -> false
    }

    /**
     * Each entry is the state attribute when its condition holds and its negation otherwise;
     * enabled needs a supported, untrashed folder, but drag acceptance needs support alone.
     */
    fun computeSelectorState(isHovering: Boolean): IntArray {
        val isSupported = folder.isSupported
        return intArrayOf(
                if (folder.isSupported && !folder.isTrashed) android.R.attr.state_enabled else -android.R.attr.state_enabled,
                if (isSelected) android.R.attr.state_selected else -android.R.attr.state_selected,
                if (folder.isOpened) android.R.attr.state_activated else -android.R.attr.state_activated,
                if (isHovering) android.R.attr.state_drag_hovered else -android.R.attr.state_drag_hovered,
                if (isSupported) android.R.attr.state_drag_can_accept else -android.R.attr.state_drag_can_accept)
    }
}
