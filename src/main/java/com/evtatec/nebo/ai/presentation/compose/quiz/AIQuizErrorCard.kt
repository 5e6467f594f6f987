/*
 * Shows an AI quiz error as an elevated card: an info icon beside a title, a description below,
 * and a right-aligned close label. The title and description are string resource ids carried by
 * the given AIError, so each error case brings its own text. Tapping the close label only calls
 * aiErrorClick, which does nothing by default, so hiding the card is up to the caller.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.ai.presentation.compose.AIError
import com.evtatec.nebo.common.R

@Composable
fun AIQuizErrorCard(aiError: AIError, aiErrorClick : () -> Unit = {}) {
    Card(
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The icon and the title share one row, centred vertically with 8dp between them.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The icon comes from the common module's resources and is tinted with the theme's
                // error colour.
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = "Info",
                    tint = MaterialTheme.colors.error,
                )
                // weight(1f) gives the title all the row width left after the icon, so a long
                // title wraps instead of pushing the icon out.
                Text(
                    text = stringResource(aiError.errorTitle),
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface,
                )
            }
            Text(
                text = stringResource(aiError.errorDescription),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )
            // The close label comes from the AI module's own resources, and align(Alignment.End)
            // pushes it to the right edge of the column.
            Text(
                text = stringResource(id = com.evtatec.nebo.ai.R.string.ai_close),
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable {
                        aiErrorClick()
                    },
                color = MaterialTheme.colors.primary
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AIQuizErrorCardPreview() {
    // The preview renders the NotEnoughText case with the default no-op click.
    AIQuizErrorCard(aiError = AIError.NotEnoughText)
}
