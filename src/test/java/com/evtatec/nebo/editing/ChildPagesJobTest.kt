package com.evtatec.nebo.editing

import android.graphics.Color
import android.util.DisplayMetrics
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.dms.core.SilentLogger
import com.evtatec.snt.core.PaperSize
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 17: in a notebook note, a child page is added after the first one and moved up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditingTestApp::class)
class ChildPagesJobTest {

    @Test
    fun childPageIsAddedAndMoved() {
        val app = RuntimeEnvironment.getApplication() as EditingTestApp
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val note = requireNotNull(repository.addPaginatedContainer(folder, "Book", "en_US", listOf(Color.BLUE),
            PaperSize(210f, 297f), Color.WHITE, BackgroundPattern.LINES))
        val childPages = ChildPagesViewModel(
            thumbnailImageCreator = ThumbnailImageCreator(DisplayMetrics().apply { setToDefaults() }, File(app.cacheDir, "thumbnail_image_cache")),
            userProfileManager = UnpaidProfile,
            discoverabilityManager = null,
            libraryRepository = repository,
            logger = SilentLogger,
        )
        childPages.bindPaginatedContainer(requireNotNull(repository.buildNotebookManager(note)), note)
        idleUntil { childPages.childPages.value?.size == 1 }
        val first = childPages.childPages.value!!.single()

        childPages.insertPage(first)
        idleUntil { childPages.childPages.value?.size == 2 }
        val added = childPages.childPages.value!![1]
        assertEquals(first.id, childPages.childPages.value!![0].id)
        assertEquals(2, added.pageNumber)

        childPages.movePageUp(added)
        idleUntil { childPages.childPages.value?.get(0)?.id == added.id }
        assertEquals(listOf(added.id, first.id), childPages.childPages.value!!.map { it.id })
    }
}
