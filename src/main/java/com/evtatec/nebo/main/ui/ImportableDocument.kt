/*
 * Classifies an incoming URI for import, checking its resolved file name for a Nebo extension
 * first, then its MIME type, then a .pdf suffix.
 */
package com.evtatec.nebo.main.ui

import android.content.Context
import android.net.Uri

import com.evtatec.nebo.dms.core.hasNeboExtension
import com.evtatec.nebo.main.ImportRequestData

val IMPORTABLE_DOCUMENT_EXTENSIONS: Set<String> = setOf("pdf", "docx", "doc", "pptx", "ppt", "xlsx", "xls")

fun classifyImportableDocument(context: Context, uri: Uri): ImportableKind {
    val name: String = ImportRequestData.resolveFileName(uri, context, "", null)
    if (hasNeboExtension(name)) return ImportableKind.NEBO
    val mime = ImportRequestData.getMimeTypeForUri(context, uri)
    return when {
        // A null or unlisted MIME type falls through to the name check, so report.PDF still counts
        // as PDF.
        mime != null && mime in ImportRequestData.MIMETYPES_FOR_PDF_IMPORT -> ImportableKind.PDF
        name.endsWith(".pdf", ignoreCase = true) -> ImportableKind.PDF
        else -> ImportableKind.UNSUPPORTED
    }
}
