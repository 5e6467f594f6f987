/*
 * Renders a dismissible card that introduces the AI quiz, with a title row, a description and a
 * confirm button. The card keeps no state: both user actions go out through the two callbacks, so
 * the caller decides whether the card stays on screen. All text comes from string resources, and
 * colors and typography come from the Material theme.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.ai.R

/**
 * Both callbacks default to empty lambdas, so the card can be shown without wiring, as the preview
 * does; a tap then does nothing.
 */
@Composable
fun AIQuizDisclaimerCard(onQuizGetStartedClick: () -> Unit = {},
                         onCloseClick : () -> Unit = {}
) {
    // Width is capped at 350 dp but can shrink to fit a narrower parent.
    Card(
        modifier = Modifier.widthIn(0.dp, 350.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp) {
        // The 16 dp spacing keeps the title row, description and button evenly apart.
        Column(
            modifier = Modifier
                .widthIn(0.dp, 350.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start) {
            // SpaceBetween keeps the title at the start and pushes the close button to the far end
            // of the full-width row.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(text = "\uD83D\uDCA1 ${stringResource(R.string.ai_quiz_disclaimer_title_bis)}",
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6)
                IconButton(onClick = { onCloseClick() }) {
                    Icon(ImageVector.vectorResource(com.evtatec.nebo.common.R.drawable.ic_close), "close", Modifier.size(24.dp), MaterialTheme.colors.onSurface)
                }
            }

            Text(
                text = stringResource(R.string.ai_quiz_disclaimer_description),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )

            // This button only calls onQuizGetStartedClick and does not hide the card unless the
            // caller does.
            Button(onClick = { onQuizGetStartedClick() }) {
                Text(stringResource(R.string.ai_quiz_ok))
            }
        }
    }
}

/**
 * Uses the default no-op callbacks, so buttons in the preview do nothing.
 */
@Preview
@Composable
fun AIQuizDisclaimerCardPreview() {
    AIQuizDisclaimerCard()
}
