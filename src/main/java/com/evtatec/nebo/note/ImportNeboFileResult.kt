package com.evtatec.nebo.note

import android.net.Uri
import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.nebo.log.TechnicalLoggerExt
import com.evtatec.snt.core.NotebookKey

/**
 * Maps the import to a UI state: a missing importer or failed result gives Unknown, a missing uri
 * gives InvalidUri.
 */
private suspend fun importNeboFileResult(
    viewModel: NotesViewModel,
    uri: Uri,
    notebookKey: NotebookKey
): NotesViewModel.ImportStateUI {
    TechnicalLoggerExt.logAction(viewModel.logger, "GridViewModel", "importNeboFile") {
        uri.toString()
    }

    val result = viewModel.neboFileImporter?.importNeboFile(uri)
    val importedPdf = result?.file

    if (result?.isSuccess() == true && importedPdf != null) {
        try {
            viewModel.pageRepository.importNeboFile(importedPdf, notebookKey)
            viewModel.updatePages()
        } catch (e: Exception) {
            viewModel.logger?.logError(e)
            return NotesViewModel.ImportStateUI.Failure.Unknown
        } finally {
            importedPdf.delete()
        }
    }

    return when {
        // Checked before success so a missing uri gets its own failure state.
        result?.status == ImportController.ImportStatus.KO_NO_URI ->
            NotesViewModel.ImportStateUI.Failure.InvalidUri

        result?.isSuccess() == true -> NotesViewModel.ImportStateUI.Success
        else -> NotesViewModel.ImportStateUI.Failure.Unknown
    }
}
