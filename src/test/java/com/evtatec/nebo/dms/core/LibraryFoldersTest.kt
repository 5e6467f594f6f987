package com.evtatec.nebo.dms.core

import android.app.Application
import com.evtatec.snt.dms.DMSFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 6: folders and collections created, renamed, recoloured, moved and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryFoldersTest {

    @Test
    fun createRenameRecolourMoveAndDeleteFolders() {
        val repository = createLibraryRepository(RuntimeEnvironment.getApplication())
        val work = requireNotNull(repository.createCollection("Work"))
        val home = requireNotNull(repository.createCollection("Home"))
        val folder = requireNotNull(repository.createFolder(work, "Meetings", 0xFF0000FF.toInt()))
        // A blank name is refused.
        assertNull(repository.createFolder(work, "  ", 0))

        repository.renameCollection(work, "Office")
        repository.editFolder(folder, "Weekly", home, 0xFFFF0000.toInt())

        val collections = repository.getCollectionModels(DMSFilter.ACTIVE).associateBy { it.name }
        assertEquals(setOf("Office", "Home"), collections.keys)
        assertEquals(emptyList<String>(), collections.getValue("Office").folders.map { it.name })
        val moved = collections.getValue("Home").folders.single()
        assertEquals("Weekly", moved.name)
        assertEquals(0xFFFF0000.toInt(), moved.color)

        repository.moveToTrash(moved.notebookKey)
        assertEquals(emptyList<String>(), repository.getCollectionModels(DMSFilter.ACTIVE).flatMap { it.folders }.map { it.name })
        repository.deleteFoldersPermanently(listOf(moved.notebookKey))
        repository.moveCollectionToTrash(home)
        assertEquals(listOf("Office"), repository.getCollectionModels(DMSFilter.ACTIVE).map { it.name })
    }
}
