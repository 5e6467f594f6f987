package com.evtatec.nebo.editing

import android.content.ClipboardManager
import com.evtatec.atk.core.PointerInfo
import com.evtatec.snt.core.ToolType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 23: ink selected on one page is copied, through the system clipboard, and pasted on another. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditingTestApp::class)
class ClipboardJobTest {

    @Test
    fun inkIsCopiedToAnotherPage() {
        val app = RuntimeEnvironment.getApplication() as EditingTestApp
        val (source, _) = app.openNewDocument("Source")
        val (target, _) = app.openNewDocument("Target")
        requireNotNull(target.getPageController()).use { target.registerPageStateListener(it) }
        assertFalse(target.canPaste())

        requireNotNull(source.getPageController()).use { controller ->
            controller.penDown(PointerInfo(20f, 20f))
            controller.penMove(PointerInfo(30f, 25f))
            controller.penUp(PointerInfo(40f, 30f))
            // The lasso drawn around the stroke selects it
            controller.setTool(ToolType.Lasso)
            controller.penDown(PointerInfo(10f, 10f))
            controller.penMove(PointerInfo(50f, 10f))
            controller.penMove(PointerInfo(50f, 40f))
            controller.penMove(PointerInfo(10f, 40f))
            controller.penUp(PointerInfo(10f, 10f))
            assertTrue(controller.hasSelection())
        }
        source.copySelection()

        val clip = requireNotNull(app.getSystemService(ClipboardManager::class.java).primaryClip)
        assertEquals("com.evtatec.nebo.clipboard", clip.getItemAt(0).uri.authority)
        assertTrue(target.canPaste())

        target.paste()
        idleUntil { target.pageState.value?.hasContent == true }
        requireNotNull(target.getPageController()).use { controller ->
            assertTrue(controller.hasSelection())
            val pasted = controller.contentExtent()
            assertEquals(20f, pasted.xMax - pasted.xMin, 0.01f)
            assertEquals(10f, pasted.yMax - pasted.yMin, 0.01f)
        }
    }
}
