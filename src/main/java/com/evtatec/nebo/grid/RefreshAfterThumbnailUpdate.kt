/*
 * Updates the pages first so the recomputed folder UI state reflects them.
 */
package com.evtatec.nebo.grid

suspend fun GridViewModel.refreshAfterThumbnailUpdate() {
    updatePages()
    _folderUIState.value = computeFolderUIState()
}
