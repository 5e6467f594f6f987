package com.evtatec.nebo.editing

import android.content.ClipboardManager
import android.graphics.Rect
import android.os.SystemClock
import android.view.InputDevice
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.android.utils.startContextualMenu
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.snt.core.ToolType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The entry of the action menu shown now (the floating toolbar's popup window), tapped. */
internal fun tapActionMenuEntry(app: NeboApplication, title: String) {
    fun View.find(): View? = if (this is TextView && text.toString() == title) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find() } }
    var entry: View? = null
    idleUntil { entry = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.find(); entry != null }
    // The entry's button holds its title
    generateSequence(entry) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
}

/** A finger held on the view at (x, y) for a second. */
private fun View.longPress(x: Float, y: Float) {
    val origin = IntArray(2).also { getLocationInWindow(it) }
    val down = SystemClock.uptimeMillis()
    val press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, origin[0] + x, origin[1] + y, 0).apply { setSource(InputDevice.SOURCE_TOUCHSCREEN) }
    rootView.dispatchTouchEvent(press)
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, press.x, press.y, 0))
}

/**
 * Ink selected with the lasso on one page is copied from its action menu and pasted on
 * another page with a long press; a long press with nothing to paste writes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedEditingApp::class)
class ClipboardJobTest {

    @Test
    fun inkIsCopiedToAnotherPage() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val source = requireNotNull(repository.addDocument(folder, "Source", "en_US", 0xFFFFFFFF.toInt()))
        val target = requireNotNull(repository.addDocument(folder, "Target", "en_US", 0xFFFFFFFF.toInt()))
        val errors = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }

        val (sourceScreen, sourcePage) = openInEditingScreen(app, source, ContentTypes.TEXT_DOCUMENT)
        val sourceView = sourcePage.requireView().findViewById<View>(R.id.document_rendering_view)
        sourceView.penStroke(40f to 60f, 50f to 65f, 60f to 70f)
        idleUntil { sourcePage.pageViewModel.pageState.value?.hasContent == true }
        // Nothing to paste yet: a finger held elsewhere leaves no dot
        sourceView.longPress(100f, 200f)
        sourcePage.editingController!!.pageControllerNewRef!!.use { assertEquals(70f, it.contentExtent().yMax, 0.01f) }
        // The lasso drawn around the stroke selects it, and its action menu copies it
        sourceScreen.get().tapToolPill(sourcePage, ToolType.Lasso)
        sourceView.penStroke(30f to 50f, 70f to 50f, 70f to 80f, 30f to 80f, 30f to 50f)
        tapActionMenuEntry(app, app.getString(com.evtatec.nebo.editing.R.string.editing_action_menu_copy))
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        idleUntil { clipboard.primaryClip?.getItemAt(0)?.uri?.authority == "com.evtatec.nebo.clipboard" }
        sourceScreen.pause().stop().destroy()

        // A finger held on the other page offers to paste there
        val (_, targetPage) = openInEditingScreen(app, target, ContentTypes.TEXT_DOCUMENT)
        targetPage.requireView().findViewById<View>(R.id.document_rendering_view).longPress(100f, 200f)
        tapActionMenuEntry(app, app.getString(com.evtatec.nebo.editing.R.string.editing_action_menu_paste))
        idleUntil { targetPage.pageViewModel.pageState.value?.hasContent == true }
        targetPage.editingController!!.pageControllerNewRef!!.use { controller ->
            val pasted = controller.contentExtent()
            assertEquals(20f, pasted.xMax - pasted.xMin, 0.01f)
            assertEquals(10f, pasted.yMax - pasted.yMin, 0.01f)
        }
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun aDeclinedContextualMenuIsNotStartedAndAFollowingOneIs() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val document = requireNotNull(repository.addDocument(folder, "Source", "en_US", 0xFFFFFFFF.toInt()))
        val (_, page) = openInEditingScreen(app, document, ContentTypes.TEXT_DOCUMENT)
        val view = page.requireView().findViewById<View>(R.id.document_rendering_view)
        fun callback(create: Boolean) = object : ContextualMenu.Callback {
            override fun onCreateContextualMenu(contextualMenu: ContextualMenu, menu: Menu) = create
            override fun onPrepareContextualMenu(contextualMenu: ContextualMenu, menu: Menu) = true
            override fun onContextualMenuItemClicked(contextualMenu: ContextualMenu, item: MenuItem) = false
            override fun onDestroyContextualMenu(menu: ContextualMenu) {}
            override fun onGetContentRect(contextualMenu: ContextualMenu, view: View, outRect: Rect) {}
            override fun onContextualActionRequested(action: () -> Unit, userData: Any?) = false
        }

        // The callback declines the menu: the system starts no action mode, so there is no menu
        assertNull("declined menu started", view.startContextualMenu(callback(create = false)))
        // A menu accepted next starts, with its menu to fill
        val menu = view.startContextualMenu(callback(create = true))
        assertNotNull("accepted menu not started", menu?.getMenu())
        menu!!.finish()
    }
}
