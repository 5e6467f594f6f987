package com.evtatec.nebo.note

import android.net.Uri

/**
 * Returns null when no PDF importer is set; otherwise the importer's result.
 */
private suspend fun importAsPdfResult(viewModel: NotesViewModel, uri: Uri) =
    viewModel.pdfImporter?.importPdf(uri)
