/*
 * Classifies a URI for import. A resolved file name with the app's own extension is checked first.
 * Otherwise the result is PDF when the MIME type is in the PDF import list or the name ends in
 * ".pdf" in any letter case. Anything else is unsupported, including a missing MIME type with a
 * non-PDF name.
 */
package com.evtatec.nebo.grid

import android.content.Context
import android.net.Uri
import com.evtatec.nebo.dms.core.hasNeboExtension
import com.evtatec.nebo.main.ImportRequestData

fun classifyImportableDocument(context: Context, uri: Uri): ImportableKind {
    val fileName: String = ImportRequestData.resolveFileName(uri, context, "", null)
    if (hasNeboExtension(fileName)) return ImportableKind.NEBO

    val mimeType = ImportRequestData.getMimeTypeForUri(context, uri)
    val pdfByMime = mimeType != null && mimeType in ImportRequestData.MIMETYPES_FOR_PDF_IMPORT
    val pdfByExtension = fileName.endsWith(".pdf", ignoreCase = true)
    return if (pdfByMime || pdfByExtension) ImportableKind.PDF else ImportableKind.UNSUPPORTED
}
