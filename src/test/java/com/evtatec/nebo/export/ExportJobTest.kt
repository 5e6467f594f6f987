/*
 * Exercises export and printing of one note under Robolectric, starting from the main screen. The
 * first test exports through ExportDialog in the app's own format and reads the shared file back
 * through the content resolver. It then drives NotePrintDocumentAdapter through the print
 * framework's callbacks in their order, onStart, onLayout, onWrite, onFinish, and inspects the PDF
 * bytes. The second test shows the dialog for one box and waits for its description to name a
 * .pptx file. The third checks that ExportHelper's text share keeps multibyte characters whole.
 */
package com.evtatec.nebo.export

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import com.evtatec.atk.core.MimeType
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.print.NotePdfMaker
import com.evtatec.nebo.print.NotePrintDocumentAdapter
import com.evtatec.nebo.print.NotePrintPdfSource
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A note exported from the main screen to a file another app reads, and printed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class)
class ExportJobTest {

    @Test
    fun noteExportedInOwnFormatAndPrintedAsPdf() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Work")), "Meetings", 0))
        val note = requireNotNull(repository.addDocument(folder, "Agenda", "en_US", 0))
        // Registers FileProvider so the content URI in the share intent can be opened by the
        // resolver further down.
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFrames(300)

        activity.onExport(listOf(note))
        awaitFrames { activity.supportFragmentManager.findFragmentByTag(ExportDialog.TAG)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(ExportDialog.TAG) as ExportDialog
        val types = dialog.requireView().findViewById<Spinner>(R.id.export_type)
        @Suppress("UNCHECKED_CAST")
        types.setSelection((types.adapter as ArrayAdapter<String>).getPosition(activity.getString(MimeType.NEBO.stringRes)))
        runFrames(200)
        dialog.requireView().findViewById<android.view.View>(R.id.export_button).performClick()
        var chooser: Intent? = null
        // nextStartedActivity returns and consumes the next intent started through the app, so it
        // is polled until the export starts one.
        awaitFrames { chooser = shadowOf(app).nextStartedActivity; chooser != null }

        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = requireNotNull(chooser).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // single() also asserts that exactly one file was shared.
        val file = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        val text = app.contentResolver.openInputStream(file)!!.use { it.readBytes().decodeToString() }
        // The file's text is the failure message, so a mismatch shows what was written.
        assertTrue(text, text.contains("\"Agenda\""))

        // Printing, as the editing screen joins it: the note made a PDF and written to the spooler.
        val source = NotePrintPdfSource(app.cacheDir, app.provideTechnicalLogger(), NotePdfMaker(app, repository, note, ScreenUtils.getFixedDisplayMetrics(activity)!!, true))
        val adapter = NotePrintDocumentAdapter(app, "Agenda.pdf", source)
        var info: PrintDocumentInfo? = null
        var written: Array<PageRange>? = null
        // Callbacks follow the print framework's order: onStart, onLayout with the attributes,
        // onWrite for the pages, then onFinish.
        adapter.onStart()
        adapter.onLayout(null, PrintAttributes.Builder().build(), CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(documentInfo: PrintDocumentInfo, changed: Boolean) { info = documentInfo }
        }, Bundle())
        // Layout can report later, so wait until the callback has set info.
        awaitFrames { info != null }
        assertEquals("Agenda.pdf", requireNotNull(info).name)
        val printed = File(app.cacheDir, "printed.pdf")
        // The wait sits inside use, so the descriptor stays open until the adapter reports the
        // write finished.
        ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use { fd ->
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), fd, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<PageRange>) { written = pages }
            })
            awaitFrames { written != null }
        }
        adapter.onFinish()
        // ISO-8859-1 maps each byte to one char, so the binary PDF reads without decoding errors
        // and its text operators can be matched.
        val pdf = printed.readText(Charsets.ISO_8859_1)
        // Tj is the PDF operator that shows a string, so (Agenda) Tj means the title was drawn as
        // text.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("(Agenda) Tj"))
    }

    /** A box of a note asked for through the page-list factory starts its PowerPoint export rather than closing at once. */
    @Test
    fun boxFromPageListStartsPowerPointExport() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Work")), "Meetings", 0))
        val note = requireNotNull(repository.addDocument(folder, "Agenda", "en_US", 0))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFrames(300)

        ExportDialog.newInstance(listOf(note), boxId = "box1").show(activity.supportFragmentManager)
        // Re-reads the dialog on each call and yields the string "null" while the dialog or its
        // view is missing.
        val description = { (activity.supportFragmentManager.findFragmentByTag(ExportDialog.TAG) as? ExportDialog)?.view?.findViewById<TextView>(R.id.export_description)?.text.toString() }

        // A description containing something like box1-12.pptx matches; awaitFrames' result is
        // what is asserted, with the last description as the message.
        assertTrue(description(), awaitFrames { Regex("box1-\\d+\\.pptx").containsMatchIn(description()) })
    }

    /** "Share as text" sends the exported file's text unchanged, even with a character split across read chunks. */
    @Test
    fun textExportSharedUnchangedAcrossReadChunks() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        // The 1023 one-byte 'a's fill bytes 0–1022, so é's two bytes sit at 1023 and 1024 and a
        // 1024-byte read ends mid-character; € and 漢 add three bytes each.
        val exported = File(app.cacheDir, "Agenda.txt").apply { writeText("a".repeat(1023) + "é€漢", Charsets.UTF_8) }

        val chooser = ExportHelper.getExportIntent(app, MimeType.TEXT, listOf(exported.absolutePath))

        val send = requireNotNull(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))
        assertEquals(Intent.ACTION_SEND, send.action)
        val sent = requireNotNull(send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("é€漢", sent.drop(1023))
        assertEquals("a".repeat(1023), sent.take(1023))
    }
}
