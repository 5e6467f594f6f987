package com.evtatec.nebo.print

import java.io.File

/**
 * Writes the PDF into [outDir] and returns the produced file(s).
 */
internal fun interface PdfMaker {
    /**
     * Only the first returned file is used, and an empty list fails the build.
     */
    suspend fun make(outDir: File): List<File>
}
