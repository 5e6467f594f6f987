/*
 * Immutable snapshot of one file copy with copied and total counts.
 */
package com.evtatec.nebo.inspector

import java.io.File

data class FileCopyProgress(
        val inputFile: File,
        val outputFile: File?,
        val copiedCount: Int,
        val totalCount: Int
)
