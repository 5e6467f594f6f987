/*
 * Shows a full-screen, almost opaque overlay where the user picks a quiz type (true/false or
 * multiple choice) or closes it. AIQuizChoicePromptPane lays out a close button and two
 * QuizChoiceCard instances and passes each tap straight to a callback it was given. It holds no
 * state of its own, so the caller decides when to show or hide it. A preview renders a single card
 * on its own.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.evtatec.nebo.ai.R

/**
 * Only the dismiss callback is required. Both choice callbacks default to no-ops, so if a caller
 * leaves one out, that card still shows a tap response but does nothing.
 */
@Composable
fun AIQuizChoicePromptPane(
    onDismissQuizChoicePrompt: () -> Unit,
    onTrueFalseClick: () -> Unit = {},
    onMultipleChoiceClick: () -> Unit = {},
) {
    // The surface colour at 0.98 alpha fills the whole screen and hides nearly everything behind
    // the pane. contentAlignment Center only affects children without their own align, and both
    // children here set one.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface.copy(alpha = 0.98f)),
        contentAlignment = Alignment.Center
    ) {
        // TopEnd alignment with 16dp padding keeps the close button away from the screen corner,
        // independent of where the cards sit.
        IconButton(
            onClick = onDismissQuizChoicePrompt,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Dismiss",
                modifier = Modifier
                    .size(24.dp)
            )
        }

        // The top offset grows with the device. It is a fifth of the smallest screen width, so a
        // 360dp smallest width pushes the cards 72dp down from the top edge.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = LocalConfiguration.current.smallestScreenWidthDp.dp / 5),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            QuizChoiceCard(
                quizChoiceIcon = R.drawable.img_true_false,
                quizChoiceTitle = R.string.ai_quiz_true_false_title,
                quizChoiceDescription = R.string.ai_quiz_true_false_description,
                onQuizChoiceClick = onTrueFalseClick
            )

            QuizChoiceCard(
                quizChoiceIcon = R.drawable.img_multiple_choice,
                quizChoiceTitle = R.string.ai_quiz_multiple_choice_title,
                quizChoiceDescription = R.string.ai_quiz_multiple_choice_description,
                onQuizChoiceClick = onMultipleChoiceClick
            )
        }
    }
}

/**
 * Renders one tappable card from resource ids: an 80dp icon beside a title in h6 and a description
 * in body2. Both texts are resolved through stringResource in the current locale.
 */
@Composable
fun QuizChoiceCard(
    @DrawableRes quizChoiceIcon: Int,
    @StringRes quizChoiceTitle: Int,
    @StringRes quizChoiceDescription: Int,
    onQuizChoiceClick: () -> Unit = {},
) {
    val quizChoiceCardShape = RoundedCornerShape(12.dp)
    // The width is capped at 350dp on wide screens. Narrower content or screens can make the card
    // smaller.
    Card(
        modifier = Modifier
            .widthIn(max = 350.dp),
        shape = quizChoiceCardShape,
        elevation = 8.dp
    ) {
        // clickable comes before padding, so the 16dp padding lies inside the tappable area and
        // the whole card surface responds, not only the text.
        Row(
            modifier = Modifier
                .clickable { onQuizChoiceClick() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The Int drawable id is handed to Coil as the model, so the icon is loaded through
            // Coil's async painter rather than painterResource.
            Image(
                painter = rememberAsyncImagePainter(model = quizChoiceIcon),
                contentDescription = "Quiz Choice Icon",
                modifier = Modifier.size(80.dp)
            )

            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = stringResource(quizChoiceTitle),
                    style = MaterialTheme.typography.h6,
                )

                Text(
                    text = stringResource(quizChoiceDescription),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

/**
 * Previews one card with system UI and background. It relies on the default no-op click.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun QuizChoiceCardTrueFalsePreview() {
    QuizChoiceCard(
        quizChoiceIcon = R.drawable.img_true_false,
        quizChoiceTitle = R.string.ai_quiz_true_false_title,
        quizChoiceDescription = R.string.ai_quiz_true_false_description
    )
}
