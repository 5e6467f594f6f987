/*
 * Shows the explain result by reading four LiveData streams from the view model as Compose state
 * and passing them to a shared streaming text card inside an always-visible animated card. The
 * close, copy, add-to-note and retry callbacks pass straight through.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember

import com.evtatec.nebo.ai.R
import com.evtatec.nebo.ai.presentation.AIExplainViewModel
import com.evtatec.nebo.ai.presentation.compose.components.AnimatedCard
import com.evtatec.nebo.ai.presentation.compose.components.StreamingTextCard

/**
 * Compose implementation of the AI Explain pane.
 */
@Composable
fun AIExplainPane(
    aiExplainViewModel: AIExplainViewModel,
    closeClick: () -> Unit,
    copyClick: (String) -> Unit,
    addToNoteClick: (String) -> Unit,
    tryAgainClick: () -> Unit
) {
    // Until each LiveData emits, these initial values apply: no error, not loading, empty text,
    // streaming incomplete.
    val error by aiExplainViewModel.error.observeAsState(null)
    val isLoading by aiExplainViewModel.isLoading.observeAsState(false)
    val aiGeneratedText by aiExplainViewModel.aiGeneratedText.observeAsState("")
    val isStreamingComplete by aiExplainViewModel.isStreamingComplete.observeAsState(false)
    AnimatedCard(visible = true) {
        // insertClick doesn't exist for AI explain so do nothing
        val insertClick = remember { {} }
        StreamingTextCard(
            titleRes = R.string.ai_explain_title,
            error = error,
            isLoading = isLoading,
            aiGeneratedText = aiGeneratedText,
            isStreamingComplete = isStreamingComplete,
            closeClick = closeClick,
            shorterClick = insertClick,
            copyClick = copyClick,
            addToNoteClick = addToNoteClick,
            tryAgainClick = tryAgainClick
        )
    }
}
