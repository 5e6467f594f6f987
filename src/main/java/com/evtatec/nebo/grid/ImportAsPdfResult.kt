/*
 * Hands the requested URI to the model's PDF importer, giving null when no importer is set.
 */
package com.evtatec.nebo.grid

import android.net.Uri

import com.evtatec.nebo.dms.util.ImportController

private class ImportAsPdfResult(
    private val model: GridViewModel,
    private val requestedUri: Uri
) {
    suspend operator fun invoke(): ImportController.ImportResult? = model.pdfImporter?.importPdf(requestedUri)
}
