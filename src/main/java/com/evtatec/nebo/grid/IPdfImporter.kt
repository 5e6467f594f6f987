package com.evtatec.nebo.grid

import android.net.Uri
import com.evtatec.nebo.dms.util.ImportController

/**
 * Imports a PDF from a Uri, returning the import result.
 */
interface IPdfImporter {
    fun importPdf(uriToImport: Uri): ImportController.ImportResult
}
