package com.evtatec.nebo.editing

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.evtatec.localservers.AIServer
import com.evtatec.nebo.R
import com.evtatec.nebo.ai.presentation.AISummarizeViewModel
import com.evtatec.nebo.ai.presentation.compose.AiTextSelection
import com.evtatec.nebo.ai.presentation.compose.TextSelectionProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 20: the AI summary of a note's text, streamed from the AI server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditingTestApp::class)
class AISummaryJobTest {

    private val server = AIServer()

    @After
    fun stop() = server.stop()

    @Test
    fun summaryOfTheNoteIsShown() {
        val app = RuntimeEnvironment.getApplication() as EditingTestApp
        server.start(Uri.parse(app.getString(R.string.nebo_ai_url)).port)
        val noteText = "Photosynthesis turns light into chemical energy. Plants store it as sugar. " +
            "Chlorophyll absorbs mostly red and blue light, which is why leaves look green. " +
            "The process releases oxygen as a by-product, and it takes place in the chloroplasts of the " +
            "leaf cells. Without it most life on Earth would have no source of food or breathable air."
        val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app) }
        val summarize = AISummarizeViewModel.Factory.create(AISummarizeViewModel::class.java, extras)
        // The note's text, as the editing screen hands it over
        summarize.setTextSelectionProvider(object : TextSelectionProvider {
            override fun textSelectionWithContext() = null
            override fun getPageTextSelection() = AiTextSelection(noteText, selectionType = "whole_page")
            override fun getAllPagesText(childPageIds: List<String>?) = AiTextSelection(noteText, selectionType = "whole_pages")
            override fun availableTextInCurrentPage() = AiTextSelection(noteText, selectionType = "whole_page")
            override fun isPdfContext() = false
            override fun hasSelection() = false
        })

        summarize.summarizeCurrentPage()
        idleUntil { summarize.isStreamingComplete.value == true }

        assertNull(summarize.error.value)
        assertEquals(
            "Photosynthesis turns light into chemical energy. Plants store it as sugar.",
            summarize.aiGeneratedText.value
        )
        assertEquals("api/v1/summarize", server.calls.single().first)
    }
}
