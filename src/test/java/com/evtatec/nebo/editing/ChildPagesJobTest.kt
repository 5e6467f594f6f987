package com.evtatec.nebo.editing

import android.graphics.Color
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.main.clickNode
import com.evtatec.nebo.main.composeNodes
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.main.windowRoots
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.dms.Page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * In a notebook open in the editing screen, a page is added, shown and moved up through
 * the child pages pane, which is kept open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedEditingApp::class)
class ChildPagesJobTest {

    @Test
    fun childPageIsAddedAndMovedInThePane() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val note = requireNotNull(repository.addPaginatedContainer(folder, "Book", "en_US", listOf(Color.BLUE),
            PaperSize(210f, 297f), Color.WHITE, BackgroundPattern.LINES))
        val pageIds = { requireNotNull(repository.buildNotebookManager(note)).pages().map { it.pageId } }
        val first = pageIds().single()
        val errors = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val (controller, _) = openInEditingScreen(app, note, Page.contentType(requireNotNull(repository.getPageType(note))))
        val activity = controller.get()

        activity.findViewById<View>(R.id.editing_page_widget_side_panel_toggle).performClick()
        val pane = activity.findViewById<View>(R.id.child_pages_list)
        idleUntil { pane.shownTexts().contains("Add new page") }
        // The page number field sits above the pane's list of pages, not over its first page
        assertTrue(activity.findViewById<View>(R.id.child_pages_widget).bottom <= pane.top)
        // The pane is kept open for the note's next opening
        idleUntil { repository.childPagesPanelOpen(note) == true }
        pane.clickNode("Add new page")
        idleUntil { pageIds().size == 2 && pane.shownTexts().contains("2") }
        val added = pageIds()[1]
        assertEquals(first, pageIds()[0])
        // The page added shows (the pager laid out and its page resumed); tapped in the pane, the first page shows again
        idleUntil { activity.childPagesViewPager?.currentItem == 1 && activity.pageFragment?.isResumed == true }
        pane.clickNode("1")
        idleUntil { activity.childPagesViewPager?.currentItem == 0 }

        // The second page's menu (its unlabelled button beside the page number), then "move up"
        var card: SemanticsNode? = pane.composeNodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "2" } == true }
        while (card!!.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        fun SemanticsNode.buttons(): List<SemanticsNode> = children.flatMap { listOfNotNull(it.takeIf { c -> c.config.getOrNull(SemanticsActions.OnClick) != null }) + it.buttons() }
        card.buttons().single().config[SemanticsActions.OnClick].action!!.invoke()
        val moveUp = app.getString(ChildPageAction.MoveUp.labelResId)
        idleUntil { windowRoots().last().shownTexts().contains(moveUp) }
        windowRoots().last().clickNode(moveUp)

        idleUntil { pageIds() == listOf(added, first) }
        controller.pause().stop().destroy()
        assertEquals(emptyList<Throwable>(), errors)
    }
}
