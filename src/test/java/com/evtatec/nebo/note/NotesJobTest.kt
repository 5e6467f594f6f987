package com.evtatec.nebo.note

import android.app.Application
import android.os.Looper
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.dms.core.createLibraryRepository
import com.evtatec.nebo.storage.AvailableSpaceProviderImpl
import com.evtatec.snt.core.PaperSize
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 7: notes renamed, duplicated and moved from the notes panel's view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun renameDuplicateAndMoveNotes() {
        val app = RuntimeEnvironment.getApplication()
        val repository = createLibraryRepository(app)
        val collection = requireNotNull(repository.createCollection("Work"))
        val meetings = requireNotNull(repository.createFolder(collection, "Meetings", 0))
        val archive = requireNotNull(repository.createFolder(collection, "Archive", 0))
        val notes = NotesViewModel(
            pageRepository = repository,
            availableSpaceProvider = AvailableSpaceProviderImpl(app),
            languageProvider = { "en_US" },
            searchController = repository.searchController,
            mainDispatcher = Dispatchers.Main,
            ioDispatcher = Dispatchers.Main,
            workDispatcher = Dispatchers.Main,
        )
        // Notes created as the main screen creates them (MainScreenJobTest)
        repository.addDocument(meetings, "Agenda", "en_US", 0xFFFFFFFF.toInt())
        repository.addPaginatedContainer(meetings, "Minutes", "en_US", listOf(0xFF0000FF.toInt()), PaperSize(210f, 297f), 0xFFFFFFFF.toInt(), BackgroundPattern.LINES)
        notes.openFolder(meetings)
        idle()
        val agenda = notes.pages.single { it.title == "Agenda" }
        notes.updatePageTitle(agenda.pageKey, "Weekly agenda")
        idle()
        notes.duplicatePage(agenda.pageKey)
        idle()
        assertEquals(listOf("Minutes", "Weekly agenda", "Weekly agenda"), notes.folderUIState.value!!.pages.map { it.title }.sorted())

        val minutes = notes.pages.single { it.title == "Minutes" }
        notes.movePage(minutes.pageKey, archive)
        idle()
        assertEquals(listOf("Weekly agenda", "Weekly agenda"), notes.pages.map { it.title })
        assertEquals(listOf("Minutes"), repository.getPages(archive).map { it.title })
    }
}
