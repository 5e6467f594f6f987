/*
 * Imports a notebook by copying the Uri's content into the working directory through
 * ImportController, and cleans up by deleting the copied file.
 */
package com.evtatec.nebo.dms.core

import android.app.Application
import android.net.Uri
import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.snt.core.CollectionKey
import java.io.File

class NotebookImporter(
    val application: Application,
    private val workingDir: File
) : INotebookImporter {

    override fun importNotebook(importUri: Uri, collectionKey: CollectionKey, filename: String): ImportController.ImportResult {
        // The collectionKey and filename are not used here, and a logger is passed only when the
        // application is a TechnicalLoggerProvider.
        return ImportController.copyFile(application, workingDir, importUri, "import.nebo", (application as? TechnicalLoggerProvider)?.provideTechnicalLogger())
    }

    override fun clean(importResult: ImportController.ImportResult) {
        // Does nothing when the result carries no file.
        importResult.file?.delete()
    }
}
