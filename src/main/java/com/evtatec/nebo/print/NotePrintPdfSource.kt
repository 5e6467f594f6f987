package com.evtatec.nebo.print

import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.logAction
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Builds the PDF on first [start], shares the build between start/pdf calls,
 * and wipes its work directory on close.
 *
 * @param cacheDir the directory under which the print work directories are created.
 */
internal class NotePrintPdfSource(
    private val cacheDir: File,
    private val logger: TechnicalLogger,
    private val pdfMaker: PdfMaker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PrintPdfSource {

    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val printRootDir = File(cacheDir, PRINT_DIR_NAME)
    /**
     * A random per-instance directory keeps this source's output apart from other builds under the
     * print root.
     */
    private val workDir = File(printRootDir, UUID.randomUUID().toString())
    private var deferred: Deferred<File>? = null

    override fun start() {
        // Only the first call launches a build; later start/pdf calls share the same Deferred
        // until close clears it.
        if (deferred == null) {
            deferred = scope.async { makePdf() }
        }
    }

    override suspend fun pdf(): File {
        start()
        // await rethrows a failed build to every caller, while the SupervisorJob keeps the failure
        // inside this Deferred.
        return requireNotNull(deferred).await()
    }

    private suspend fun makePdf(): File = withContext(dispatcher) {
        // This wipes every entry under the print root that no open instance is still using.
        activeDirs.add(workDir)
        purgeStaleDirs()
        workDir.mkdirs()
        val files = pdfMaker.make(workDir)
        val pdf = files.firstOrNull()
            ?: error("Print export produced no file")
        if (files.size > 1) {
            logger.logAction(TAG, "print") {
                "unexpected multiple files: ${files.size}"
            }
        }
        // A zero-length file counts as a failed export.
        if (pdf.length() <= 0L) error("Print export produced an empty file")
        pdf
    }

    private fun purgeStaleDirs() {
        printRootDir.listFiles()?.forEach { if (it !in activeDirs) it.deleteRecursively() }
    }

    override fun close() {
        scope.cancel()
        deferred = null
        activeDirs.remove(workDir)
        // Deletion goes through a separate scope because this one is already cancelled.
        PrintFileCleanup.deleteAsync(workDir)
    }

    companion object {
        private const val TAG = "NotePrintPdfSource"
        private val activeDirs: MutableSet<File> = ConcurrentHashMap.newKeySet()
    }
}
