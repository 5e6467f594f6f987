/*
 * Shows a fixed-width card while quiz questions load. It has a bold title, a close button and a
 * description below them, and every string comes from resources. The close button only forwards
 * clicks to the caller's dismiss callback, and the preview supplies one that does nothing.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.ai.R

@Composable
fun AIQuizQuestionsLoaderCard(
    onDismissQuestionsLoading: () -> Unit
) {
    // The card is at most 350dp wide, with 12dp rounded corners and 8dp elevation. It can shrink
    // below that cap when its parent is narrower.
    Card(
        modifier = Modifier.widthIn(max = 350.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp
    ) {
        // The 350dp cap is applied before the padding, so the 16dp padding sits inside the cap.
        // The 16dp spacing separates the header row from the description.
        Column(
            modifier = Modifier
                .widthIn(max = 350.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Filling the width with SpaceBetween puts the title at the start and the close button
            // at the end.
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.ai_quiz_loading_title),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold
                )
                // The click is passed on unchanged. Hiding the card or stopping the load is left
                // to the caller.
                IconButton(onClick = onDismissQuestionsLoading) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }

            Text(
                text = stringResource(R.string.ai_quiz_loading_description),
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}

@Preview
@Composable
fun AIQuizQuestionsLoaderCardPreview() {
    // The trailing lambda is the dismiss callback, and here it is empty.
    AIQuizQuestionsLoaderCard {  }
}
