package com.evtatec.nebo.editing

import com.evtatec.atk.core.PointerInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 15: a page opened for editing; ink written on it is kept, undone and redone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditingTestApp::class)
class PageEditingJobTest {

    @Test
    fun inkIsWrittenUndoneAndRedone() {
        val app = RuntimeEnvironment.getApplication() as EditingTestApp
        val (page, _) = app.openNewDocument("Ink")

        requireNotNull(page.getPageController()).use { controller ->
            // As the page fragment does once the controller is bound
            page.registerPageStateListener(controller)
            controller.penDown(PointerInfo(10f, 10f))
            controller.penMove(PointerInfo(20f, 12f))
            controller.penUp(PointerInfo(30f, 15f))
        }
        idleUntil { page.pageState.value?.canUndo == true }
        assertTrue(page.pageState.value!!.hasContent)

        page.undo()
        idleUntil { page.pageState.value?.canRedo == true }
        assertFalse(page.pageState.value!!.hasContent)

        page.redo()
        idleUntil { page.pageState.value?.hasContent == true }
        assertFalse(page.pageState.value!!.canRedo)
    }
}
