package com.evtatec.nebo.dms.core

/**
 * Calling this leaves all view model state unchanged.
 */
private fun LibraryViewModel.syncToolbarActionSecond() {
}
