/*
 * Imports a PDF file into a target notebook through the page repository and returns the new page
 * key, turning a null result into an IllegalStateException.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

import java.io.File

private class ImportAsPdfPageKey(
    private val model: GridViewModel,
    private val targetNotebookKey: NotebookKey,
    private val pdfFile: File,
    private val lang: String
) {
    suspend operator fun invoke(): PageKey = model.pageRepository.importAsPdf(targetNotebookKey, pdfFile, lang) ?: throw IllegalStateException("Error while importing PDF")
}
