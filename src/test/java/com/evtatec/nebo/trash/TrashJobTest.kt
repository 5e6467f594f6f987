package com.evtatec.nebo.trash

import android.app.Application
import android.os.Looper
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.dms.core.createLibraryRepository
import com.evtatec.snt.dms.DMSFilter
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Job 9: the trash lists trashed folders and pages; they are restored or deleted for good. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrashJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun listRestoreAndDeleteTrashedFoldersAndPages() {
        val repository = createLibraryRepository(RuntimeEnvironment.getApplication())
        val collection = requireNotNull(repository.createCollection("Work"))
        val kept = requireNotNull(repository.createFolder(collection, "Kept", 0))
        val gone = requireNotNull(repository.createFolder(collection, "Gone", 0))
        val draft = requireNotNull(repository.addDocument(kept, "Draft", "en_US", 0))
        val final = requireNotNull(repository.addDocument(kept, "Final", "en_US", 0))
        repository.movePagesToTrash(listOf(draft, final))
        repository.moveToTrash(gone)

        // The trash screen runs without cloud: no call reaches its cloud manager.
        val noCloud = Proxy.newProxyInstance(CloudManager::class.java.classLoader, arrayOf(CloudManager::class.java)) { _, method, _ ->
            error("no cloud call expected: ${method.name}")
        } as CloudManager
        val trash = TrashViewModel(repository, noCloud, mainDispatcher = Dispatchers.Main, workDispatcher = Dispatchers.Main)
        idle()
        val folders = trash.trashedCollectionsState.value!!.collections.flatMap { it.folders }
        assertEquals(setOf("Kept", "Gone"), folders.map { it.name }.toSet())

        trash.onFolderClicked(folders.single { it.name == "Kept" })
        idle()
        assertEquals(setOf("Draft", "Final"), trash.trashedPagesState.value!!.pages.map { it.title }.toSet())
        trash.activatePagesSelectionMode(true)
        trash.togglePageSelection(trash.trashedPagesState.value!!.pages.single { it.title == "Draft" })
        trash.restoreSelectedPages()
        idle()
        assertEquals(listOf("Draft"), repository.getPages(kept, DMSFilter.ACTIVE).map { it.title })
        assertEquals(listOf("Final"), trash.trashedPagesState.value!!.pages.map { it.title })

        trash.emptyTrash()
        idle()
        assertEquals(listOf("Draft"), repository.getPages(kept, DMSFilter.ALL).map { it.title })
        assertEquals(listOf("Kept"), repository.getCollectionModels(DMSFilter.ALL).flatMap { it.folders }.map { it.name })
    }
}
