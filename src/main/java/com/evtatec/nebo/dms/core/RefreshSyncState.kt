package com.evtatec.nebo.dms.core

/**
 * The body is empty, so sync fields and toolbar state stay unchanged.
 */
internal suspend fun LibraryViewModel.refreshSyncState() {
}
