/*
 * Renders a card that shows AI-generated text for a summarize or explain request, driven entirely
 * by caller-supplied state and callbacks. The header shows either the mode's title or, when an
 * error is set, the error's title with an info icon. The body shows, in order of precedence, the
 * error description, a blinking cursor while loading, or the streamed text. Copy, save, regenerate
 * and "shorter" actions appear only once streaming is complete and no error is set. The only local
 * state is whether the overflow menu is open, so the caller must recompose with new text as chunks
 * arrive.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.ai.R
import com.evtatec.nebo.ai.presentation.AIError
import com.evtatec.nebo.ai.presentation.AIMode

/**
 * Precedence between the flags is fixed by the branches below. A non-null error wins over
 * everything, and isLoading wins over the text. For example, error set with isLoading true shows
 * the error description, not the cursor. Close stays clickable in every state.
 */
@Composable
fun StreamingTextCard(
    mode: AIMode,
    error: AIError?,
    isLoading: Boolean,
    aiGeneratedText: String,
    isStreamingComplete: Boolean,
    closeClick: () -> Unit,
    shorterClick: () -> Unit,
    copyClick: (String) -> Unit,
    addToNoteClick: (String) -> Unit,
    tryAgainClick: () -> Unit,
) {
    // Kept with remember, so it survives recomposition but not removal from composition. Every
    // menu item and the dismiss request set it back to false.
    var showMenu by remember { mutableStateOf(false) }

    Card(
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp,
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // The when has no else branch, so it must cover every AIMode value; a new mode needs a
            // title here.
            val title = when (mode) {
                AIMode.SUMMARIZE -> R.string.ai_summary_title
                AIMode.EXPLAIN -> R.string.ai_explanation_title
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both branches are string resource ids, since the result is passed to
                // stringResource below.
                val res = if (error != null) error.errorTitle else title
                if (error != null) {
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = "Info",
                        modifier = Modifier.padding(end = 8.dp),
                        tint = MaterialTheme.colors.error
                    )
                }
                // The weight takes all leftover row width, pushing the options button to the far
                // end.
                Text(
                    text = stringResource(res),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.h6,
                )
                // Hidden while text is still streaming or an error is shown, so none of the menu
                // actions can act on partial or failed output.
                AnimatedVisibility(visible = isStreamingComplete && error == null) {
                    // Wrapping the button and menu in one Box anchors the DropdownMenu to the
                    // button's position.
                    Box(contentAlignment = Alignment.TopStart) {
                        IconButton(onClick = { showMenu = true }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_more),
                                contentDescription = "Options",
                                tint = MaterialTheme.colors.onSurface
                            )
                        }
                        DropdownMenu(
                            expanded = showMenu,
                            onDismissRequest = { showMenu = false }
                        ) {
                            // Passes the text as of the latest recomposition. The callback runs
                            // before the menu closes.
                            DropdownMenuItem(
                                onClick = {
                                    copyClick(aiGeneratedText)
                                    showMenu = false
                                }
                            ) {
                                Row {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_copy_ai),
                                        contentDescription = "Copy",
                                        modifier = Modifier.padding(end = 8.dp),
                                        tint = MaterialTheme.colors.onSurface
                                    )
                                    Text(
                                        text = stringResource(id = R.string.ai_copy_to_clipboard),
                                        color = MaterialTheme.colors.onSurface
                                    )
                                }
                            }

                            // Hands the full generated text to the caller, which decides how it is
                            // stored.
                            DropdownMenuItem(onClick = {
                                addToNoteClick(aiGeneratedText)
                                showMenu = false
                            }) {
                                Row {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_save_ai),
                                        contentDescription = "Save",
                                        modifier = Modifier.padding(end = 8.dp),
                                        tint = MaterialTheme.colors.onSurface
                                    )
                                    Text(
                                        "Save to note",
                                        color = MaterialTheme.colors.onSurface
                                    )
                                }
                            }

                            // Takes no argument; what gets regenerated is up to the caller's own
                            // state.
                            DropdownMenuItem(onClick = {
                                tryAgainClick()
                                showMenu = false
                            }) {
                                Row {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_try_again),
                                        contentDescription = "Generate again",
                                        modifier = Modifier.padding(end = 8.dp),
                                        tint = MaterialTheme.colors.onSurface
                                    )
                                    Text(
                                        stringResource(R.string.ai_try_again),
                                        color = MaterialTheme.colors.onSurface
                                    )
                                }
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // On error the description replaces the whole body, so neither the generated text nor
            // the disclaimer is shown.
            if (error != null) {
                Text(
                    text = stringResource(error.errorDescription),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body1,
                )
            } else {
                // With weight(1f, fill = false) the box is only as tall as its content, but it is
                // capped at the space left in the Column when the card's height is bounded. Long
                // text then scrolls inside this box while the action row below stays visible.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // While loading only the cursor shows, even if aiGeneratedText already holds
                    // characters.
                    if (isLoading) {
                        BlinkingCursor()
                    } else {
                        Column {
                            Text(
                                text = aiGeneratedText,
                                color = MaterialTheme.colors.onSurface,
                                style = MaterialTheme.typography.body1,
                            )
                            // The disclaimer sits inside the scroll area, so it scrolls with the
                            // text. It fades in only after streaming completes.
                            AnimatedVisibility(
                                visible = isStreamingComplete,
                                enter = fadeIn(),
                            ) {
                                AIDisclaimerText()
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Offered only for summaries. For example, a completed EXPLAIN result never shows
                // this link, and neither does a summary with an error.
                AnimatedVisibility(
                    visible = mode == AIMode.SUMMARIZE && isStreamingComplete && error == null,
                    enter = fadeIn(),
                ) {
                    Text(
                        text = stringResource(R.string.ai_shorter_title),
                        modifier = Modifier.clickable(onClick = shorterClick),
                        color = MaterialTheme.colors.primary
                    )
                }
                // The weighted spacer keeps Close at the right edge whether or not the Shorter
                // link is visible.
                Spacer(modifier = Modifier.weight(1f))
                // Always shown, including during loading and on error, so the card can always be
                // dismissed.
                Text(
                    text = stringResource(R.string.ai_close),
                    modifier = Modifier.clickable(onClick = closeClick),
                    color = MaterialTheme.colors.primary
                )
            }
        }
    }
}

/**
 * Uses a completed summary with no error, so the options button, the disclaimer and the Shorter
 * link all appear.
 */
@Preview
@Composable
fun StreamingTextCardPreview() {
    StreamingTextCard(
        mode = AIMode.SUMMARIZE,
        error = null,
        isLoading = false,
        aiGeneratedText = "This is a preview text",
        isStreamingComplete = true,
        closeClick = {},
        shorterClick = {},
        copyClick = {},
        addToNoteClick = {},
        tryAgainClick = {},
    )
}
