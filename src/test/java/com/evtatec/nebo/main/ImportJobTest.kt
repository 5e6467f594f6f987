package com.evtatec.nebo.main

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.evtatec.atk.core.MimeType
import com.evtatec.atk.core.ViewTransform
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.editing.BlockRenderer
import com.evtatec.nebo.export.ExportProgress
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.main.ui.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A note file shared to the app (the intent LaunchActivity hands to the main screen) is
 * imported into the folder picked for it; a shared PDF meets the freemium check first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class ImportJobTest {

    @Test
    fun sharedNoteFileImportedIntoThePickedFolder() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val collection = requireNotNull(repository.createCollection("Work"))
        val source = requireNotNull(repository.createFolder(collection, "Source", 0))
        val inbox = requireNotNull(repository.createFolder(collection, "Inbox", 1))
        val note = requireNotNull(repository.addDocument(source, "Agenda", "en_US", 0))
        // The note file, as the export in the engine's own format writes it.
        val metrics = app.resources.displayMetrics
        val export = repository.createExportController(listOf(note), BlockRenderer(metrics, app.cacheDir), TypesetListener(metrics), ViewTransform(metrics.xdpi, metrics.ydpi), emptyList())
        export.setExportMimeType(MimeType.NEBO)
        val noteFile = File(ExportProgress { _, _ -> true }.use { export.makeExport(File(app.cacheDir, "shared").absolutePath, it) }.single())
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val shared = Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(app, "com.evtatec.nebo.file", noteFile))
            .setClass(app, MainActivity::class.java)

        val main = Robolectric.buildActivity(MainActivity::class.java, shared).setup()
        assertTrue(awaitFrames { ShadowDialog.getLatestDialog()?.window?.decorView?.shownTexts()?.contains("Inbox") == true })
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        picker.clickNode("Inbox")
        runFrames(300)
        picker.clickNode("folder_picker_confirm")

        assertTrue(awaitFrames { repository.getPages(inbox).map { it.title } == listOf("Agenda") })
        // The main screen shows the folder the note went to, with the note.
        assertTrue(main.get().shownTexts().toString(), main.get().showsAfterFrames("Inbox", "Agenda"))

        // A shared PDF is a premium import: an unpaid user is shown the freemium limit instead.
        val pdf = File(app.cacheDir, "shared/Report.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        main.newIntent(Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(app, "com.evtatec.nebo.file", pdf)))
        val freemium = ViewModelProvider(main.get(), FreemiumLimitationViewModel.Factory)[FreemiumLimitationViewModel::class.java]
        assertTrue(awaitFrames { freemium.freemiumLimitationDialogState.value!!.isVisible })
        assertEquals(listOf("Agenda"), repository.getPages(inbox).map { it.title })
    }
}
