package com.evtatec.nebo.note

import android.net.Uri
import com.evtatec.snt.core.NotebookKey

private suspend fun importNeboFileDocument(
    viewModel: NotesViewModel,
    uri: Uri,
    notebookKey: NotebookKey
) {
    val result = viewModel.neboFileImporter?.importNeboFile(uri)
    val importedPdf = result?.file

    // Failed or missing results import nothing; the temporary file is deleted even when the import
    // throws.
    if (result?.isSuccess() == true && importedPdf != null) {
        try {
            viewModel.pageRepository.importNeboFile(importedPdf, notebookKey)
        } finally {
            importedPdf.delete()
        }
    }
}
