/*
 * Runs one page through the engine bindings. It creates a document store in the app's files, adds
 * a collection, a notebook and a page, and opens the page to get a controller. It then attaches a
 * page view to the controller's renderer and writes a three-point pen stroke. The view records the
 * invalidations the renderer sends. drawnPaths draws the document into an offscreen bitmap and
 * counts the paths Robolectric's canvas shadow recorded, so the stroke count can be checked as 1
 * after writing, 0 after undo and 1 after redo.
 */
package com.evtatec.snt.core

import android.graphics.Bitmap
import android.graphics.Canvas
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.InvalidateType
import com.evtatec.atk.core.PointerInfo
import com.evtatec.atk.core.PointerType
import com.evtatec.atk.core.ui.CustomContext
import com.evtatec.atk.core.ui.IUpdatableRendering
import com.evtatec.atk.core.ui.PageView
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.snt.dms.DMS
import com.evtatec.snt.dms.DMSConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The editing job through the engine bindings, as the page loader and the editing controller call
 * them: open a page, write one stroke, see it drawn through the renderer's page view, undo it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageEditingEngineTest {

    @Test
    fun penStrokeIsDrawnThroughTheRendererAndUndone() {
        val app = RuntimeEnvironment.getApplication()
        // requireNotNull makes a store creation that returns null fail here.
        val dms = requireNotNull(DMS.create(DMSConfiguration(File(app.filesDir, "notes").path, app.filesDir.path, "test", app.cacheDir.path)))
        val notebook = dms.createFolder(dms.createCollection("Work"), "Meetings", 0)
        val pageKey = dms.createPage(notebook, "Monday")

        // As PageLoader.load opens a page by key.
        val metrics = app.resources.displayMetrics
        // Opening needs the screen densities, a recognition context and options. The result
        // carries both a sanitizer status and the page controller.
        val sanitized = dms.open2(
            pageKey,
            DisplayContext(metrics.xdpi, metrics.ydpi, false, false),
            RecoContext(TypesetListener(metrics), listOf<String>(), listOf()),
            SWIGOptionContext(),
        )
        // The controller is used only after the status is Ok.
        assertEquals(NeboSanitizer.SanitizerStatus.Ok, sanitized.sanitizerResult.status)
        val controller = sanitized.pageController

        // As PageControllerState binds the page view to the renderer.
        val pageView = PageView(metrics, null)
        val invalidations = mutableListOf<Int>()
        // The page view needs a rendering to call back; this one only records the invalidation
        // type, for whole-view and extent invalidations alike.
        pageView.setUpdatableRendering(object : IUpdatableRendering {
            override fun invalidate(invalidateType: Int) { invalidations += invalidateType }
            override fun invalidate(extent: Extent, invalidateType: Int) { invalidations += invalidateType }
        })
        val renderer = controller.renderer
        // The view is attached before any pen input, so redraw requests from the stroke reach it.
        renderer.setView(pageView, controller.viewTransform, controller.workingDirPath())

        // Three events with timestamps 1, 2 and 3 and points (10,10), (20,15) and (30,20) make one
        // pen stroke.
        controller.penDown(PointerInfo(10f, 10f, 1L, 1f, PointerType.PEN))
        controller.penMove(PointerInfo(20f, 15f, 2L, 1f, PointerType.PEN))
        controller.penUp(PointerInfo(30f, 20f, 3L, 1f, PointerType.PEN))
        assertTrue(invalidations.isNotEmpty())
        assertEquals(1, drawnPaths(renderer))

        controller.undo()
        assertEquals(0, drawnPaths(renderer))
        controller.redo()
        assertEquals(1, drawnPaths(renderer))
    }

    /**
     * Each call makes a fresh canvas, so the count covers one draw pass and does not add up across
     * calls.
     */
    private fun drawnPaths(renderer: com.evtatec.atk.core.Renderer): Int {
        val canvas = Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        val context = CustomContext().apply { this.canvas = canvas }
        // The 100 by 100 extent holds the stroke, which spans 10 to 30 on each axis.
        renderer.draw(Extent(0f, 0f, 100f, 100f), InvalidateType.DOCUMENT, context)
        return shadowOf(canvas).pathPaintHistoryCount
    }
}
