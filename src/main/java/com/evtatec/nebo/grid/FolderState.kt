package com.evtatec.nebo.grid

/**
 * Represents the loading state of a folder's content.
 */
enum class FolderState {
    Loading,
    Loaded,
    Updating,
    /**
     * The value FolderUIState.folderState holds until another is assigned.
     */
    Unloaded
}
