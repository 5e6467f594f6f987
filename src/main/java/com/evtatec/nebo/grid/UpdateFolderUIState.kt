/*
 * Recomputes the folder UI state and sets it as the current value.
 */
package com.evtatec.nebo.grid

fun GridViewModel.updateFolderUIState() {
    _folderUIState.value = computeFolderUIState()
}
