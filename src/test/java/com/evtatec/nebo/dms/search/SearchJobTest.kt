package com.evtatec.nebo.dms.search

import androidx.compose.ui.semantics.SemanticsActions
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.core.SIDE_PANEL
import com.evtatec.nebo.dms.core.awaitNode
import com.evtatec.nebo.dms.core.tap
import com.evtatec.nebo.dms.core.type
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.showsAfterFrames
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.main.windowRoots
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A note found through the main screen's search, its folder alone left in the side panel
 * until the search is closed, the query kept in the search history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class SearchJobTest {

    @Test
    fun noteFoundThroughTheSearchAndQueryKept() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val collection = requireNotNull(repository.createCollection("Work"))
        val folder = requireNotNull(repository.createFolder(collection, "Meetings", 0))
        repository.addDocument(folder, "Agenda", "en_US", 0)
        repository.addDocument(folder, "Budget", "en_US", 0)
        repository.addDocument(requireNotNull(repository.createFolder(collection, "Ideas", 1)), "Garden", "en_US", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap("Meetings", SIDE_PANEL)
        assertTrue(main.showsAfterFrames("Agenda", "Budget"))

        // The query typed in the notes panel's search and sent from the keyboard.
        tap(app.getString(R.string.app_more_menu_search))
        type("search_input_field", "agen")
        requireNotNull(awaitNode("search_input_field").config[SemanticsActions.OnImeAction].action).invoke()
        assertTrue(awaitFrames { main.shownTexts().let { "Agenda" in it && "Budget" !in it } })
        // The side panel credits the title match to its folder and shows only that folder.
        assertTrue(main.shownTexts().toString(), awaitFrames { main.shownTexts().let { "1 page, 1 folder" in it && "Ideas" !in it } })

        // Searched again, the query is offered from the history.
        tap("close_search")
        tap("close_search")
        assertTrue(main.showsAfterFrames("Agenda", "Budget", "Ideas"))
        tap(app.getString(R.string.app_more_menu_search))
        type("search_input_field", "ag")
        tap("agen")
        runFrames()
        assertTrue(windowRoots().map { it.shownTexts() }.toString(), awaitFrames { main.shownTexts().let { "Agenda" in it && "Budget" !in it } })
    }

    /** A library search that finds nothing names its word in the side panel. */
    @Test
    fun searchWithNoMatchNamesItsWordInTheSidePanel() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Work")), "Meetings", 0))
        repository.addDocument(folder, "Agenda", "en_US", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap("Meetings", SIDE_PANEL)
        assertTrue(main.showsAfterFrames("Agenda"))

        tap(app.getString(R.string.app_more_menu_search))
        type("search_input_field", "zebra")
        requireNotNull(awaitNode("search_input_field").config[SemanticsActions.OnImeAction].action).invoke()
        assertTrue(main.shownTexts().toString(), main.showsAfterFrames(app.getString(com.evtatec.nebo.dms.R.string.dms_list_search_no_results_subtext, "zebra")))
    }
}
