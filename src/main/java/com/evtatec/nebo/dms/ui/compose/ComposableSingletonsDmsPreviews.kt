/*
 * Holds ready-made sample screens for the document list UI, each stored as a composable lambda
 * that renders one component in one fixed state. Each lambda builds its input with the fixture
 * helpers folderItem, collectionHeader or syncToolbar, or with a DmsEmptyState value. It then
 * hands that input to the matching composable and passes empty lambdas for every callback, so
 * tapping does nothing. The lambdas share no state and need no call order. The two Column entries
 * stack several rows to show how headers and folders look together.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtatec.nebo.common.OngoingProgress
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.dms.ui.DmsEmptyState

/**
 * Each property is set once, when the object is first accessed, and keeps the same lambda after
 * that. Each lambda runs its body again every time it is invoked or recomposed.
 */
internal object ComposableSingletonsDmsPreviews {

    // region FolderItem

    val tripToParisFolder = @Composable {
        // Folder rows take four callback lambdas and header rows take three, all passed by
        // position, so adding or reordering parameters in FolderListItem shifts which slot each
        // empty lambda fills.
        FolderListItem(item = folderItem(label = "Trip to Paris"), {}, {}, {}, {})
    }

    val tripToParisFolderChecked = @Composable {
        FolderListItem(item = folderItem(label = "Trip to Paris", checked = true), {}, {}, {}, {})
    }

    /**
     * Combines syncEnabled and syncing with an indeterminate icon, the spinning-state variant,
     * unlike workNotesFolderProgress, which carries a counted OngoingProgress.
     */
    val workNotesFolderSyncing = @Composable {
        FolderListItem(
            item = folderItem(
                label = "Work Notes",
                syncEnabled = true,
                syncing = true,
                indeterminateIconRes = R.drawable.ic_cloud_refresh_outline,
            ),
            {}, {},
            {}, {},
        )
    }

    /**
     * Shows a determinate state: OngoingProgress(current = 3, total = 10) means three of ten units
     * done, and showProgress is set so the value is visible.
     */
    val workNotesFolderProgress = @Composable {
        FolderListItem(
            item = folderItem(
                label = "Work Notes",
                inProgress = true,
                ongoingProgress = OngoingProgress(current = 3, total = 10),
                showProgress = true,
            ),
            {}, {},
            {}, {},
        )
    }

    /**
     * This entry and the next differ only in multiSelectState, so together they show both checkbox
     * states of selection mode for one label.
     */
    val tripToParisFolderUnselected = @Composable {
        FolderListItem(
            item = folderItem(
                label = "Trip to Paris",
                multiSelectState = SelectionState.UNSELECTED,
            ),
            {}, {},
            {}, {},
        )
    }

    val tripToParisFolderSelected = @Composable {
        FolderListItem(
            item = folderItem(
                label = "Trip to Paris",
                multiSelectState = SelectionState.SELECTED,
            ),
            {}, {},
            {}, {},
        )
    }

    /**
     * budgeted and overLimit are each paired with their own trailing icon, the plain folder
     * outline here and the crossed-out folder in legacyNotebookFolder, so the two rows can be told
     * apart at a glance.
     */
    val oldProjectFolder = @Composable {
        FolderListItem(
            item = folderItem(
                label = "Old Project",
                budgeted = true,
                trailingIconRes = R.drawable.ic_folder_outlined,
            ),
            {}, {},
            {}, {},
        )
    }

    val legacyNotebookFolder = @Composable {
        FolderListItem(
            item = folderItem(
                label = "Legacy Notebook",
                overLimit = true,
                trailingIconRes = R.drawable.ic_folder_off_outlined,
            ),
            {}, {},
            {}, {},
        )
    }

    /**
     * Only notebookCount is set here; 5 is an arbitrary sample count.
     */
    val meetingNotesFolder = @Composable {
        FolderListItem(
            item = folderItem(
                label = "Meeting Notes",
                notebookCount = 5,
            ),
            {}, {},
            {}, {},
        )
    }

    // endregion

    // region CollectionHeader

    val personalCollectionHeaderChecked = @Composable {
        // Checked and unchecked headers use the same label, so only the checked flag changes
        // between the two.
        CollectionHeaderItem(
            header = collectionHeader(label = "Personal", checked = true),
            {}, {}, {},
        )
    }

    val personalCollectionHeader = @Composable {
        CollectionHeaderItem(
            header = collectionHeader(label = "Personal", checked = false),
            {}, {}, {},
        )
    }

    /**
     * The empty flag is set without a checked value, so the helper's own default decides that
     * field.
     */
    val emptyCollectionHeader = @Composable {
        CollectionHeaderItem(
            header = collectionHeader(label = "Empty Collection", empty = true),
            {}, {}, {},
        )
    }

    // endregion

    // region SyncToolbar

    val syncToolbarOffline = @Composable {
        // The offline state sets only a status text and an icon and has no action label, so no
        // button is supplied.
        SyncToolbarComposable(
            state = syncToolbar(
                statusTextRes = R.string.sync_header_offline,
                mainIconRes = R.drawable.ic_cloud_disabled_outline,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /**
     * The plural resource receives foldersToSyncCount = 3, so the quantity form chosen is the one
     * for three.
     */
    val syncToolbarFoldersToSync = @Composable {
        SyncToolbarComposable(
            state = syncToolbar(
                foldersToSyncPluralRes = R.plurals.sync_header_folders_to_sync,
                foldersToSyncCount = 3,
                actionLabelRes = R.string.sync_header_sync_button,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    val syncToolbarSyncing = @Composable {
        // The start time is read at each invocation, so "now minus 180_000 ms" always puts the
        // sync start three minutes back, whatever the clock says. OngoingProgress(4, 10) gives
        // four of ten units done.
        SyncToolbarComposable(
            state = syncToolbar(
                foldersToSyncPluralRes = R.plurals.sync_header_folders_syncing,
                totalProgress = OngoingProgress(4, 10),
                overallStartTime = System.currentTimeMillis() - 180_000,
                timeLeftLabelRes = R.string.sync_details_duration,
                foldersToSyncCount = 2,
                synchronizing = true,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    val syncToolbarUpToDate = @Composable {
        SyncToolbarComposable(
            state = syncToolbar(
                statusTextRes = R.string.sync_header_uptodate,
                mainIconRes = R.drawable.ic_cloud_check_outline,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /**
     * Failure and unsigned states each pair a status text with a different action label, Retry and
     * Enable respectively.
     */
    val syncToolbarSyncFailed = @Composable {
        SyncToolbarComposable(
            state = syncToolbar(
                statusTextRes = R.string.sync_header_sync_failed,
                actionLabelRes = R.string.sync_header_retry_button,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    val syncToolbarUnsigned = @Composable {
        SyncToolbarComposable(
            state = syncToolbar(
                statusTextRes = R.string.sync_header_unsigned,
                actionLabelRes = R.string.sync_header_enable,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    // endregion

    // region EmptyState

    val emptyStateNoFolders = @Composable {
        // DmsEmptyState.NoFolders is an object value, while NoSearchResults below carries the
        // query text, here "paris".
        DmsEmptyStateComposable(
            state = DmsEmptyState.NoFolders,
        )
    }

    val emptyStateNoSearchResults = @Composable {
        DmsEmptyStateComposable(
            state = DmsEmptyState.NoSearchResults(query = "paris"),
        )
    }

    // endregion

    // region Full column preview

    val columnPreview = @Composable {
        // Mixes a checked header, a checked folder, a syncing folder and a folder with the
        // budgeted flag under one header, then opens a second, unchecked header with no rows after
        // it.
        Column(modifier = Modifier.fillMaxWidth()) {
            CollectionHeaderItem(
                header = collectionHeader(label = "Personal", checked = true),
                {}, {}, {},
            )
            FolderListItem(
                item = folderItem(label = "Trip to Paris", checked = true),
                {}, {},
                {}, {},
            )
            FolderListItem(
                item = folderItem(
                    label = "Meeting Notes",
                    syncEnabled = true,
                    syncing = true,
                    indeterminateIconRes = R.drawable.ic_cloud_refresh_outline,
                ),
                {}, {},
                {}, {},
            )
            FolderListItem(
                item = folderItem(
                    label = "Old Sketches",
                    budgeted = true,
                    trailingIconRes = R.drawable.ic_folder_outlined,
                ),
                {}, {},
                {}, {},
            )
            CollectionHeaderItem(
                header = collectionHeader(label = "Work", checked = false),
                {}, {}, {},
            )
        }
    }

    // endregion

    // region Selection mode column preview

    val columnPreviewSelected = @Composable {
        // In selection mode, exactly one folder is SELECTED and two are UNSELECTED, so both
        // checkbox states appear side by side under a checked header.
        Column(modifier = Modifier.fillMaxWidth()) {
            CollectionHeaderItem(
                header = collectionHeader(label = "Personal", checked = true),
                {}, {}, {},
            )
            FolderListItem(
                item = folderItem(
                    label = "Trip to Paris",
                    multiSelectState = SelectionState.SELECTED,
                ),
                {}, {},
                {}, {},
            )
            FolderListItem(
                item = folderItem(
                    label = "Meeting Notes",
                    multiSelectState = SelectionState.UNSELECTED,
                ),
                {}, {},
                {}, {},
            )
            FolderListItem(
                item = folderItem(
                    label = "Weekend Ideas",
                    multiSelectState = SelectionState.UNSELECTED,
                ),
                {}, {},
                {}, {},
            )
        }
    }

    // endregion
}
