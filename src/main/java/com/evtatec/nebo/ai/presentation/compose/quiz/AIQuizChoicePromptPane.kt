/*
 * Shows a full-screen prompt where the user picks a true/false or a multiple-choice quiz, or
 * closes it with the top-right button. The two choice cards are shown through AnimatedCard with a
 * staggered fade-and-scale entrance driven by two visibility flags. Each card is a QuizChoiceCard
 * built from a drawable, a title and a description resource, and it forwards taps to the matching
 * callback. A preview renders the true/false card on its own.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.evtatec.nebo.ai.R
import com.evtatec.nebo.ai.presentation.compose.components.AnimatedCard

@Composable
internal fun AIQuizChoicePromptPane(
    onDismissQuizChoicePrompt: () -> Unit,
    onTrueFalseClick: () -> Unit = {},
    onMultipleChoiceClick: () -> Unit = {},
) {
    // Both flags start false so each card has a hidden-to-shown change to animate once the effects
    // below run after the first composition.
    var trueFalseVisible by remember { mutableStateOf(false) }
    var multipleChoiceVisible by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        trueFalseVisible = true
    }
    // Keyed on trueFalseVisible, this runs again when the first flag becomes true and then shows
    // the second card. The two flags flip almost together, so the visible stagger comes from the
    // 200 ms delay in the second card's enter spec.
    LaunchedEffect(trueFalseVisible) {
        if (trueFalseVisible) {
            multipleChoiceVisible = true
        }
    }

    // The 0.98 alpha surface almost fully hides whatever is drawn behind the pane.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface.copy(alpha = 0.98f)),
        contentAlignment = Alignment.Center,
    ) {
        IconButton(
            onClick = onDismissQuizChoicePrompt,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.ai_cancel),
            )
        }

        // Uses a top offset of one fifth of the smallest screen width rather than vertical
        // centring. For example, a 400 dp smallest width gives an 80 dp offset.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = LocalConfiguration.current.smallestScreenWidthDp.dp / 5),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The card fades in and grows from 85% to full size over 400 ms.
            AnimatedCard(
                visible = trueFalseVisible,
                enter = fadeIn(animationSpec = tween(400)) +
                        scaleIn(
                            initialScale = 0.85f,
                            animationSpec = tween(400)
                        )
            ) {
                QuizChoiceCard(
                    quizChoiceIcon = R.drawable.img_true_false,
                    quizChoiceTitle = R.string.ai_quiz_true_false_title,
                    quizChoiceDescription = R.string.ai_quiz_true_false_description,
                    onQuizChoiceClick = onTrueFalseClick,
                )
            }
            // The same 400 ms entrance starts 200 ms later, so this card finishes about 600 ms
            // after it is made visible.
            AnimatedCard(
                visible = multipleChoiceVisible,
                enter = fadeIn(animationSpec = tween(400, delayMillis = 200)) +
                        scaleIn(
                            initialScale = 0.85f,
                            animationSpec = tween(400, delayMillis = 200)
                        )
            ) {
                QuizChoiceCard(
                    quizChoiceIcon = R.drawable.img_multiple_choice,
                    quizChoiceTitle = R.string.ai_quiz_multiple_choice_title,
                    quizChoiceDescription = R.string.ai_quiz_multiple_choice_description,
                    onQuizChoiceClick = onMultipleChoiceClick,
                )
            }
        }
    }
}

/**
 * Takes resource ids, not resolved values. The icon must be a drawable id and the title and
 * description must be string ids, because they are resolved with stringResource inside the card.
 */
@Composable
internal fun QuizChoiceCard(
    quizChoiceIcon: Int,
    quizChoiceTitle: Int,
    quizChoiceDescription: Int,
    onQuizChoiceClick: () -> Unit = {},
) {
    // Caps the width at 350 dp, so the cards do not stretch across wide screens.
    Card(
        modifier = Modifier.widthIn(max = 350.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp
    ) {
        // clickable is applied before padding, so the 16 dp padded border also responds to taps.
        Row(
            modifier = Modifier
                .clickable(onClick = { onQuizChoiceClick() })
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The drawable id is passed to Coil as its image model, and the image is shown in an
            // 80 dp square.
            Image(
                painter = rememberAsyncImagePainter(quizChoiceIcon),
                contentDescription = "Quiz Choice Icon",
                modifier = Modifier
                    .size(80.dp)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(quizChoiceTitle),
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = stringResource(quizChoiceDescription),
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

/**
 * Leaves onQuizChoiceClick at its no-op default, so tapping the card in the preview does nothing.
 */
@Preview
@Composable
internal fun QuizChoiceCardTrueFalsePreview() {
    QuizChoiceCard(
        quizChoiceIcon = R.drawable.img_true_false,
        quizChoiceTitle = R.string.ai_quiz_true_false_title,
        quizChoiceDescription = R.string.ai_quiz_true_false_description,
    )
}
