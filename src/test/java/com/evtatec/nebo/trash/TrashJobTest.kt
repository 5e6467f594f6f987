package com.evtatec.nebo.trash

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.core.awaitNode
import com.evtatec.nebo.dms.core.shows
import com.evtatec.nebo.dms.core.tap
import com.evtatec.nebo.dms.core.tapInRow
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.composeNodes
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.showsAfterFrames
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.snt.dms.DMSFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Trashed pages listed in the main screen's trash, one restored, another deleted for good,
 * then the trash emptied of a trashed folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class TrashJobTest {

    /** Long-presses the page showing [title], as the user starts a selection. */
    private fun longTap(title: String) {
        var node = awaitNode(title)
        while (node.config.getOrNull(SemanticsActions.OnLongClick) == null) node = node.parent!!
        requireNotNull(node.config[SemanticsActions.OnLongClick].action).invoke()
        runFrames(300)
    }

    /** Clicks the row of a list of views that shows [text]. */
    private fun clickView(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = requireNotNull(find(root)) { "No view shows $text" }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        runFrames(300)
    }

    @Test
    fun trashedPagesRestoredAndDeletedForGood() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val collection = requireNotNull(repository.createCollection("Work"))
        val kept = requireNotNull(repository.createFolder(collection, "Kept", 0))
        val gone = requireNotNull(repository.createFolder(collection, "Gone", 0))
        repository.movePagesToTrash(listOf(repository.addDocument(kept, "Draft", "en_US", 0)!!, repository.addDocument(kept, "Final", "en_US", 0)!!))
        repository.moveToTrash(gone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The trash tab lists the folder's trashed pages.
        // The trash tab lists the trashed folders; the folder picked shows its trashed pages.
        tap(app.getString(com.evtatec.nebo.dms.R.string.trash))
        assertTrue(main.shownTexts().toString(), main.showsAfterFrames("Kept", "Gone"))
        clickView(main.window.decorView, "Kept")
        assertTrue(main.shownTexts().toString(), main.showsAfterFrames("Draft", "Final"))

        // One page restored.
        longTap("Draft")
        tap(app.getString(R.string.trash_recover_selection))
        assertTrue(awaitFrames { repository.getPages(kept, DMSFilter.ACTIVE).map { it.title } == listOf("Draft") })

        // The other deleted for good, once confirmed.
        longTap("Final")
        val selected = app.resources.getQuantityString(R.plurals.note_selected_count, 1, 1)
        tapInRow(selected, app.getString(com.evtatec.android.utils.R.string.toolbar_overflow_description), within = null)
        tap(app.getString(R.string.trash_clear_selection))
        tap(app.getString(R.string.delete))
        assertTrue(awaitFrames { repository.getPages(kept, DMSFilter.ALL).map { it.title } == listOf("Draft") })

        // The trash emptied, once confirmed: the trashed folder is gone for good.
        tap(app.getString(R.string.trash_empty))
        tap(app.getString(R.string.yes))
        assertTrue(awaitFrames { repository.getCollectionModels(DMSFilter.ALL).flatMap { it.folders }.map { it.name } == listOf("Kept") })
        assertEquals(listOf("Draft"), repository.getPages(kept, DMSFilter.ACTIVE).map { it.title })
    }

    /** The trash panel's close button, which shows its close icon, closes the side panel. */
    @Test
    fun trashPanelClosesFromItsCloseIcon() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(app.getString(com.evtatec.nebo.dms.R.string.trash))
        tap(app.getString(android.R.string.cancel), within = "trash_side_panel_root")
        // The panel slides out of the window
        assertTrue(awaitFrames { main.window.decorView.composeNodes().single { it.shows("trash_side_panel_root") }.boundsInRoot.right <= 0f })
    }
}
