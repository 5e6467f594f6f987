/*
 * Saves the page through the repository, then deletes the controller inside the page's access
 * serializer, whether or not the save ran.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import kotlinx.coroutines.withContext

internal suspend fun PageViewModel.savePage(
    temporary: Boolean,
    pageKey: PageKey,
    pageController: PageController
) {
    // A temporary save only happens while the page is still loaded
    val doSave = !temporary || withContext(mainDispatcher) {
        // The state is read on the main dispatcher, and only for temporary saves.
        _state.value is PageViewModel.State.Loaded
    }
    if (doSave) {
        repository.save(pageKey, pageController, temporary)
    }

    PageAccessSerializer.withPageAccess(pageKey.uuid()) {
        pageController.delete()
    }
}
