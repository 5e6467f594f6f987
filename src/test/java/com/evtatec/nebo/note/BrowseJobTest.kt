package com.evtatec.nebo.note

import android.app.Application
import android.os.Looper
import androidx.preference.PreferenceManager
import com.evtatec.nebo.dms.core.createLibraryRepository
import com.evtatec.nebo.storage.AvailableSpaceProviderImpl
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 5: a folder's notes browsed in the notes panel: sort, order and selection mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun sortOrderAndSelectNotes() {
        val app = RuntimeEnvironment.getApplication()
        val repository = createLibraryRepository(app)
        val collection = requireNotNull(repository.createCollection("Work"))
        val folder = requireNotNull(repository.createFolder(collection, "Meetings", 0))
        listOf("Budget", "Agenda", "Minutes").forEach { repository.addDocument(folder, it, "en_US", 0) }
        val notes = NotesViewModel(
            pageRepository = repository,
            availableSpaceProvider = AvailableSpaceProviderImpl(app),
            languageProvider = { "en_US" },
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app),
            mainDispatcher = Dispatchers.Main,
            ioDispatcher = Dispatchers.Main,
            workDispatcher = Dispatchers.Main,
        )
        notes.openFolder(folder)
        idle()
        fun titles() = notes.folderUIState.value!!.pages.map { it.title }

        notes.setSorting(Sort.Alphabetical)
        idle()
        assertEquals(listOf("Agenda", "Budget", "Minutes"), titles())
        notes.setSortingOrder(Order.Descending)
        idle()
        assertEquals(listOf("Minutes", "Budget", "Agenda"), titles())

        val agenda = notes.pages.single { it.title == "Agenda" }
        notes.togglePageSelection(agenda.pageKey)
        idle()
        val selection = notes.folderUIState.value!!.selectionModeState
        assertTrue(selection.isSelectionMode)
        assertEquals(1, selection.selectedItemCount)
        assertTrue(selection.canEdit)
        notes.selectAll()
        idle()
        assertEquals(3, notes.folderUIState.value!!.selectionModeState.selectedItemCount)
        assertFalse(notes.folderUIState.value!!.selectionModeState.canSelectAll)
        notes.activatePagesSelectionMode(false)
        idle()
        assertFalse(notes.folderUIState.value!!.selectionModeState.isSelectionMode)
    }
}
