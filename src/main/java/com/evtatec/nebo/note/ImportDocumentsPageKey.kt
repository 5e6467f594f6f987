package com.evtatec.nebo.note

import com.evtatec.nebo.main.PdfImportResult
import com.evtatec.snt.core.NotebookKey
import java.io.File

/**
 * Uses the provider's current language, and a null page key is returned rather than thrown.
 */
private suspend fun importDocumentsPageKey(
    viewModel: NotesViewModel,
    notebookKey: NotebookKey,
    file: File,
    pdfImportResult: PdfImportResult
) = viewModel.pageRepository.importAsPdf(
    notebookKey = notebookKey,
    file = file,
    languageId = viewModel.languageProvider(),
    suggestedName = pdfImportResult.suggestedName,
)
