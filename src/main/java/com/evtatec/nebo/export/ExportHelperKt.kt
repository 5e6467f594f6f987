/*
 * Maps export MimeType values to MIME strings and to chooser-title string resources, and parses
 * MIME strings back. contentType and toMimeType are inverses for the eight listed types: PDF gives
 * application/pdf, and that string gives PDF again. Any other string, the octet-stream fallback
 * included, makes toMimeType throw.
 */
@file:JvmName("ExportHelperKt")

package com.evtatec.nebo.export

import androidx.annotation.StringRes
import com.evtatec.atk.core.MimeType
import com.evtatec.atk.core.MimeType.DOCX
import com.evtatec.atk.core.MimeType.HTML
import com.evtatec.atk.core.MimeType.NEBO
import com.evtatec.atk.core.MimeType.PDF
import com.evtatec.atk.core.MimeType.PNG
import com.evtatec.atk.core.MimeType.PPTX
import com.evtatec.atk.core.MimeType.SVG
import com.evtatec.atk.core.MimeType.TEXT
import com.evtatec.nebo.common.R

private const val ALL_TEXT_MIME_TYPE = "text/*"

/**
 * Shared by contentType and toMimeType, so the NEBO mapping reads the same in both directions.
 */
private const val STREAM_MIME_TYPE = "application/binary"

val MimeType.contentType: String
    get() = when (this) {
        PNG -> "image/png"
        SVG -> "image/svg+xml"
        TEXT -> "text/plain"
        HTML -> "text/html"
        DOCX -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        PPTX -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        PDF -> "application/pdf"
        NEBO -> STREAM_MIME_TYPE
        else -> "application/octet-stream"
    }

/**
 * Unlike the title lookup in getExportIntent, HTML has no entry here, so it throws
 * IllegalStateException like any other unlisted type.
 */
@get:StringRes
val MimeType.stringRes: Int
    get() = when (this) {
        DOCX -> R.string.export_to_word
        PPTX -> com.evtatec.nebo.R.string.export_to_powerpoint
        TEXT -> R.string.share_as_text
        PDF -> R.string.export_to_pdf
        PNG -> R.string.export_to_png
        SVG -> R.string.export_to_svg
        NEBO -> R.string.export_to_nebo
        else -> throw IllegalStateException("Unsupported mimeType ${this.name}")
    }

fun String.toMimeType(): MimeType = when (this) {
    "image/png" -> PNG
    "image/svg+xml" -> SVG
    "text/plain" -> TEXT
    "text/html" -> HTML
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> DOCX
    "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> PPTX
    "application/pdf" -> PDF
    STREAM_MIME_TYPE -> NEBO
    else -> throw IllegalStateException("Unsupported mimeType $this")
}
