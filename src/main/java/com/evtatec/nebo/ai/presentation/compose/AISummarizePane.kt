/*
 * Renders the summarize pane from the LiveData of an AISummarizeViewModel: a chooser card for what
 * to summarize and a streaming result card, each animated in or out on its own. Chooser picks go
 * to the caller's summarize callbacks, and every button action leaves as a lambda, so the pane
 * keeps no state beyond the observed values.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import com.evtatec.nebo.ai.R
import com.evtatec.nebo.ai.presentation.AISummarizeViewModel
import com.evtatec.nebo.ai.presentation.compose.components.AnimatedCard
import com.evtatec.nebo.ai.presentation.compose.components.ChooseNoteCard
import com.evtatec.nebo.ai.presentation.compose.components.StreamingTextCard

@Composable
fun AISummarizePane(
    aiSummarizeViewModel: AISummarizeViewModel,
    closeClick: () -> Unit,
    shorterClick: () -> Unit,
    copyClick: (String) -> Unit,
    summarizeCurrentPage: () -> Unit,
    summarizePages: () -> Unit,
    summarizeAllPages: () -> Unit,
    addToNoteClick: (String) -> Unit,
    tryAgainClick: () -> Unit,
) {
    // Until each LiveData first emits, its default is used, so both cards start hidden.
    val chooseNoteInput by aiSummarizeViewModel.chooseNoteInput.observeAsState(false)
    val error by aiSummarizeViewModel.error.observeAsState(null)
    val isLoadingFlow by aiSummarizeViewModel.isLoading.observeAsState(false)
    val aiGeneratedText by aiSummarizeViewModel.aiGeneratedText.observeAsState("")
    val isComplete by aiSummarizeViewModel.isStreamingComplete.observeAsState(false)

    AnimatedCard(visible = chooseNoteInput) {
        // Option index: 0 = current page, 1 = all pages, 2 = chosen pages
        val onNoteSelected = remember(summarizeCurrentPage, summarizeAllPages, summarizePages) { { noteIndex: Int ->
            when (noteIndex) {
                0 -> summarizeCurrentPage()
                1 -> summarizeAllPages()
                2 -> summarizePages()
            }
        }}
        ChooseNoteCard(
            R.string.ai_select_notes_description,
            onNoteSelected,
            closeClick = closeClick
        )
    }
    // The result card shows while there is an error, a load in progress or any text, so it can
    // appear alongside the chooser. Shorter is offered only once streaming has completed without
    // an error.
    AnimatedCard(visible = error != null || isLoadingFlow || aiGeneratedText.isNotEmpty()) {
        StreamingTextCard(
            titleRes = R.string.ai_summarize_title,
            error = error,
            isLoading = isLoadingFlow,
            aiGeneratedText = aiGeneratedText,
            isStreamingComplete = isComplete,
            showShorter = isComplete && error == null,
            closeClick = closeClick,
            shorterClick = shorterClick,
            copyClick = copyClick,
            addToNoteClick = addToNoteClick,
            tryAgainClick = tryAgainClick
        )
    }
}
