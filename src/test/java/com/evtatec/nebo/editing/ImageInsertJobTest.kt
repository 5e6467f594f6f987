package com.evtatec.nebo.editing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileNotFoundException
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 19: an image the picker hands back is inserted in the page, at its size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditingTestApp::class)
class ImageInsertJobTest {

    @Test
    fun pickedImageIsInserted() {
        val app = RuntimeEnvironment.getApplication() as EditingTestApp
        val (page, _) = app.openNewDocument("Photos")
        requireNotNull(page.getPageController()).use { page.registerPageStateListener(it) }
        val picked = File(app.filesDir, "picked.png")
        ImageIO.write(BufferedImage(192, 96, BufferedImage.TYPE_INT_RGB), "png", picked)
        // The picker hands back a content URI of its provider
        Robolectric.setupContentProvider(PickerProvider::class.java, "picker")
        val uri = Uri.parse("content://picker/media/1")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { picked.inputStream() }
        val states = mutableListOf<ImageImportState>()
        page.imageImportState.observeForever { states += it }

        // What the editing screen does with the picker's result
        page.addImage(uri)
        idleUntil { states.any { it is ImageImportState.Success || it is ImageImportState.Error } }
        (states.firstOrNull { it is ImageImportState.Error } as ImageImportState.Error?)?.let { throw AssertionError("Import failed", it.exception) }
        assertEquals("image/png", (states.first { it is ImageImportState.Success } as ImageImportState.Success).mimeType)

        idleUntil { page.pageState.value?.hasContent == true }
        requireNotNull(page.getPageController()).use { controller ->
            val extent = controller.contentExtent()
            // 192 by 96 pixels at 96 dpi
            assertEquals(50.8f, extent.xMax - extent.xMin, 0.01f)
            assertEquals(25.4f, extent.yMax - extent.yMin, 0.01f)
        }
        assertTrue(page.pageState.value!!.canUndo)
    }
}

/**
 * The picker's provider: it tells the type of what it hands back and serves it as a stream only,
 * as cloud pickers do (the file descriptor route can't run here: Robolectric has no dup).
 */
class PickerProvider : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw FileNotFoundException("Stream only: $uri")
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
