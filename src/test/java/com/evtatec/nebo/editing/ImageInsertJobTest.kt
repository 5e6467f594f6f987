package com.evtatec.nebo.editing

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.snt.core.ToolType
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
import org.robolectric.annotation.GraphicsMode

/**
 * In the editing screen, Add ▸ Picture puts the image the picker hands back on the page, at
 * its size, where it shows; selected with the lasso it offers Crop, whose result replaces it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedEditingApp::class)
class ImageInsertJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedImageIsInsertedAndCropped() {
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
        val errors = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val (controller, page) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        val activity = shadowOf(controller.get())

        val menu = controller.get().findViewById<Toolbar>(R.id.editing_activity_toolbar).menu
        idleUntil { menu.findItem(R.id.toolbar_add_block_picture)?.isVisible == true }
        activity.clickMenuItem(R.id.toolbar_add_block_picture)
        val pick = activity.nextStartedActivityForResult
        activity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))

        idleUntil { page.pageViewModel.pageState.value?.hasContent == true }
        fun picture() = requireNotNull(page.pageController).use { it.contentExtent().let { e -> listOf(e.xMin, e.yMin, e.xMax, e.yMax) } }
        val (left, top, right, bottom) = picture()
        // 192 by 96 pixels at 96 dpi
        assertEquals(50.8f, right - left, 0.01f)
        assertEquals(25.4f, bottom - top, 0.01f)
        assertTrue(page.pageViewModel.pageState.value!!.canUndo)
        // The black picture shows on the white page, once the screen has loaded its file
        val view = page.requireView().findViewById<View>(R.id.document_rendering_view)
        fun shown(x: Float, y: Float) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)) }.getPixel(x.toInt(), y.toInt())
        idleUntil { shown((left + right) / 2, (top + bottom) / 2) == Color.BLACK }
        assertEquals(Color.WHITE, shown(right + 5, bottom + 5))

        // A tap with the lasso selects the picture; its action menu crops it to the left half dragged over it, and the result takes its place
        controller.get().tapToolPill(page, ToolType.Lasso)
        view.penStroke((left + right) / 2 to (top + bottom) / 2, (left + right) / 2 to (top + bottom) / 2)
        tapActionMenuEntry(app, app.getString(com.evtatec.nebo.editing.R.string.editing_action_menu_crop))
        var crop: CropImageDialog? = null
        idleUntil { crop = page.childFragmentManager.findFragmentByTag(CropImageDialog.TAG) as? CropImageDialog; crop?.view?.isShown == true }
        val ok = crop!!.requireView().findViewById<View>(R.id.ok_button)
        idleUntil { crop!!.childFragmentManager.findFragmentByTag("UCropFragment")?.view?.isShown == true }
        val image = crop!!.childFragmentManager.findFragmentByTag("UCropFragment")!!.requireView() as ImageView
        val shownImage = RectF(image.drawable.bounds).also { image.imageMatrix.mapRect(it) }
        image.penStroke(shownImage.left to shownImage.top, shownImage.centerX() to shownImage.bottom)
        ok.performClick()
        idleUntil { page.childFragmentManager.findFragmentByTag(CropImageDialog.TAG) == null }
        // Its place is kept, half as wide; undone, the replacement gives the picture back, and the insertion then goes
        idleUntil { picture() != listOf(left, top, right, bottom) }
        val (croppedLeft, croppedTop, croppedRight, croppedBottom) = picture()
        assertEquals(listOf(left, top, bottom), listOf(croppedLeft, croppedTop, croppedBottom))
        assertEquals(25.4f, croppedRight - croppedLeft, 0.01f)
        idleUntil { shown(left + (right - left) * 3 / 4, (top + bottom) / 2) == Color.WHITE }
        assertEquals(Color.BLACK, shown(left + (right - left) / 4, (top + bottom) / 2))
        activity.clickMenuItem(R.id.editing_view_more_menu_undo)
        idleUntil { page.pageViewModel.pageState.value?.canRedo == true }
        assertTrue(page.pageViewModel.pageState.value!!.hasContent)
        activity.clickMenuItem(R.id.editing_view_more_menu_undo)
        idleUntil { page.pageViewModel.pageState.value?.hasContent == false }
        assertEquals(emptyList<Throwable>(), errors)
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
