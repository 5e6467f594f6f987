/*
 * Shows the AI assistant card floating above the floating action button, with a fixed 350dp width
 * and a height capped by the space left above the button. When chooseNote is set, it shows a
 * note-choice card whose numeric selection picks one of three summarize callbacks. Otherwise it
 * forwards the generation state and the action callbacks to a streaming text card.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.ai.presentation.AIError
import com.evtatec.nebo.ai.presentation.AIMode

@Composable
fun AIPrompt(
    modifier: Modifier = Modifier,
    fabProperties: FABProperties,
    availableContentContainerHeight: Dp,
    mode: AIMode,
    error: AIError?,
    isLoading: Boolean,
    aiGeneratedText: String,
    isStreamingComplete: Boolean,
    chooseNote: Boolean,
    closeClick: () -> Unit,
    shorterClick: () -> Unit,
    copyClick: (String) -> Unit,
    summarizeCurrentPage: () -> Unit,
    summarizeAllPages: () -> Unit,
    summarizePages: () -> Unit,
    addToNoteClick: (String) -> Unit,
    tryAgainClick: () -> Unit,
) {
    // Keep the card above the FAB
    val aiPromptModifier = modifier
        .padding(16.dp)
        .padding(bottom = fabProperties.size + fabProperties.margin)


    // The height cap removes the button's size and margin from the available height, so 600dp
    // available with a 56dp button and a 16dp margin gives a 528dp cap.
    AnimatedVisibility(
        visible = true, modifier = aiPromptModifier
            .sizeIn(
                minWidth = 350.dp,
                maxWidth = 350.dp,
                maxHeight = availableContentContainerHeight - fabProperties.size - fabProperties.margin
            )
    ) {
        if (chooseNote) {
            ChooseNoteCard(
                noteSelected = { selection ->
                    when (selection) {
                        0 -> summarizeCurrentPage()
                        1 -> summarizeAllPages()
                        2 -> summarizePages()
                    }
                },
                closeClick = closeClick
            )
        } else {
            // These arguments are positional, so their order here must follow StreamingTextCard's
            // parameter order.
            StreamingTextCard(
                mode,
                error,
                isLoading,
                aiGeneratedText,
                isStreamingComplete,
                closeClick,
                shorterClick,
                copyClick,
                addToNoteClick,
                tryAgainClick
            )
        }
    }
}
