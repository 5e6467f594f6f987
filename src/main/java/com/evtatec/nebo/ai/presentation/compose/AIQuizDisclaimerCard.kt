/*
 * Shows a dismissible card that introduces the AI quiz: a title row with a close button, a
 * description, and a button to start the quiz. The card holds no state and does no navigation. It
 * passes both taps to the caller's lambdas, which default to doing nothing so the preview can
 * build it without arguments.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.ai.R

/**
 * Both callbacks default to empty lambdas, so a caller that passes neither gets buttons that do
 * nothing visible.
 */
@Composable
fun AIQuizDisclaimerCard(
    onQuizGetStartedClick: () -> Unit = {},
    onCloseClick: () -> Unit = {}
) {
    // The card and the inner column are both capped at 350 dp. The column's 16 dp padding is
    // applied inside that cap, leaving at most 350 - 32 = 318 dp for content.
    Card(
        modifier = Modifier.widthIn(max = 350.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 350.dp)
                .padding(16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // SpaceBetween on a full-width row pushes the title to the start and the close button
            // to the far end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.ai_quiz_disclaimer_title),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
                IconButton(onClick = { onCloseClick() }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Retour",
                        tint = MaterialTheme.colors.onSurface
                    )
                }
            }

            Text(
                text = stringResource(id = R.string.ai_quiz_disclaimer_description),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )

            Button(onClick = { onQuizGetStartedClick() }) {
                // A null content description keeps the icon out of accessibility, so screen
                // readers announce only the label text beside it.
                Icon(imageVector = Icons.Default.Quiz, contentDescription = null)
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = stringResource(id = R.string.ai_quiz_disclaimer_get_started),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * The preview renders at 350 dp wide, matching the card's width cap, with the default no-op
 * callbacks.
 */
@Preview(widthDp = 350)
@Composable
fun AIQuizDisclaimerCardPreview() {
    AIQuizDisclaimerCard()
}
