/*
 * Exports one note page to PDF and returns the files the export writes. make builds a block
 * renderer, a typesetter and a DPI-based view transform from the display metrics, then creates an
 * export controller for that single page. It turns on each combine, flatten and annotation option
 * the controller offers and can attach a watermark image taken from app assets. It then runs the
 * export, tied to the caller's coroutine cancellation.
 */
package com.evtatec.nebo.print

import android.app.Application
import android.util.DisplayMetrics
import com.evtatec.android.utils.copyAsset
import com.evtatec.atk.core.ViewTransform
import com.evtatec.atk.core.MimeType
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.editing.BlockRenderer
import com.evtatec.nebo.export.ExportProgress
import com.evtatec.snt.core.OptionState
import com.evtatec.snt.core.PageKey
import java.io.File
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class NotePdfMaker(
    private val application: Application,
    private val libraryRepository: LibraryRepository,
    private val pageKey: PageKey,
    private val displayMetrics: DisplayMetrics,
    private val showWatermark: Boolean
) : PdfMaker {
    override suspend fun make(outDir: File): List<File> {
        val blockRenderer = BlockRenderer(displayMetrics, application.cacheDir)
        val typesetListener = TypesetListener(displayMetrics)
        val viewTransform = ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi)
        val exportController = libraryRepository.createExportController(
            listOf(pageKey),
            blockRenderer,
            typesetListener,
            viewTransform,
            emptyList()
        )
        exportController.setExportMimeType(MimeType.PDF)
        // Each of these three options is switched on only when exportOptions does not report it as
        // NotAvailable, so a controller that lacks an option never receives that call.
        if (exportController.exportOptions().combineAsOneDocument != OptionState.NotAvailable) {
            exportController.combineAsOneDocument(true) // one file
        }
        if (exportController.exportOptions().flatten != OptionState.NotAvailable) {
            exportController.flatten(true) // flatten
        }
        if (exportController.exportOptions().includeAnnotations != OptionState.NotAvailable) {
            exportController.includeAnnotations(true) // draw annotations
        }
        if (showWatermark) {
            val watermarkAssetName = "images/PDF-Watermark.png"
            val watermarkFile = File(application.cacheDir, "watermark.png")
            // The asset is copied into the cache directory only on first use, and later exports
            // reuse that file even if the bundled image has since changed.
            if (!watermarkFile.exists()) {
                application.assets.copyAsset(watermarkAssetName, watermarkFile)
            }
            exportController.setWatermarkData(
                watermarkFile.absolutePath,
                application.getString(R.string.ms_notes_watermark_url)
            )
        }
        // The context is read here because coroutineContext is only reachable from suspend code,
        // and the progress lambda below is not a suspend function.
        val callerCoroutineContext = coroutineContext
        // The export keeps running as long as the calling coroutine is active
        return ExportProgress { _, _ -> callerCoroutineContext.isActive }.use { progress ->
            exportController.makeExport(outDir.absolutePath, progress)
        }.map { File(it) }
    }
}
