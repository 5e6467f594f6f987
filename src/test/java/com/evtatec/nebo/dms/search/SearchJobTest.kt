package com.evtatec.nebo.dms.search

import android.app.Application
import android.os.Looper
import com.evtatec.nebo.dms.core.createLibraryRepository
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.note.SearchState
import com.evtatec.nebo.storage.AvailableSpaceProviderImpl
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 8: notes searched in the open folder, the query kept in the search history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun searchNotesAndKeepHistory() {
        val app = RuntimeEnvironment.getApplication()
        val repository = createLibraryRepository(app)
        val collection = requireNotNull(repository.createCollection("Work"))
        val folder = requireNotNull(repository.createFolder(collection, "Meetings", 0))
        repository.addDocument(folder, "Agenda", "en_US", 0)
        repository.addDocument(folder, "Budget", "en_US", 0)
        val notes = NotesViewModel(
            pageRepository = repository,
            availableSpaceProvider = AvailableSpaceProviderImpl(app),
            languageProvider = { "en_US" },
            searchController = repository.searchController,
            mainDispatcher = Dispatchers.Main,
            ioDispatcher = Dispatchers.Main,
            workDispatcher = Dispatchers.Main,
        )
        notes.openFolder(folder)
        idle()

        notes.openSearch()
        assertTrue(notes.search("agen"))
        idle()
        val searching = notes.searchState.value as SearchState.Searching
        assertEquals(listOf("Agenda"), searching.filteredPages.map { it.title })
        assertEquals(listOf("agen"), notes.history.value)

        notes.closeSearch()
        idle()
        assertEquals(SearchState.Closed, notes.searchState.value)
        assertEquals(listOf("Agenda", "Budget"), notes.folderUIState.value!!.pages.map { it.title }.sorted())
    }
}
