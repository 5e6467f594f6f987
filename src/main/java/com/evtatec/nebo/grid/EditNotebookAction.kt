/*
 * Runs a suspending notebook edit on the model's work dispatcher, optionally showing the folder as
 * updating first. Whatever the outcome, it then sets the folder back to loaded, reloads the pages
 * and publishes a fresh folder UI state.
 */
package com.evtatec.nebo.grid

import com.evtatec.nebo.account.PageCountLimitReachedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

private class EditNotebookAction(
    private val model: GridViewModel,
    private val showAsUpdating: Boolean,
    private val analyticsOriginEvent: String,
    private val editLogic: suspend () -> Unit
) {

    suspend operator fun invoke() {
        if (showAsUpdating) {
            model.folderState = FolderState.Updating
            model._folderUIState.value = model.computeFolderUIState()
        }
        try {
            withContext(model.workDispatcher) {
                editLogic()
            }
        } catch (e: PageCountLimitReachedException) {
            // A page-limit error stores this action's analytics origin in maxPagesReached, not the
            // exception itself.
            model.maxPagesReached.value = analyticsOriginEvent
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the general Exception catch below cannot swallow it; the
            // finally block still runs.
            throw e
        } catch (e: Exception) {
            // Other edit failures are ignored; the folder is still refreshed below
        } finally {
            model.folderState = FolderState.Loaded
            model.updatePages()
            model._folderUIState.value = model.computeFolderUIState()
        }
    }

}
