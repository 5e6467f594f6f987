/*
 * Drives the editing screen under Robolectric on a new text note, built as a collection, folder
 * and document in the app's repository before it is opened. The first test switches tools through
 * the toolbar pills. It then picks the third colour and waits for the engine's reported toolbar to
 * carry it, and finally turns on active pen mode and finds a stylus in the detection dialog. The
 * second test opens the colour picker on the selected pill and checks its duplicate and delete
 * actions. Both poll with idleUntil after each action because the screen's updates arrive
 * asynchronously.
 */
package com.evtatec.nebo.editing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.common.CommonUtils
import androidx.appcompat.widget.Toolbar
import com.evtatec.nebo.penpanel.ColorListAdapter
import com.evtatec.nebo.penpanel.ColorPickerFragment
import com.evtatec.nebo.penpanel.ColorPillViewHolder
import com.evtatec.nebo.penpanel.InkTestView
import com.evtatec.nebo.penpanel.PenDetectionDialog
import com.evtatec.nebo.penpanel.R
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.snt.core.ToolType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * In the editing screen, the pen toolbar's pills change the tool and the pen's colour the
 * page uses; the active pen is detected in its dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedEditingApp::class)
class PensJobTest {

    /**
     * Native graphics mode makes area.draw render real pixels into the bitmap whose colour is
     * checked later.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun toolAndColourAreChanged() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Pens", "en_US", 0xFFFFFFFF.toInt()))
        val errors = mutableListOf<Throwable>()
        // Uncaught exceptions from any thread are collected instead of ending the run, so the last
        // assertion fails with every error raised while the screen worked.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val (controller, page) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        val toolbar = controller.get().findViewById<View>(com.evtatec.nebo.R.id.editing_activity_secondary_toolbar)
        val colours = toolbar.findViewById<RecyclerView>(R.id.colors_list)
        // Asks the page controller for its tool on each call; use closes the reference it is
        // handed, and the !! throw while the page has no controller yet.
        fun currentTool() = page.editingController!!.pageControllerNewRef!!.use { it.currentToolType() }
        // More than two children means position 2 has a bound view holder for the clicks that
        // follow.
        idleUntil { currentTool() == ToolType.Pen && colours.childCount > 2 }

        controller.get().tapToolPill(page, ToolType.Eraser)
        controller.get().tapToolPill(page, ToolType.Highlighter)
        // Ends on Pen, so the colour choice below applies to the pen and the later check that the
        // tool is still Pen is meaningful.
        controller.get().tapToolPill(page, ToolType.Pen)
        // As the engine reports its toolbar back to the screen
        val engineToolbar = ViewModelProvider(controller.get())[ToolbarViewModel::class.java].toolbarConfiguration
        // The third pill's colour must differ from the current selection, so the wait below proves
        // the click changed it.
        val colour = (colours.adapter as ColorListAdapter).currentList[2].color
        assertNotEquals(colour, engineToolbar.value?.selectedColor)
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { engineToolbar.value?.selectedColor == colour }
        assertEquals(ToolType.Pen, currentTool())

        // Turning the active pen on the first time asks for the pen in its detection dialog: a stylus stroke shows in its area and finds the pen
        shadowOf(controller.get()).clickMenuItem(com.evtatec.nebo.R.id.editing_view_more_menu_toggle_active_pen_mode)
        var dialog: PenDetectionDialog? = null
        // The dialog is added asynchronously after the menu click, so it is looked up by tag again
        // on each poll.
        idleUntil { dialog = page.parentFragmentManager.findFragmentByTag("PenDetectionDialog") as? PenDetectionDialog; dialog?.dialog?.isShowing == true }
        val area = dialog!!.requireView().findViewById<InkTestView>(R.id.pen_detection_area)
        // createBitmap throws for a zero width, so the area must be laid out first.
        idleUntil { area.width > 0 }
        // lift = false leaves the pen down, so the stroke is still drawn when the snapshot is
        // taken.
        area.penStroke(20f to 20f, 60f to 30f, 100f to 40f, lift = false)
        val shown = Bitmap.createBitmap(area.width, area.height, Bitmap.Config.ARGB_8888).also { area.draw(Canvas(it)) }
        // (60, 30) is the stroke's middle point, so it must be inked.
        assertEquals(Color.BLACK, shown.getPixel(60, 30))
        // Lifting at the stroke's last point ends it; the dialog then closes and active pen mode
        // is stored.
        area.penStroke(100f to 40f, down = false)
        idleUntil { dialog!!.dialog?.isShowing != true }
        assertTrue(CommonUtils.isActivePenMode(app))
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** The colour picker, opened by tapping the selected pill again, duplicates and deletes the pen's colour from its toolbar's menu. */
    @Test
    fun colourPickerDuplicatesAndDeletesAColour() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Pens", "en_US", 0xFFFFFFFF.toInt()))
        val (controller, _) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        val colours = controller.get().findViewById<View>(com.evtatec.nebo.R.id.editing_activity_secondary_toolbar).findViewById<RecyclerView>(R.id.colors_list)
        fun pills() = (colours.adapter as ColorListAdapter).currentList.map { it.color }
        idleUntil { colours.childCount > 2 }
        val before = pills()
        fun chooseInPicker(action: Int) {
            var picker: ColorPickerFragment? = null
            // Searches the activity's fragments and their direct children, so a picker hosted one
            // level down is found too.
            idleUntil { picker = controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ColorPickerFragment>().firstOrNull(); picker?.view != null }
            picker!!.requireView().findViewById<Toolbar>(R.id.color_picker_toolbar).menu.performIdentifierAction(action, 0)
        }

        // The first click selects pill 2; the second, once it shows as selected, opens the picker
        // on it.
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { (colours.findViewHolderForAdapterPosition(2) as? ColorPillViewHolder)?.colorPill?.isSelected == true }
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        chooseInPicker(R.id.color_picker_duplicate_action)
        idleUntil { pills().size == before.size + 1 }
        // The copy lands right after its source: pills [a, b, c, d] become [a, b, c, c, d].
        assertEquals(before.take(3) + before[2] + before.drop(3), pills())
        chooseInPicker(R.id.color_picker_delete_action)
        idleUntil { pills().size == before.size }
        // Delete must restore the original list exactly, order included.
        assertEquals(before, pills())
    }
}
