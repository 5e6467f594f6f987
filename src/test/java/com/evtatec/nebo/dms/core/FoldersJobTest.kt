package com.evtatec.nebo.dms.core

import android.app.AlertDialog
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.res.ResourcesCompat
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.composeNodes
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.showsAfterFrames
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.main.windowRoots
import com.evtatec.snt.dms.DMSFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the side panel's actions, a collection is created and renamed, a folder is created,
 * renamed, recoloured, moved to another collection and deleted, and a collection is deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class FoldersJobTest {

    private val app = RuntimeEnvironment.getApplication() as NeboApplication
    private val repository = app.provideLibraryRepository()

    /** Types [name] into the collection dialog and confirms it. */
    private fun nameCollection(name: String) {
        assertTrue(awaitFrames { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.collection_title) != null })
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.collection_title)!!.setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runFrames(300)
    }

    private fun color(id: Int) = ResourcesCompat.getColor(app.resources, id, null)

    private fun folders() = repository.getCollectionModels(DMSFilter.ACTIVE).associate { collection -> collection.name to collection.folders.map { it.name to it.color } }

    @Test
    fun foldersAndCollectionsEditedFromTheSidePanel() {
        requireNotNull(repository.createCollection("Work"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.showsAfterFrames("Work"))

        // A new collection, then a folder in it, from the side panel's add menu.
        tap("notes_side_panel_add_menu")
        tap(app.getString(R.string.dms_menu_new_collection))
        nameCollection("Home")
        assertTrue(main.showsAfterFrames("Work", "Home"))
        tapInRow("Work", "Collection options")
        tap(app.getString(R.string.new_folder_in_collection))
        type("folderNameTextField", "Meetings")
        tap(app.getString(R.string.action_create_notebook))
        assertTrue(main.showsAfterFrames("Meetings"))
        assertEquals(mapOf("Work" to listOf("Meetings" to color(com.evtatec.nebo.common.R.color.default_notebook_cover_color)), "Home" to emptyList()), folders())

        // The folder renamed, recoloured and moved to the other collection from its editor.
        tap("notes_side_panel_overflow_menu")
        tap(app.getString(R.string.dms_menu_select))
        tap("Meetings", SIDE_PANEL)
        tap(app.getString(R.string.dms_edit))
        type("folderNameTextField", "Weekly")
        awaitNode("Folder icon")
        tap(windowRoots().last().composeNodes().filter { it.shows("Folder icon") }[2])
        // The collection field's menu (around the field, whose own tap only focuses it).
        tap(awaitNode(app.getString(R.string.collection_label))) { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.EditableText) == null }
        tap("Home")
        tap(app.getString(R.string.dms_edit))
        assertTrue(main.showsAfterFrames("Weekly"))
        assertEquals(mapOf("Work" to emptyList(), "Home" to listOf("Weekly" to color(com.evtatec.nebo.common.R.color.coverColorCobalt))), folders())

        // The folder, still selected, deleted; the collection renamed from its menu.
        tap(app.getString(R.string.dms_delete))
        assertTrue(awaitFrames { folders() == mapOf("Work" to emptyList<Pair<String, Int>>(), "Home" to emptyList()) })
        tapInRow("Work", "Collection options")
        tap(app.getString(R.string.rename_collection))
        nameCollection("Office")
        assertTrue(main.showsAfterFrames("Office"))

        // A collection deleted from its menu.
        tapInRow("Office", "Collection options")
        tap(app.getString(R.string.delete_collection))
        assertTrue(awaitFrames { folders().keys == setOf("Home") })
    }
}
