package com.evtatec.nebo.main

import android.net.Uri

/**
 * Interface of a PDF importer.
 */
interface IPdfImporter {

    /**
     * Import the PDF found at the given URI.
     *
     * @param uriToImport the [Uri] of the PDF document to import.
     * @return the [PdfImportResult] of the import.
     */
    fun importPdf(uriToImport: Uri): PdfImportResult

}
