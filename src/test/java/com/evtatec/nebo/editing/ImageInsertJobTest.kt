package com.evtatec.nebo.editing

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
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

/** Job 19: in the editing screen, the insert-picture action puts the image the picker hands back on the page, at its size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedEditingApp::class)
class ImageInsertJobTest {

    @Test
    fun pickedImageIsInserted() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Photos", "en_US", 0xFFFFFFFF.toInt()))
        val picked = File(app.filesDir, "picked.png")
        ImageIO.write(BufferedImage(192, 96, BufferedImage.TYPE_INT_RGB), "png", picked)
        // The picker hands back a content URI of its provider
        Robolectric.setupContentProvider(PickerProvider::class.java, "picker")
        val uri = Uri.parse("content://picker/media/1")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { picked.inputStream() }
        val (controller, page) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        val activity = shadowOf(controller.get())

        activity.clickMenuItem(R.id.toolbar_add_block_picture)
        val pick = activity.nextStartedActivityForResult
        activity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))

        idleUntil { page.pageViewModel.pageState.value?.hasContent == true }
        requireNotNull(page.pageController).use { pageController ->
            val extent = pageController.contentExtent()
            // 192 by 96 pixels at 96 dpi
            assertEquals(50.8f, extent.xMax - extent.xMin, 0.01f)
            assertEquals(25.4f, extent.yMax - extent.yMin, 0.01f)
        }
        assertTrue(page.pageViewModel.pageState.value!!.canUndo)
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
