package com.evtatec.nebo.editing

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A word typed twice on a page is found through the editing screen's search action, and its hits are gone through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedEditingApp::class)
class SearchInNoteJobTest {

    /** Opens a note holding [text] in the editing screen and searches it for [word] from the toolbar's search action. */
    private fun searchNote(text: String, word: String): Triple<NeboApplication, ActivityController<EditingActivity>, View> {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Minutes", "en_US", 0xFFFFFFFF.toInt()))
        val (controller, page) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        val activity = controller.get()
        // As the keyboard's input connection hands typed text to the page
        requireNotNull(page.pageViewModel.getPageController()).use { it.insertText(text) }
        idleUntil { page.pageViewModel.pageState.value?.hasContent == true }

        // A tap on the toolbar's search action opens the search field; the word is typed and submitted.
        val menu = activity.findViewById<Toolbar>(R.id.editing_activity_toolbar).menu
        idleUntil { menu.findItem(R.id.editing_view_more_menu_search)?.isVisible == true }
        // The user taps a moment later, once the page's state changes have rebuilt the menu
        val tap = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() > tap }
        menu.performIdentifierAction(R.id.editing_view_more_menu_search, 0)
        val search = menu.findItem(R.id.editing_view_more_menu_search).actionView as SearchView
        idleUntil { search.isAttachedToWindow }
        search.setQuery(word, true)
        return Triple(app, controller, activity.findViewById(R.id.search_results_layout))
    }

    @Test
    fun wordIsFoundThroughTheSearchActionAndItsHitsGoneThrough() {
        val errors = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val (_, controller, results) = searchNote("Budget review on Monday\nTeam review on Friday", "review")
        val hit = results.findViewById<TextView>(R.id.nav_hits)
        idleUntil { results.visibility == View.VISIBLE && hit.text == "1/2" }
        assertEquals("2", results.findViewById<TextView>(R.id.hits).text.toString())
        controller.get().findViewById<View>(R.id.search_next).performClick()
        idleUntil { hit.text == "2/2" }
        controller.get().findViewById<View>(R.id.search_previous).performClick()
        idleUntil { hit.text == "1/2" }
        controller.pause().stop().destroy()
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** A word the note doesn't hold finds no hit, and the editing screen stays open. */
    @Test
    fun wordNotInTheNoteFindsNoHit() {
        val (app, controller, results) = searchNote("Budget review on Monday", "holiday")
        idleUntil { results.visibility == View.VISIBLE && results.findViewById<TextView>(R.id.hits).text == "0" }
        val settled = System.currentTimeMillis() + 500
        idleUntil { System.currentTimeMillis() > settled }
        // No crash: the app's own crash handler (which on a device ends the screen) was not reached.
        assertFalse((app as IApplicationStateProvider).provideApplicationState().wasCrashed())
        assertFalse(controller.get().isFinishing)
        controller.pause().stop().destroy()
    }
}
