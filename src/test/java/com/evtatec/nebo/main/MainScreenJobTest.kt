package com.evtatec.nebo.main

import android.app.Activity
import android.content.Intent
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.editing.EditingActivity
import com.evtatec.nebo.editing.openInEditingScreen
import com.evtatec.nebo.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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

    /** Jobs 7 and 15: a notebook created with the screen's new-note button opens in the editing screen, and again from the notes panel. */
    @Test
    fun noteCreatedFromTheMainScreenOpensInTheEditingScreen() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Work")), "Meetings", 0))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.showsAfterFrames("Meetings"))
        main.window.decorView.clickNode("Meetings")
        runFrames(300)

        main.window.decorView.clickNode("notes_grid_fab")
        runFrames(600)
        main.window.decorView.clickNode(app.getString(R.string.grid_fab_menu_notebook))
        assertTrue(awaitFrames { ShadowDialog.getLatestDialog()?.window?.decorView?.shownTexts()?.contains(app.getString(R.string.create)) == true })
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.typeText("Minutes")
        runFrames(300)
        dialog.clickNode(app.getString(R.string.create))

        // The new note opens at once in the editing screen.
        assertTrue(awaitFrames { repository.getPages(folder).map { it.title } == listOf("Minutes") })
        val note = repository.getPages(folder).single().pageKey
        val created = requireNotNull(shadowOf(main).nextStartedActivity)
        assertEquals(EditingActivity::class.java.name, created.component!!.className)
        assertEquals(note.serialize(), created.getStringExtra(EditingActivity.PAGE_KEY_ARGUMENT))

        // Back on the main screen the note shows in its folder, and opens from there.
        shadowOf(main).receiveResult(created, Activity.RESULT_OK, Intent())
        assertTrue(main.showsAfterFrames("Minutes"))
        main.window.decorView.clickNode("notes_page_thumbnail_0")
        var opened: Intent? = null
        assertTrue(awaitFrames { shadowOf(main).nextStartedActivity?.also { opened = it } != null })
        assertEquals(note.serialize(), opened!!.getStringExtra(EditingActivity.PAGE_KEY_ARGUMENT))
        val (editing, page) = openInEditingScreen(opened!!)
        assertEquals(note, page.pageViewModel.containerPageKey)
        editing.pause().stop().destroy()
    }
}
