package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.editing.search.SearchPageViewModel
import com.evtatec.nebo.editing.search.SearchState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 18: a word typed on a page is found by the search within the note, with its place on the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditingTestApp::class)
class SearchInNoteJobTest {

    @Test
    fun wordIsFoundInTheNote() {
        val app = RuntimeEnvironment.getApplication() as EditingTestApp
        val (page, pageKey) = app.openNewDocument("Minutes")
        val library = app.provideLibraryRepository()
        val search = SearchPageViewModel(library.searchController, library)

        requireNotNull(page.getPageController()).use { controller ->
            // As the keyboard's input connection hands typed text to the page
            controller.insertText("Budget review on Monday")
            // As the editing screen does: the search bar opens, the page is bound, the query is searched
            search.openSearch()
            search.bindPageController(pageKey, controller)
            search.searchType = DMSSearchController.SearchType.PAGE
            search.search("review")
        }
        idleUntil { search.hitNavState.value?.hitCount == 1 }
        assertEquals(SearchState.Active, search.searchState.value!!.state)
        val hit = search.searchHits.value!!.single()
        assertEquals(pageKey.uuid(), hit.pageUUID)
        val extent = hit.extents.first()
        assertTrue(extent.valid() && !extent.empty())
        assertEquals(listOf("review"), search.history.value)

        search.search("holiday")
        idleUntil { search.searchHits.value?.isEmpty() == true && search.searchState.value?.searchQuery == "holiday" }
        assertEquals(0, search.hitNavState.value!!.hitCount)

        search.closeSearch()
        idleUntil { search.searchState.value?.state == SearchState.Closed }
    }
}
