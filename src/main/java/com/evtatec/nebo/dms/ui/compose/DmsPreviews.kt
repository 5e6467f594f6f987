/*
 * Renders Jetpack Compose previews of the library list's pieces under NeboTheme with fixed sample
 * data: folder rows, collection headers, the sync toolbar, the empty state and whole lists. Three
 * private builders (folderItem, collectionHeader, syncToolbar) fill in defaults, so each preview
 * overrides only the fields that define its state. Every sample folder gets the notebook key built
 * from id 1, whose last UUID group is padded to twelve digits (000000000001). Every folder and
 * header also shares one collection key. The previews take no parameters and only pass data in,
 * with empty lambdas where a callback is needed.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.evtatec.nebo.common.OngoingProgress
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.dms.ui.DmsListItem
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey

// ── Shared test data ──────────────────────────────────────────────────────────

private fun notebookKey(id: Int = 1): NotebookKey =
    NotebookKey.createKeyFromUuid("00000000-0000-0000-0000-${id.toString().padStart(12, '0')}")

/**
 * The same collection key is used by every folder and every header. In list previews, folders are
 * therefore grouped under a header by their position in the list, not by a distinct key.
 */
private val previewCollectionKey = CollectionKey("preview-collection")

/**
 * Arguments go to FolderItem by position, so any change to that constructor's parameter order must
 * be mirrored here. The fourth argument is always 0. The defaults describe an idle, supported,
 * untrashed, non-selectable folder with no cloud state, progress or search hits.
 */
private fun folderItem(
    name: String = "My Folder",
    isOpened: Boolean = false,
    selectionState: SelectionState = SelectionState.NOT_SELECTABLE,
    isCloudStateVisible: Boolean = false,
    isCloudStateEnabled: Boolean = false,
    isProgressVisible: Boolean = false,
    syncProgress: OngoingProgress? = null,
    isCancelVisible: Boolean = false,
    searchCount: Int = 0,
    isTrashed: Boolean = false,
    isSupported: Boolean = true,
    coverIconRes: Int = R.drawable.ic_folder,
    cloudIconRes: Int = com.evtatec.nebo.common.R.drawable.ic_empty,
) = DmsListItem.FolderItem(
    notebookKey(),
    previewCollectionKey,
    name,
    0,
    coverIconRes,
    isOpened,
    isSupported,
    isTrashed,
    cloudIconRes,
    isCloudStateVisible,
    isCloudStateEnabled,
    isProgressVisible,
    syncProgress,
    isCancelVisible,
    searchCount,
    selectionState,
)

/**
 * Named arguments keep this builder independent of the constructor's parameter order. The defaults
 * give an expanded, non-empty header outside search.
 */
private fun collectionHeader(
    name: String = "Personal",
    isExpanded: Boolean = true,
    isEmpty: Boolean = false,
    isSearch: Boolean = false,
) = DmsListItem.CollectionHeader(
    collectionKey = previewCollectionKey,
    name = name,
    isExpanded = isExpanded,
    isEmpty = isEmpty,
    isSearch = isSearch,
)

/**
 * triggerReSync and shouldKeepListVisible are always false here, and syncStartTime defaults to
 * -1L, so no toolbar preview can show those states. Every resource id defaults to 0, so each
 * preview sets only the ids its state needs.
 */
private fun syncToolbar(
    isVisible: Boolean = true,
    statusResourceId: Int = 0,
    statusPluralsResourceId: Int = 0,
    statusDetailsResourceId: Int = 0,
    numberOfNotebookToSync: Int = 0,
    iconResourceId: Int = 0,
    buttonTextResourceId: Int = 0,
    isProgressVisible: Boolean = false,
    progress: OngoingProgress? = null,
    syncStartTime: Long = -1L,
) = LibraryViewModel.SyncToolbarUIState(
    isVisible = isVisible,
    iconResourceId = iconResourceId,
    statusResourceId = statusResourceId,
    statusPluralsResourceId = statusPluralsResourceId,
    statusDetailsResourceId = statusDetailsResourceId,
    triggerReSync = false,
    shouldKeepListVisible = false,
    syncStartTime = syncStartTime,
    buttonTextResourceId = buttonTextResourceId,
    numberOfNotebookToSync = numberOfNotebookToSync,
    isProgressVisible = isProgressVisible,
    progress = progress,
)

// ── DmsFolderItem Previews ────────────────────────────────────────────────────

@Preview(name = "DmsFolderItem — Idle", showBackground = true)
@Composable
private fun FolderIdlePreview() {
    // All defaults apply, making this the baseline the other folder previews differ from.
    NeboTheme { DmsFolderItem(item = folderItem()) }
}

@Preview(name = "DmsFolderItem — Opened", showBackground = true)
@Composable
private fun FolderOpenedPreview() {
    NeboTheme { DmsFolderItem(item = folderItem(isOpened = true)) }
}

@Preview(name = "DmsFolderItem — Needs Sync", showBackground = true)
@Composable
private fun FolderNeedsSyncPreview() {
    NeboTheme {
        // The cloud indicator is shown and enabled, but no progress is passed, which separates
        // this state from the syncing one below.
        DmsFolderItem(item = folderItem(isCloudStateVisible = true, isCloudStateEnabled = true))
    }
}

@Preview(name = "DmsFolderItem — Syncing", showBackground = true)
@Composable
private fun FolderSyncingPreview() {
    // This is a determinate progress of 0.6 with no message and nothing pending.
    val progress = OngoingProgress(
        message = null,
        percentage = 0.6f,
        hasPending = false,
    )
    // Unlike the needs-sync case, the cloud state here stays visible but disabled while the
    // progress bar is shown.
    NeboTheme {
        DmsFolderItem(
            item = folderItem(
                isCloudStateVisible = true,
                isCloudStateEnabled = false,
                isProgressVisible = true,
                syncProgress = progress,
            ),
        )
    }
}

@Preview(name = "DmsFolderItem — Selection Unselected", showBackground = true)
@Composable
private fun FolderSelectionUnselectedPreview() {
    // selectionMode is passed to the composable separately from the item's selectionState, so a
    // selection preview must set both.
    NeboTheme {
        DmsFolderItem(
            item = folderItem(selectionState = SelectionState.UNSELECTED),
            selectionMode = true,
        )
    }
}

@Preview(name = "DmsFolderItem — Selection Selected", showBackground = true)
@Composable
private fun FolderSelectionSelectedPreview() {
    NeboTheme {
        DmsFolderItem(
            item = folderItem(selectionState = SelectionState.SELECTED),
            selectionMode = true,
        )
    }
}

@Preview(name = "DmsFolderItem — Trashed", showBackground = true)
@Composable
private fun FolderTrashedPreview() {
    NeboTheme {
        // folderItem does not derive the cover icon from isTrashed, so the trashed look needs the
        // flag and the alternate icon set together.
        DmsFolderItem(item = folderItem(isTrashed = true, coverIconRes = R.drawable.ic_folder_left_alt))
    }
}

@Preview(name = "DmsFolderItem — Unsupported", showBackground = true)
@Composable
private fun FolderUnsupportedPreview() {
    NeboTheme {
        // NOT_SELECTABLE repeats the default and is stated here to pair it with the unsupported
        // flag.
        DmsFolderItem(item = folderItem(isSupported = false, selectionState = SelectionState.NOT_SELECTABLE))
    }
}

@Preview(name = "DmsFolderItem — Search Hit", showBackground = true)
@Composable
private fun FolderSearchHitPreview() {
    // A nonzero searchCount of 3 is the only difference from the idle preview apart from the name.
    NeboTheme {
        DmsFolderItem(
            item = folderItem(name = "Meeting Notes", searchCount = 3),
        )
    }
}

// ── DmsCollectionItem Previews ────────────────────────────────────────────────

@Preview(name = "DmsCollectionItem — Expanded", showBackground = true)
@Composable
private fun CollectionExpandedPreview() {
    // The collection previews supply a no-op onClick, because the header composable takes a click
    // callback.
    NeboTheme {
        DmsCollectionItem(
            item = collectionHeader(name = "Personal", isExpanded = true),
            onClick = {},
        )
    }
}

@Preview(name = "DmsCollectionItem — Collapsed", showBackground = true)
@Composable
private fun CollectionCollapsedPreview() {
    NeboTheme {
        DmsCollectionItem(
            item = collectionHeader(name = "Shared", isExpanded = false),
            onClick = {},
        )
    }
}

@Preview(name = "DmsCollectionItem — Empty", showBackground = true)
@Composable
private fun CollectionEmptyPreview() {
    NeboTheme {
        // The header is both expanded and marked empty, the combination shown when a collection
        // has no folders.
        DmsCollectionItem(
            item = collectionHeader(name = "Shared", isExpanded = true, isEmpty = true),
            onClick = {},
        )
    }
}

// ── DmsSyncToolbar Previews ───────────────────────────────────────────────────

@Preview(name = "DmsSyncToolbar — Offline", showBackground = true)
@Composable
private fun SyncToolbarOfflinePreview() {
    NeboTheme {
        // Only the details text and icon are set, so the button text stays 0 and the help button
        // and help callback are left to the composable's defaults.
        DmsSyncToolbar(
            state = syncToolbar(
                statusDetailsResourceId = R.string.text_offline,
                iconResourceId = R.drawable.ic_description,
            ),
            onPrimaryClick = {},
        )
    }
}

@Preview(name = "DmsSyncToolbar — Need Sync", showBackground = true)
@Composable
private fun SyncToolbarNeedSyncPreview() {
    NeboTheme {
        // The notebook count of 2 accompanies the sync button, matching a state where items are
        // waiting to upload.
        DmsSyncToolbar(
            state = syncToolbar(
                statusDetailsResourceId = R.string.text_need_synchronization,
                iconResourceId = R.drawable.ic_description,
                buttonTextResourceId = R.string.button_sync_now,
                numberOfNotebookToSync = 2,
            ),
            isHelpButtonVisible = true,
            onPrimaryClick = {},
            onHelpClick = {},
        )
    }
}

@Preview(name = "DmsSyncToolbar — Syncing", showBackground = true)
@Composable
private fun SyncToolbarSyncingPreview() {
    NeboTheme {
        // isProgressVisible is true while progress stays null, and no primary click handler is
        // passed.
        DmsSyncToolbar(
            state = syncToolbar(
                statusResourceId = R.string.message_synchronization_running,
                iconResourceId = R.drawable.ic_cloud_synch,
                isProgressVisible = true,
            ),
            isHelpButtonVisible = true,
            onHelpClick = {},
        )
    }
}

@Preview(name = "DmsSyncToolbar — Up To Date", showBackground = true)
@Composable
private fun SyncToolbarUpToDatePreview() {
    NeboTheme {
        // No primary click handler is passed, even though a button text is set.
        DmsSyncToolbar(
            state = syncToolbar(
                statusResourceId = R.string.text_up_to_date,
                iconResourceId = R.drawable.ic_cloud_done,
                buttonTextResourceId = R.string.button_synced,
            ),
            isHelpButtonVisible = true,
            onHelpClick = {},
        )
    }
}

@Preview(name = "DmsSyncToolbar — Sync Failed", showBackground = true)
@Composable
private fun SyncToolbarSyncFailedPreview() {
    NeboTheme {
        // This preview combines a failure title with a retry button, and both the primary and help
        // callbacks are supplied.
        DmsSyncToolbar(
            state = syncToolbar(
                statusResourceId = R.string.title_synchronization_failed,
                iconResourceId = R.drawable.ic_cloud_error_filled,
                buttonTextResourceId = R.string.button_retry_sync,
            ),
            isHelpButtonVisible = true,
            onPrimaryClick = {},
            onHelpClick = {},
        )
    }
}

@Preview(name = "DmsSyncToolbar — Unsigned", showBackground = true)
@Composable
private fun SyncToolbarUnsignedPreview() {
    NeboTheme {
        // Only one notebook is pending, and the button prompts sign-in instead of a sync.
        DmsSyncToolbar(
            state = syncToolbar(
                statusDetailsResourceId = R.string.text_synchronization_not_enable,
                iconResourceId = R.drawable.ic_description,
                buttonTextResourceId = R.string.button_sign_in_enabled,
                numberOfNotebookToSync = 1,
            ),
            isHelpButtonVisible = true,
            onPrimaryClick = {},
            onHelpClick = {},
        )
    }
}

// ── DmsListEmpty Previews ─────────────────────────────────────────────────────

@Preview(name = "DmsListEmpty — No Folders", showBackground = true)
@Composable
private fun EmptyNoFoldersPreview() {
    // With no query given, the composable renders its no-folders variant.
    NeboTheme { DmsListEmpty() }
}

@Preview(name = "DmsListEmpty — No Search Results", showBackground = true)
@Composable
private fun EmptyNoSearchResultsPreview() {
    NeboTheme {
        // A non-empty query switches the empty state to its no-search-results wording.
        DmsListEmpty(searchQuery = "quadratic")
    }
}

// ── DmsList Integration Preview ───────────────────────────────────────────────

@Preview(name = "DmsList — Typical Content", showBackground = true)
@Composable
private fun DmsListTypicalPreview() {
    // The list is typed as DmsListItem so headers and folders can share it. Item order is the
    // display order, so the three folders sit under Personal. Shared is flagged empty and has no
    // folders after it.
    val items = listOf<DmsListItem>(
        collectionHeader("Personal", isExpanded = true),
        folderItem("My Notes"),
        folderItem("Maths 101"),
        folderItem("Physics 101"),
        collectionHeader("Shared", isExpanded = true, isEmpty = true),
    )
    NeboTheme {
        DmsList(items = items)
    }
}

@Preview(name = "DmsList — Selection Mode", showBackground = true)
@Composable
private fun DmsListSelectionModePreview() {
    // One folder is SELECTED and two are UNSELECTED, and DmsList also receives selectionMode true
    // so the checkboxes render.
    val items = listOf<DmsListItem>(
        collectionHeader("Personal"),
        folderItem("My Notes", selectionState = SelectionState.SELECTED),
        folderItem("Maths 101", selectionState = SelectionState.UNSELECTED),
        folderItem("Physics 101", selectionState = SelectionState.UNSELECTED),
    )
    NeboTheme {
        DmsList(items = items, selectionMode = true)
    }
}
