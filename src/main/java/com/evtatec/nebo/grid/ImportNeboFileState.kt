/*
 * Imports a Nebo file from a URI into a notebook and maps the outcome to a UI import state. The
 * importer first turns the URI into a local file, which the page repository then imports before
 * the pages are refreshed.
 */
package com.evtatec.nebo.grid

import android.net.Uri

import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.nebo.log.TechnicalLoggerExt
import com.evtatec.snt.core.NotebookKey

private class ImportNeboFileState(
    private val model: GridViewModel,
    private val requestedUri: Uri,
    private val notebookKey: NotebookKey
) {
    suspend operator fun invoke(): GridViewModel.ImportStateUI {
        TechnicalLoggerExt.logAction(model.logger, "GridViewModel", "importNeboFile") { requestedUri.toString() }
        val importStatus = model.neboFileImporter?.importNeboFile(requestedUri)
        val importedFile = importStatus?.file
        if (importStatus != null && importStatus.isSuccess && importedFile != null) {
            try {
                model.pageRepository.importNeboFile(importedFile, notebookKey)
                model.updatePages()
            } catch (e: Exception) {
                model.logger?.logError(e)
                return GridViewModel.ImportStateUI.Failure.Unknown
            } finally {
                // The intermediate file is deleted whether the repository import succeeds or
                // throws.
                importedFile.delete()
            }
        }
        // A KO_NO_URI status gives InvalidUri, a successful status gives Success, and a missing
        // importer or any other status gives Unknown.
        return if (importStatus?.status == ImportController.ImportStatus.KO_NO_URI) {
            GridViewModel.ImportStateUI.Failure.InvalidUri
        } else if (importStatus?.isSuccess == true)
            GridViewModel.ImportStateUI.Success
        else
            GridViewModel.ImportStateUI.Failure.Unknown
    }
}
