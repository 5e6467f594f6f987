package com.evtatec.nebo.editing

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.nebo.penpanel.ToolbarViewModelFactory
import com.evtatec.snt.core.ToolType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 16: on an open page, the pen toolbar changes the tool and the pen's colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditingTestApp::class)
class PensJobTest {

    @Test
    fun toolAndColourAreChanged() {
        val app = RuntimeEnvironment.getApplication() as EditingTestApp
        val (page, _) = app.openNewDocument("Pens")
        val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app) }
        val toolbar = ToolbarViewModelFactory(ContentTypes.TEXT_DOCUMENT).create(ToolbarViewModel::class.java, extras)
        // As the pen toolbar observes it, and as the page fragment binds it once the page is loaded
        toolbar.colors.observeForever {}
        toolbar.selectedColor.observeForever {}
        requireNotNull(page.getPageController()).use { toolbar.bindPageController(it) }
        idleUntil { toolbar.selectedToolType.value == ToolType.Pen }

        toolbar.changeTool(ToolType.Eraser)
        idleUntil { toolbar.selectedToolType.value == ToolType.Eraser }
        assertEquals(ToolType.Eraser, page.currentToolType)

        toolbar.changeTool(ToolType.Pen)
        idleUntil { toolbar.selectedToolType.value == ToolType.Pen }
        val colour = toolbar.colors.value!![2].color
        toolbar.selectColorAt(2)
        idleUntil { toolbar.selectedColor.value == colour }
        assertEquals(colour, toolbar.findToolConfigurationByType(ToolType.Pen)!!.color2)
        assertEquals(2, toolbar.selectedColorIndex)
    }
}
