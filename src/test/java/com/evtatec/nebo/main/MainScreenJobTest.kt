package com.evtatec.nebo.main

import android.app.Activity
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.common.R as CommonR
import com.evtatec.nebo.editing.EditingActivity
import com.evtatec.nebo.editing.openInEditingScreen
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.note.DisplayMode
import com.evtatec.nebo.note.Order
import com.evtatec.nebo.note.Sort
import androidx.compose.ui.graphics.toArgb
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.note.ui.compose.CoverData
import com.evtatec.nebo.note.ui.compose.coverColorsList
import com.evtatec.nebo.note.ui.compose.coverData
import com.evtatec.nebo.purchase.grantFullAccess
import com.evtatec.snt.core.PaperSize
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
import java.text.SimpleDateFormat
import java.util.Date

/** The library's tests start from here: the main screen shows the library, and a folder opens from its side panel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class MainScreenJobTest {

    /** The side panel's folders, a folder's notes sorted and ordered from the sort menu, selected by a long press. */
    @Test
    fun folderNotesBrowsedSortedAndSelected() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val collection = requireNotNull(repository.createCollection("Work"))
        val folder = requireNotNull(repository.createFolder(collection, "Meetings", 0))
        repository.createFolder(collection, "Ideas", 1)
        val titles = listOf("Budget", "Agenda", "Minutes")
        titles.forEach { repository.addDocument(folder, it, "en_US", 0) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = main.window.decorView
        assertTrue(main.shownTexts().toString(), main.showsAfterFrames("Work", "Meetings", "Ideas"))
        assertFalse(main.shownTexts().contains("Agenda"))
        screen.clickNode("Meetings")
        assertTrue(main.showsAfterFrames(*titles.toTypedArray()))

        fun shownTitles() = main.shownTexts().filter { it in titles }
        // The sort chip, named after the current sort, opens the sort menu.
        fun sortMenu(current: Sort, option: String) {
            screen.clickNode(app.getString(current.nameRes))
            assertTrue(awaitFrames { windowRoots().last().shownTexts().contains(option) })
            windowRoots().last().clickNode(option)
            runFrames(600)
        }
        sortMenu(Sort.Manual, app.getString(Sort.Alphabetical.nameRes))
        assertTrue(awaitFrames { shownTitles() == listOf("Agenda", "Budget", "Minutes") })
        sortMenu(Sort.Alphabetical, app.getString(Order.Descending.getNameRes(Sort.Alphabetical)))
        assertTrue(awaitFrames { shownTitles() == listOf("Minutes", "Budget", "Agenda") })

        // A long press on a note starts the selection mode with that note selected; a tap selects another.
        fun selected(count: Int) = app.resources.getQuantityString(R.plurals.note_selected_count, count, count)
        screen.longPressNode("notes_page_thumbnail_0") { selected(1) in main.shownTexts() }
        screen.clickNode("notes_page_thumbnail_2")
        assertTrue(main.shownTexts().toString(), main.showsAfterFrames(selected(2)))
    }

    /** In the list display, a long press held still on a note selects it and doesn't open it. */
    @Test
    fun noteHeldStillInTheListIsSelectedNotOpened() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(DisplayMode.PREF_FOLDER_DISPLAY_MODE_KEY, DisplayMode.List.name).commit()
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Work")), "Meetings", 0))
        listOf("Budget", "Agenda").forEach { repository.addDocument(folder, it, "en_US", 0) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = main.window.decorView
        assertTrue(main.showsAfterFrames("Meetings"))
        screen.clickNode("Meetings")
        assertTrue(main.showsAfterFrames("Agenda"))

        val heldUntil = android.os.SystemClock.uptimeMillis() + 1500
        screen.longPressNode("Agenda") { android.os.SystemClock.uptimeMillis() > heldUntil }
        val selected = app.resources.getQuantityString(R.plurals.note_selected_count, 1, 1)
        assertTrue(main.shownTexts().toString(), main.showsAfterFrames(selected))
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    /** A notebook, its card dated today, renamed from its title's dialog, its cover edited, duplicated and moved to another folder from the selection bar. */
    @Test
    fun noteRenamedDuplicatedAndMoved() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val collection = requireNotNull(repository.createCollection("Work"))
        val meetings = requireNotNull(repository.createFolder(collection, "Meetings", 0))
        val archive = requireNotNull(repository.createFolder(collection, "Archive", 1))
        val madeAt = Date()
        val note = requireNotNull(repository.addPaginatedContainer(meetings, "Agenda", "en_US", listOf(0xFF0000FF.toInt()),
            PaperSize(210f, 297f), 0xFFFFFFFF.toInt(), BackgroundPattern.LINES))
        // Duplicating is a premium feature: this user has paid.
        grantFullAccess(app.provideSubscriptionRepository())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = main.window.decorView
        assertTrue(main.showsAfterFrames("Meetings"))
        screen.clickNode("Meetings")
        assertTrue(main.showsAfterFrames("Agenda"))
        // Its card tells when it last changed: today, at the time it was made.
        val today = SimpleDateFormat(app.getString(if (DateFormat.is24HourFormat(app)) CommonR.string.dms_date_format_today_24h else CommonR.string.dms_date_format_today_12h))
        assertTrue(main.shownTexts().toString(), main.shownTexts().any { it == today.format(madeAt) || it == today.format(Date()) })
        // The last window over the screen (dialog, menu) that shows the text.
        fun windowShowing(text: String): View {
            var window: View? = null
            assertTrue(text, awaitFrames { windowRoots().lastOrNull { it != screen && text in it.shownTexts() }.also { window = it } != null })
            return window!!
        }

        // A tap on the note's title opens its name dialog.
        screen.clickNode("Agenda")
        val nameDialog = windowShowing(app.getString(R.string.note_title_dialog_title))
        nameDialog.typeText("Weekly agenda")
        runFrames(300)
        nameDialog.clickNode(app.getString(android.R.string.ok))
        assertTrue(awaitFrames { repository.getPages(meetings).map { it.title } == listOf("Weekly agenda") })
        assertTrue(main.showsAfterFrames("Weekly agenda"))

        // Selected by a long press, the notebook gets another cover in the edit dialog of the selection bar...
        val selected = app.resources.getQuantityString(R.plurals.note_selected_count, 1, 1)
        screen.longPressNode("notes_page_thumbnail_0") { selected in main.shownTexts() }
        screen.clickNode(app.getString(R.string.page_menu_edit))
        val editDialog = windowShowing(app.getString(com.evtatec.nebo.dms.R.string.dialog_editNotebookTitle))
        fun coverOf(cover: CoverData) = cover.colors.map { it.toArgb() }
        val cover = coverColorsList.indexOfFirst { coverOf(it) != coverOf(repository.getPage(note)!!.coverData) }
        // The dialog's row of cover pills
        editDialog.composeNodes().filter { it.parent?.config?.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }[cover]
            .config[SemanticsActions.OnClick].action!!.invoke()
        runFrames(300)
        editDialog.clickNode(app.getString(android.R.string.ok))
        assertTrue(awaitFrames { coverOf(repository.getPage(note)!!.coverData) == coverOf(coverColorsList[cover]) })
        assertEquals("Weekly agenda", repository.getPage(note)!!.title)

        // ... is duplicated from the selection bar's menu (its overflow button follows its Move button)...
        val move = app.getString(R.string.app_more_menu_move)
        val overflow = app.getString(com.evtatec.android.utils.R.string.toolbar_overflow_description)
        fun SemanticsNode.described(text: String) = config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        screen.composeNodes().dropWhile { !it.described(move) }.first { it.described(overflow) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        windowShowing(app.getString(R.string.page_menu_duplicate)).clickNode(app.getString(R.string.page_menu_duplicate))
        assertTrue(awaitFrames { repository.getPages(meetings).map { it.title } == listOf("Weekly agenda", "Weekly agenda") })

        // ... which ends the selection mode; selected again, one copy is moved to the folder picked for it.
        assertTrue(awaitFrames { selected !in main.shownTexts() })
        screen.longPressNode("notes_page_thumbnail_0") { selected in main.shownTexts() }
        screen.clickNode(move)
        val picker = windowShowing("Archive")
        picker.clickNode("Archive")
        runFrames(300)
        picker.clickNode("folder_picker_confirm")
        assertTrue(awaitFrames { repository.getPages(archive).map { it.title } == listOf("Weekly agenda") })
        assertEquals(listOf("Weekly agenda"), repository.getPages(meetings).map { it.title })
    }

    /** A notebook created with the screen's new-note button opens in the editing screen, and again from the notes panel. */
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
