package com.evtatec.nebo.note

import com.evtatec.nebo.main.PdfImportResult
import com.evtatec.snt.core.NotebookKey
import java.io.File

/**
 * Imports the file as a PDF page; a null page key from the repository becomes an
 * IllegalStateException.
 */
private suspend fun importAsPdfPageKey(
    viewModel: NotesViewModel,
    notebookKey: NotebookKey,
    file: File,
    languageId: String,
    pdfImportResult: PdfImportResult
) = viewModel.pageRepository.importAsPdf(
    notebookKey = notebookKey,
    file = file,
    languageId = languageId,
    suggestedName = pdfImportResult.suggestedName,
) ?: error("Error while importing PDF")
