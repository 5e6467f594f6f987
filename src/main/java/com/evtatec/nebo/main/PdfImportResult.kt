/*
 * Outcome of one document import: the trimmed display name, the copied file if any, and a success
 * flag.
 */
package com.evtatec.nebo.main

import java.io.File

data class PdfImportResult(
    val suggestedName: String,
    val file: File?,
    val isSuccess: Boolean
)
