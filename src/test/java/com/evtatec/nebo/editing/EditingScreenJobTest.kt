package com.evtatec.nebo.editing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.evtatec.atk.core.ContentTypes
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.LIGHT_BACKGROUND_COLORS
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.penpanel.ColorListAdapter
import com.evtatec.nebo.penpanel.ToolListAdapter
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.ToolType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The application itself, behind the engine's certificate check, which the test's own call lets through. */
class CertifiedEditingApp : NeboApplication() {
    override fun onCreate() {
        com.evtatec.nebo.start.clearWorkManager(javaClass.classLoader)
        EngineStandIn.allowCertificateForTest()
        // As the manifest's androidx.startup provider does on a device before the application starts
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        super.onCreate()
    }
}

/**
 * Runs the main looper until the condition holds (work on other dispatchers included). The looper's
 * clock moves on with the real one, so delayed posts (progress polls) run too.
 */
internal fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Timed out" }
        Thread.sleep(10)
    }
}

/** A stylus stroke through the window, in the view's coordinates; with [lift] false the pen stays down, and with [down] false it goes on from there. */
internal fun View.penStroke(vararg points: Pair<Float, Float>, down: Boolean = true, lift: Boolean = true) {
    val origin = IntArray(2).also { getLocationInWindow(it) }
    val start = android.os.SystemClock.uptimeMillis()
    points.forEachIndexed { i, (x, y) ->
        val action = when {
            i == points.lastIndex && lift -> MotionEvent.ACTION_UP
            i == 0 && down -> MotionEvent.ACTION_DOWN
            else -> MotionEvent.ACTION_MOVE
        }
        val properties = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_STYLUS }
        val coords = MotionEvent.PointerCoords().apply { this.x = origin[0] + x; this.y = origin[1] + y; pressure = 1f; size = 1f }
        val event = MotionEvent.obtain(start, start + 10L * i, action, 1, arrayOf(properties), arrayOf(coords),
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_STYLUS, 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
    }
}

/** A tap on the pen toolbar's pill of a tool, once the pills show the page's current tool; the page then uses that tool. */
internal fun EditingActivity.tapToolPill(page: PageFragment, type: ToolType) {
    val tools = findViewById<View>(R.id.editing_activity_secondary_toolbar).findViewById<RecyclerView>(com.evtatec.nebo.penpanel.R.id.tools_list)
    val pills = tools.adapter as ToolListAdapter
    fun currentTool() = page.editingController!!.pageControllerNewRef!!.use { it.currentToolType() }
    fun pill(t: ToolType) = tools.findViewHolderForAdapterPosition(pills.currentList.indexOfFirst { it.toolConfiguration.type == t })?.itemView
    idleUntil { pill(currentTool())?.findViewById<View>(com.evtatec.nebo.penpanel.R.id.tool_pill_view)?.isSelected == true }
    pill(type)!!.performClick()
    idleUntil { currentTool() == type }
}

/** A page of the library opened in the editing screen as the main screen opens it, loaded and bound to its view. */
internal fun openInEditingScreen(app: NeboApplication, pageKey: PageKey, contentType: String) =
    openInEditingScreen(EditingActivity.getPageIntent(app, pageKey, contentType))

/** The editing screen started with [intent] (the one the main screen starts), its page loaded and bound to its view. */
internal fun openInEditingScreen(intent: android.content.Intent): Pair<ActivityController<EditingActivity>, PageFragment> {
    // The AI button pulses for ever: frames run only as the test moves the clock on
    ShadowChoreographer.setPaused(true)
    val controller = Robolectric.buildActivity(EditingActivity::class.java, intent).setup()
    val fragments = controller.get().supportFragmentManager
    idleUntil(10000) { fragments.fragments.any { it is PageFragment } }
    val page = fragments.fragments.filterIsInstance<PageFragment>().single()
    // Loaded, laid out, and its controller bound to the view (the page binds it in a post)
    idleUntil { page.editingController?.pageControllerNewRef?.use { true } == true && page.editingController!!.renderingView.height > 0 }
    return controller to page
}

/**
 * A document of the library opened in the editing screen, its folder and name in the
 * toolbar; a pen stroke written there is undone and redone from the menu, and kept when the screen
 * is left; the page background's colours are listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedEditingApp::class)
class EditingScreenJobTest {
    @Test
    fun penStrokeIsWrittenUndoneRedoneAndKept() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val collection = requireNotNull(repository.createCollection("Notes"))
        val folder = requireNotNull(repository.createFolder(collection, "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Ink", "en_US", 0xFFFFFFFF.toInt()))
        // The application's crash handler would keep errors of the screen's background work quiet
        val errors = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val (controller, page) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        assertFalse(repository.hasContent(folder))

        page.requireView().findViewById<View>(R.id.document_rendering_view).penStroke(40f to 60f, 80f to 64f, 120f to 70f)
        idleUntil { page.pageViewModel.pageState.value?.hasContent == true }
        shadowOf(controller.get()).clickMenuItem(R.id.editing_view_more_menu_undo)
        idleUntil { page.pageViewModel.pageState.value?.canRedo == true }
        assertFalse(page.pageViewModel.pageState.value!!.hasContent)
        shadowOf(controller.get()).clickMenuItem(R.id.editing_view_more_menu_redo)
        idleUntil { page.pageViewModel.pageState.value?.hasContent == true }

        // The toolbar shows the folder's name above the note's, its language beside it
        val activity = controller.get()
        val title = activity.findViewById<TextView>(R.id.page_title)
        idleUntil { title.text.toString() == "Ink" && !title.isLayoutRequested }
        assertTrue(activity.findViewById<View>(R.id.folder_title).bottom <= title.top)
        assertTrue(title.right <= activity.findViewById<View>(R.id.language_pill).left)
        // The zoom shows beside its lock, not under it
        val zoom = activity.findViewById<View>(R.id.zoom_feedback_value)
        assertTrue(zoom.width > 0 && zoom.right <= activity.findViewById<View>(R.id.zoom_feedback_lock_toggle).left)
        // The page background's colours show side by side, each pill with its size
        shadowOf(activity).clickMenuItem(R.id.editing_view_more_menu_configure_background)
        idleUntil { (ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.background_color_list)?.childCount ?: 0) > 1 }
        val colours = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.background_color_list)
        assertTrue(colours.getChildAt(0).width > 0 && colours.getChildAt(0).right <= colours.getChildAt(1).left)

        controller.pause().stop().destroy()
        idleUntil { repository.hasContent(folder) }
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** A background colour picked for the page stays the page's when the dark mode then switches. */
    @Test
    fun pickedBackgroundColourIsKeptWhenTheDarkModeSwitches() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Grey", "en_US", 0xFFFFFFFF.toInt()))
        val (controller, page) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        val picked = LIGHT_BACKGROUND_COLORS[2]

        page.pageViewModel.setBackgroundColor(picked)
        page.pageViewModel.darkMode = true
        assertEquals("stored page colour", picked, repository.getPage(pageKey)!!.backgroundColor)
        // The page shows the picked colour's dark counterpart
        idleUntil { page.pageViewModel.pageProperties.value?.pageBackgroundColor == resolveBackgroundColor(picked, true) }
        assertEquals("stored page colour", picked, repository.getPage(pageKey)!!.backgroundColor)
        controller.pause().stop().destroy()
    }

    /** From the third session on, the AI quiz's tip follows the tips dismissed before it, and is dismissed in turn. */
    @Test
    fun aiQuizTipShowsAfterTheEarlierTips() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        repeat(3) { app.provideDiscoverySessionManager().incrementSessionCount() }
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Tips", "en_US", 0xFFFFFFFF.toInt()))
        val (controller, _) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        val editor = ViewModelProvider(controller.get())[NoteEditorViewModel::class.java]
        val titles = mutableListOf<Int>()
        idleUntil { editor.discoveryTooltip.value != null }
        while (editor.discoveryTooltip.value != null) {
            val title = editor.discoveryTooltip.value!!.title
            titles += title
            editor.dismissCurrentTooltip()
            idleUntil { editor.discoveryTooltip.value?.title != title }
        }
        assertEquals(R.string.discovery_editing_ai_quiz_title, titles.last())
        controller.pause().stop().destroy()
    }

    /**
     * Two strokes in two colours and a line typed on the keyboard and ended with Enter show
     * on the screen; Ctrl+= and a pinch zoom the page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inkAndTypedTextShowAndThePageZooms() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Ink", "en_US", 0xFFFFFFFF.toInt()))
        val errors = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val (controller, page) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        val activity = controller.get()
        val view = page.requireView().findViewById<View>(R.id.document_rendering_view)
        val colours = activity.findViewById<View>(R.id.editing_activity_secondary_toolbar)
            .findViewById<RecyclerView>(com.evtatec.nebo.penpanel.R.id.colors_list)
        idleUntil { colours.childCount > 2 }

        view.penStroke(20f to 30f, 60f to 30f, 100f to 30f)
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val colour = (colours.adapter as ColorListAdapter).currentList[2].color
        val engineToolbar = ViewModelProvider(activity)[ToolbarViewModel::class.java].toolbarConfiguration
        idleUntil { engineToolbar.value?.selectedColor == colour }
        view.penStroke(20f to 50f, 60f to 50f, 100f to 50f)
        activity.tapToolPill(page, ToolType.Keyboard)
        view.onCreateInputConnection(EditorInfo())!!.commitText("Hello", 1)
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        idleUntil { page.pageController!!.use { it.exportRawText(null) } == "Hello\n" }

        // The page as the screen draws it
        val shown = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        assertEquals(Color.BLACK, shown.getPixel(60, 30))
        assertEquals(colour, shown.getPixel(60, 50))
        // The typed line starts a line below the ink, at the left margin
        assertTrue((10..20).any { x -> (50..56).any { y -> Color.alpha(shown.getPixel(x, y)) > 200 && Color.red(shown.getPixel(x, y)) < 100 } })

        fun zoom() = page.editingController!!.currentZoom()
        activity.dispatchKeyShortcutEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_EQUALS, 0, KeyEvent.META_CTRL_ON))
        idleUntil { Math.abs(zoom() - 1.2f) < 0.001f }
        view.pinch(200f, 300f)
        idleUntil { zoom() > 1.2f }
        controller.pause().stop().destroy()
        assertEquals(emptyList<Throwable>(), errors)
    }
}

/** Two fingers on the view that move apart from [from] to [to] pixels, around its centre. */
private fun View.pinch(from: Float, to: Float) {
    val origin = IntArray(2).also { getLocationInWindow(it) }
    val start = android.os.SystemClock.uptimeMillis()
    fun event(i: Int, action: Int, fingers: Int, span: Float): MotionEvent {
        val properties = Array(fingers) { id -> MotionEvent.PointerProperties().apply { this.id = id; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(fingers) { id ->
            MotionEvent.PointerCoords().apply {
                x = origin[0] + width / 2f + (if (id == 0) -span else span) / 2
                y = origin[1] + height / 2f
                pressure = 1f
                size = 1f
            }
        }
        return MotionEvent.obtain(start, start + 20L * i, action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
    }
    val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
    val events = listOf(event(0, MotionEvent.ACTION_DOWN, 1, from), event(1, MotionEvent.ACTION_POINTER_DOWN or second, 2, from)) +
        (1..4).map { event(1 + it, MotionEvent.ACTION_MOVE, 2, from + (to - from) * it / 4) } +
        listOf(event(6, MotionEvent.ACTION_POINTER_UP or second, 2, to), event(7, MotionEvent.ACTION_UP, 1, to))
    events.forEach { rootView.dispatchTouchEvent(it); it.recycle() }
}
