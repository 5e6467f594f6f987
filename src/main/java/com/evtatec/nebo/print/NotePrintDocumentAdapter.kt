/*
 * Connects a PrintPdfSource to Android's print framework. onStart starts the source. Each layout
 * or write request launches a coroutine on the main thread that gets the PDF file from the source,
 * reads its page count or copies its bytes on the IO dispatcher, and then reports to the
 * framework's callback. A cancellation signal cancels that coroutine, which is reported as
 * cancelled, while any other exception is reported as a localized failure. onFinish cancels the
 * scope and then closes the source.
 */
package com.evtatec.nebo.print

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.evtatec.nebo.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val WRITE_BUFFER_SIZE = 8192

internal class NotePrintDocumentAdapter(
    private val context: Context,
    private val documentName: String,
    private val source: PrintPdfSource,
) : PrintDocumentAdapter() {

    // Only the first layout reports the document as changed.
    private var laidOutOnce = false

    /**
     * Every coroutine runs on the main dispatcher, so laidOutOnce needs no locking. The
     * SupervisorJob keeps one child's failure from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onStart() = source.start()

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle?,
    ) {
        val job = scope.launch {
            try {
                val pdf = source.pdf()
                // A file that PdfRenderer cannot open gives -1 here, and the layout still finishes
                // with an unknown page count.
                val pageCount = withContext(Dispatchers.IO) { pdf.pdfPageCount() }
                val info = PrintDocumentInfo.Builder(documentName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(pageCount)
                    .build()
                val changed = !laidOutOnce
                laidOutOnce = true
                callback.onLayoutFinished(info, changed)
            } catch (cancelled: CancellationException) {
                callback.onLayoutCancelled()
                // The coroutines CancellationException is this same java type, so job cancellation
                // lands here. Rethrowing it keeps the coroutine cancelled.
                throw cancelled
            } catch (expected: Exception) {
                callback.onLayoutFailed(context.getString(R.string.print_preparation_failed))
            }
        }
        // If the signal is already cancelled, the framework runs this listener at once.
        cancellationSignal.setOnCancelListener { job.cancel() }
    }

    override fun onWrite(
        pages: Array<PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback,
    ) {
        val job = scope.launch {
            try {
                val pdf = source.pdf()
                withContext(Dispatchers.IO) { pdf.writeTo(destination, cancellationSignal) }
                // The whole file is always copied, so ALL_PAGES is reported whatever pages were
                // requested.
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (cancelled: CancellationException) {
                callback.onWriteCancelled()
                throw cancelled
            } catch (expected: Exception) {
                callback.onWriteFailed(context.getString(R.string.print_preparation_failed))
            }
        }
        cancellationSignal.setOnCancelListener { job.cancel() }
    }

    override fun onFinish() {
        // Pending jobs are cancelled before the source is closed, so they stop using it first.
        scope.cancel()
        source.close()
    }

    /** Streams [this] PDF file into the print spooler's [destination], honouring [cancellationSignal]. */
    private fun File.writeTo(destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal) {
        FileInputStream(this).use { input ->
            FileOutputStream(destination.fileDescriptor).use { output ->
                val buffer = ByteArray(WRITE_BUFFER_SIZE)
                while (true) {
                    // The signal is checked before each 8192-byte chunk, so a cancel takes effect
                    // within one chunk. The exception reaches onWrite's cancellation branch.
                    if (cancellationSignal.isCanceled) {
                        throw CancellationException("Print write cancelled")
                    }
                    val read = input.read(buffer)
                    // read returns -1 only at end of file.
                    if (read < 0) break
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
    }

    /** Page count of [this] PDF file, or -1 ("UNKNOWN") when it cannot be read. */
    private fun File.pdfPageCount(): Int =
        runCatching {
            // Both the descriptor and the renderer are closed by use. runCatching turns any
            // failure into null.
            ParcelFileDescriptor.open(this, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { renderer -> renderer.pageCount }
            }
        }.getOrNull() ?: PrintDocumentInfo.PAGE_COUNT_UNKNOWN
}
