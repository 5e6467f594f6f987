/*
 * Renders a card that shows AI-generated text as it streams in, plus a title, an overflow menu and
 * footer actions. The caller owns all of the content state through the parameters. The composable
 * only keeps whether the menu is open, and it reports every user action back through the click
 * lambdas. An error takes priority over everything else: it replaces the title, hides the menu and
 * swaps the body for the error description. Without an error, the body shows a blinking cursor
 * while isLoading is true, then the text. A disclaimer fades in once isStreamingComplete is true.
 */
package com.evtatec.nebo.ai.presentation.compose.components

import androidx.annotation.StringRes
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

import com.evtatec.nebo.ai.presentation.compose.AIError
import com.evtatec.nebo.common.R

@Composable
fun StreamingTextCard(
    @StringRes titleRes: Int,
    error: AIError?,
    isLoading: Boolean,
    aiGeneratedText: String,
    isStreamingComplete: Boolean,
    showShorter: Boolean = false,
    closeClick: () -> Unit,
    shorterClick: () -> Unit,
    copyClick: (String) -> Unit,
    addToNoteClick: (String) -> Unit,
    tryAgainClick: () -> Unit
) {
    // Local UI state only; it is remembered across recompositions but not saved, and every menu
    // action or dismissal sets it back to false.
    var showMenu by remember { mutableStateOf(false) }
    Card(
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The info icon appears only in the error state, tinted with the theme's error
                // color, ahead of the title.
                if (error != null) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = "Info",
                        modifier = Modifier.padding(end = 8.dp),
                        tint = MaterialTheme.colors.error
                    )
                }

                // The title comes from error.errorTitle when an error is present and from titleRes
                // otherwise. weight(1f) makes the title take the remaining row width, which pushes
                // the menu button to the end.
                Text(
                    text = stringResource(id = error?.errorTitle ?: titleRes),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.h6
                )

                // The overflow menu is hidden until streaming completes and whenever there is an
                // error. As a result, the copy and add-to-note callbacks only fire once
                // isStreamingComplete is true.
                AnimatedVisibility(visible = isStreamingComplete && error == null) {
                    // The Box wraps both the button and the DropdownMenu so the menu is positioned
                    // relative to this button.
                    Box(contentAlignment = Alignment.TopStart) {
                        IconButton(onClick = { showMenu = true }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_more_vertical),
                                contentDescription = "More options"
                            )
                        }

                        // Tapping outside or pressing back closes the menu without calling any
                        // callback.
                        DropdownMenu(
                            expanded = showMenu,
                            onDismissRequest = { showMenu = false }
                        ) {
                            // Each item passes aiGeneratedText as of the current composition to
                            // its callback, then closes the menu.
                            DropdownMenuItem(
                                onClick = {
                                    copyClick(aiGeneratedText)
                                    showMenu = false
                                }
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_copy),
                                    contentDescription = "Copy",
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                                Text(text = "Copy to clipboard")
                            }
                            DropdownMenuItem(
                                onClick = {
                                    addToNoteClick(aiGeneratedText)
                                    showMenu = false
                                }
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_note),
                                    contentDescription = "Add to Note",
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                                Text(text = "Add to note")
                            }

                            // Try again takes no argument; the caller decides what to regenerate.
                            DropdownMenuItem(
                                onClick = {
                                    tryAgainClick()
                                    showMenu = false
                                }
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_error_cloud),
                                    contentDescription = "Try Again",
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                                Text(text = "Try again")
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Error wins over isLoading: with a non-null error, the description is shown even if
            // loading is still true.
            if (error != null) {
                Text(
                    text = stringResource(id = error.errorDescription),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body1
                )
            } else {
                // weight(1f) lets the body fill whatever height the card leaves between the header
                // and footer. verticalScroll lets long text scroll inside that space rather than
                // pushing the footer away.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // While isLoading is true, only the cursor is shown, even if some text has
                    // already arrived.
                    if (isLoading) {
                        BlinkingCursor()
                    } else {
                        Column {
                            Text(
                                text = aiGeneratedText,
                                color = MaterialTheme.colors.onSurface,
                                style = MaterialTheme.typography.body1
                            )
                            // The disclaimer fades in under the text once isStreamingComplete
                            // turns true. During streaming, only the raw text grows.
                            AnimatedVisibility(
                                visible = isStreamingComplete,
                                enter = fadeIn()
                            ) {
                                Text(
                                    text = stringResource(com.evtatec.nebo.ai.R.string.ai_can_make_mistakes),
                                    modifier = Modifier.padding(top = 8.dp),
                                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                }

            }

            Spacer(modifier = Modifier.height(16.dp))

            // The footer row holds the optional Shorter action on the left and Close on the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Shorter appears only when the caller sets showShorter. Its default is false, so
                // it stays hidden unless requested.
                AnimatedVisibility(
                    visible = showShorter,
                    enter = fadeIn(),
                ) {
                    Text(
                        text = stringResource(id = com.evtatec.nebo.ai.R.string.ai_shorter_title),
                        modifier = Modifier.clickable(onClick = shorterClick),
                        color = MaterialTheme.colors.primary
                    )
                }
                // This spacer takes all free width, so Close stays at the right edge whether or
                // not Shorter is visible.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(id = com.evtatec.nebo.ai.R.string.ai_close),
                    modifier = Modifier.clickable(onClick = closeClick),
                    color = MaterialTheme.colors.primary
                )
            }
        }
    }
}

/**
 * Preview of the finished, error-free state: the menu, the text, the disclaimer and the Shorter
 * action are all visible, and every callback is a no-op.
 */
@Preview
@Composable
fun StreamingTextCardPreview() {
    StreamingTextCard(
        titleRes = com.evtatec.nebo.ai.R.string.ai_summary_title,
        error = null,
        isLoading = false,
        aiGeneratedText = "This is a preview text",
        isStreamingComplete = true,
        showShorter = true,
        closeClick = {},
        shorterClick = {},
        copyClick = {},
        addToNoteClick = {},
        tryAgainClick = {}
    )
}
