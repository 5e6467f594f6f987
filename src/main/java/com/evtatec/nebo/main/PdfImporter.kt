/*
 * Copies a user-picked document from a content Uri into a working directory under a random UUID
 * name, then reports the result. The display name is resolved first. Its extension is kept only if
 * it is importable, and the remaining base name becomes the suggested title. Copying and the
 * success check are delegated to ImportController.
 */
package com.evtatec.nebo.main

import android.app.Application
import android.net.Uri

import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.main.ui.IMPORTABLE_DOCUMENT_EXTENSIONS

import java.io.File
import java.util.Locale
import java.util.UUID

class PdfImporter(
    private val application: Application,
    private val workDir: File
) : IPdfImporter {

    override fun importPdf(uriToImport: Uri): PdfImportResult {
        val fileName = ImportRequestData.resolveFileName(
            uriToImport,
            application,
            "",
            null
        )
        // Lowercase text after the last dot, or null when there is no dot or the extension is not
        // in the importable set.
        val extension = fileName.substringAfterLast('.', "")
            .lowercase(Locale.ROOT)
            .takeIf { it in IMPORTABLE_DOCUMENT_EXTENSIONS }
        // Only a recognised extension is cut off; otherwise the whole name, dots included, is kept
        // and then trimmed.
        val suggestedName = (if (extension != null) {
            fileName.substringBeforeLast('.')
        } else fileName)
            .trim()
        val fileUuid = UUID.randomUUID()
        // A random UUID keeps imports from colliding in workDir, and an unrecognised type still
        // gets a .pdf suffix.
        val name = "${fileUuid}.${extension ?: "pdf"}"
        // A logger is passed only when the Application provides one; otherwise null.
        val importedDocument = ImportController.copyFile(
            application,
            workDir,
            uriToImport,
            name,
            (application as? TechnicalLoggerProvider)?.provideTechnicalLogger()
        )

        return PdfImportResult(
            suggestedName = suggestedName,
            file = importedDocument.file,
            isSuccess = importedDocument.isSuccess()
        )
    }
}
