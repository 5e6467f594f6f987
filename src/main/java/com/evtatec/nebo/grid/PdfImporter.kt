/*
 * Copies a PDF from a content Uri into a working directory and returns ImportController's result
 * for it.
 */
package com.evtatec.nebo.grid

import android.app.Application
import android.net.Uri

import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.nebo.log.TechnicalLoggerProvider

import java.io.File

class PdfImporter(
    private val application: Application,
    private val workDir: File
) : IPdfImporter {
    override fun importPdf(uriToImport: Uri): ImportController.ImportResult {
        val filename: String = ImportRequestData.resolveFileName(
            uriToImport,
            application,
            "file.pdf",
            ImportRequestData.PDF_MIMETYPE
        )
        // mkdirs also creates missing parents and does nothing if the directory exists.
        workDir.mkdirs()
        // The logger is null when the application is not a TechnicalLoggerProvider.
        val technicalLogger = (application as? TechnicalLoggerProvider)?.provideTechnicalLogger()
        return ImportController.copyFile(
            application,
            workDir,
            uriToImport,
            filename,
            technicalLogger
        )
    }
}
