/*
 * Saves, through the library repository, whether the child-pages panel is open for the given note.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.PageKey

internal suspend fun ChildPagesViewModel.savePanelOpenState(noteKey: PageKey, visible: Boolean) = kotlinx.coroutines.coroutineScope {
    libraryRepository.saveChildPagesPanelOpen(noteKey, visible)
}
