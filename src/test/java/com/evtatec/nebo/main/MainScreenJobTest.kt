package com.evtatec.nebo.main

import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.main.ui.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Jobs 5 to 12 start from here: the main screen shows the library, and a folder opens from its side panel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class MainScreenJobTest {

    @Test
    fun folderOpenedFromTheSidePanelShowsItsNotes() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val collection = requireNotNull(repository.createCollection("Work"))
        val folder = requireNotNull(repository.createFolder(collection, "Meetings", 0))
        repository.createFolder(collection, "Ideas", 1)
        repository.addDocument(folder, "Agenda", "en_US", 0)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.shownTexts().toString(), main.showsAfterFrames("Work", "Meetings", "Ideas"))
        assertFalse(main.shownTexts().contains("Agenda"))

        main.window.decorView.clickNode("Meetings")
        assertTrue(main.showsAfterFrames("Meetings", "Agenda"))
    }
}
