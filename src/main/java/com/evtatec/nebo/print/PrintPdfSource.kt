package com.evtatec.nebo.print

import java.io.File

/**
 * This is the shared directory under the cache dir; before each build, its entries that no open
 * source is using are cleared.
 */
internal const val PRINT_DIR_NAME = "print"

/** Produces the single PDF file to print. */
internal interface PrintPdfSource {
    /** Kick off (pre-warm) the PDF build without awaiting it. Idempotent. */
    fun start()

    suspend fun pdf(): File

    /** Cancel any in-flight build and wipe local temp files. Idempotent. */
    fun close()
}
