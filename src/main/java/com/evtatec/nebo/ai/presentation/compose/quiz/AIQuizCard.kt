/*
 * Draws a quiz card in Compose from a single QuizState and passes answers, navigation and menu
 * actions out through caller-supplied callbacks. AIQuizCard wraps the content in a fixed-width
 * card with a corner menu. AIQuizCardContent then picks one screen by checking, in order, a
 * pending question result, the ended flag and the quiz mode. Answers leave as strings:
 * "true"/"false" from the true/false view, and the chosen option text from the multiple-choice
 * view. The only local state is the note menu's open flag and the highlighted multiple-choice
 * index; everything else is read from the state on each recomposition, and AnswerRadioButton
 * colors options from the picked/correct pair.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ui.compose.autosizetext.AutoSizeText
import com.evtatec.nebo.ai.R
import com.evtatec.nebo.ai.presentation.QuestionResult
import com.evtatec.nebo.ai.presentation.QuizMode
import com.evtatec.nebo.ai.presentation.QuizMultipleChoiceQuestion
import com.evtatec.nebo.ai.presentation.QuizQuestion
import com.evtatec.nebo.ai.presentation.QuizState
import com.evtatec.nebo.ai.presentation.QuizTrueFalseQuestion

/**
 * Renders nothing while the question list is empty, so even the end screen needs at least one
 * question in the state. The content column and the menu share a Box: the column starts top-left
 * and the menu is pinned top-right over it. Every callback defaults to a no-op, which the previews
 * rely on.
 */
@Composable
fun AIQuizCard(
    aiQuizState: QuizState,
    noteHidden: Boolean,
    closeClick: () -> Unit = {},
    aiQuizQuestionNextClick: () -> Unit = {},
    answerQuestionClick: (String) -> Unit = {},
    tryAgainClick: () -> Unit = {},
    hideNoteClick: () -> Unit = {},
    nextQuestionsClick: () -> Unit = {}
) {
    // The menu's open flag is kept here and handed to AIQuizCardMenu as a value plus a setter, so
    // the menu itself holds no state; remember keeps the flag across recompositions.
    val showNoteMenu = remember { mutableStateOf(false) }
    if (aiQuizState.questions.isNotEmpty()) {
        Card(
            modifier = Modifier.width(350.dp),
            shape = RoundedCornerShape(12.dp),
            elevation = 8.dp
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .animateContentSize(
                            animationSpec = spring(
                                dampingRatio = 0.5f,
                                stiffness = 200f
                            )
                        ),
                    verticalArrangement = Arrangement.spacedBy(12.dp)

                ) {
                    AIQuizCardContent(
                        aiQuizState = aiQuizState,
                        aiQuizQuestionNextClick = aiQuizQuestionNextClick,
                        answerQuestionClick = answerQuestionClick,
                        tryAgainClick = tryAgainClick,
                        nextQuestionsClick = nextQuestionsClick
                    )
                }
                AIQuizCardMenu(
                    modifier = Modifier.align(Alignment.TopEnd),
                    noteHidden = noteHidden,
                    showToggleNoteMenu = showNoteMenu.value,
                    onShowNoteMenuChange = { showNoteMenu.value = it },
                    hideNoteClick = hideNoteClick,
                    aiQuizQuestionCloseClick = closeClick
                )
            }
        }
    }
}

/**
 * Branch order matters: a non-null currentQuestionResult wins even when quizEnded is already true,
 * and quizEnded wins over the mode checks. A state that carries both a result and the ended flag
 * therefore shows the result. If the mode matches neither branch, nothing is drawn.
 */
@Composable
fun AIQuizCardContent(
    aiQuizState: QuizState,
    aiQuizQuestionNextClick: () -> Unit,
    answerQuestionClick: (String) -> Unit,
    tryAgainClick: () -> Unit,
    nextQuestionsClick: () -> Unit
) {
    when {
        (aiQuizState.currentQuestionResult != null) -> {
            // Requires currentQuestion to be set whenever a result is, or the !! throws. A null
            // selectedAnswer is passed on as an empty string, which is still non-null, so the
            // option buttons in the result view take their answered, disabled look.
            val question = aiQuizState.currentQuestion!!
            val result = aiQuizState.currentQuestionResult!!

            AIQuizQuestionResult(
                currentQuestion = question,
                questionResult = result,
                selectedAnswer = aiQuizState.selectedAnswer ?: "",
                nextQuestionLoading = aiQuizState.nextQuestionLoading,
                showViewScoreButton = aiQuizState.showViewScoreButton,
                nextQuestionClick = aiQuizQuestionNextClick
            )
        }

        (aiQuizState.quizEnded) -> {
            AIQuizEnded(
                tryAgainClick = tryAgainClick,
                nextQuestionsClick = nextQuestionsClick,
                score = aiQuizState.score,
                expectedQuestionCount = aiQuizState.expectedQuestionCount,
                shouldDisplayNewQuestionsButton = aiQuizState.shouldDisplayNewQuestionsButton,
                loadingNextQuestions = aiQuizState.loadingNextQuestions
            )
        }

        (aiQuizState.quizMode == QuizMode.TRUE_FALSE) -> {
            // The cast requires the current question to match the mode, or it throws
            // ClassCastException. The position is the index in questions plus one, and the
            // denominator is expectedQuestionCount: the second of five gives "2/5". A question not
            // found in the list has index -1 and shows as "0/5".
            val question = aiQuizState.currentQuestion as QuizTrueFalseQuestion
            val title = stringResource(id = R.string.ai_quiz_question_title).format(
                "${aiQuizState.questions.indexOf(aiQuizState.currentQuestion) + 1}" + "/${aiQuizState.expectedQuestionCount}"
            )

            AIQuizTrueFalse(
                title = title,
                questionTitle = question.question,
                answerQuestionClick = answerQuestionClick
            )
        }

        (aiQuizState.quizMode == QuizMode.MULTIPLE_CHOICE) -> {
            // Same cast and numbering rule as the true/false branch. Options are always a, b, c in
            // that order, and question.answer is passed unchanged as the correct answer, so
            // AnswerRadioButton compares it with the option texts.
            val question = aiQuizState.currentQuestion as QuizMultipleChoiceQuestion
            val title = stringResource(id = R.string.ai_quiz_question_title).format(
                "${aiQuizState.questions.indexOf(aiQuizState.currentQuestion) + 1}" + "/${aiQuizState.expectedQuestionCount}"
            )

            AIQuizMultipleChoice(
                title = title,
                questionTitle = question.question,
                options = listOf(question.a, question.b, question.c),
                selectedAnswer = aiQuizState.selectedAnswer,
                correctAnswer = question.answer,
                answerQuestionClick = answerQuestionClick
            )
        }
    }
}

/**
 * Holds no state of its own: whether the dropdown is open comes in as showToggleNoteMenu, and
 * every change goes out through onShowNoteMenuChange. The dropdown is anchored to the inner Box
 * around the hide icon, so it opens at that icon and not at the close button.
 */
@Composable
fun AIQuizCardMenu(
    modifier: Modifier = Modifier,
    noteHidden: Boolean,
    showToggleNoteMenu: Boolean,
    onShowNoteMenuChange: (Boolean) -> Unit,
    hideNoteClick: () -> Unit,
    aiQuizQuestionCloseClick: () -> Unit
) {
        Row(
            modifier = modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                IconButton(
                    onClick = { onShowNoteMenuChange(true) },
                    modifier = Modifier.size(18.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_action_hidden),
                        contentDescription = stringResource(id = R.string.ai_show_hide_note),
                        tint = MaterialTheme.colors.onSurface
                    )
                }
                DropdownMenu(
                    expanded = showToggleNoteMenu,
                    onDismissRequest = { onShowNoteMenuChange(false) },
                ) {
                    // The single item closes the menu and calls hideNoteClick whatever noteHidden
                    // is; only its label changes, so the same callback toggles in both directions.
                    DropdownMenuItem(onClick = {
                        onShowNoteMenuChange(false)
                        hideNoteClick()
                    }) {
                        if (noteHidden) Text(stringResource(R.string.ai_quiz_button_note_show)) else Text(
                            stringResource(R.string.ai_quiz_button_note_hide)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Forwards the close callback directly; the card does not hide itself.
            IconButton(
                onClick = aiQuizQuestionCloseClick,
                modifier = Modifier.size(18.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.ai_quiz_question_close),
                    tint = MaterialTheme.colors.onSurface
                )
            }
        }
}

/**
 * The screen shown after an answer. The heading comes from the result's string resource, but the
 * body text comes from the question object, not from QuestionResult. Below it is either an inert
 * loading placeholder or the next button, whose label switches to view score when
 * showViewScoreButton is set.
 */
@Composable
fun AIQuizQuestionResult(
    currentQuestion: QuizQuestion,
    questionResult: QuestionResult,
    selectedAnswer: String,
    nextQuestionLoading: Boolean,
    showViewScoreButton: Boolean,
    nextQuestionClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(questionResult.goodAnswer),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6,
        )
        // For true/false, a null explanation shows empty text; for multiple choice, it falls back
        // to the question text.
        if (currentQuestion is QuizTrueFalseQuestion) {
            Text(
                text = currentQuestion.explanation ?: "",
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2,
            )
        } else if (currentQuestion is QuizMultipleChoiceQuestion) {
            // Maps the answer letter to that option's text. Any value other than "a", "b" or "c"
            // gives null, and then no option matches the correct answer in AnswerRadioButton.
            val correctAnswer = when (currentQuestion.answer) {
                "a" -> currentQuestion.a
                "b" -> currentQuestion.b
                "c" -> currentQuestion.c
                else -> null
            }
            Text(
                text = currentQuestion.explanation ?: currentQuestion.question,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2,
            )
            // selectedAnswer is a non-null String in this view, so AnswerRadioButton ignores
            // isChecked and selects rows from the picked text and the mapped correct text.
            // onSelected is a no-op, so tapping rows does nothing here.
            AnswerOptionRow(
                text = currentQuestion.a,
                isChecked = selectedAnswer == currentQuestion.a || currentQuestion.answer == "a",
                onSelected = { },
                selectedAnswer = selectedAnswer,
                correctAnswer = correctAnswer
            )
            AnswerOptionRow(
                text = currentQuestion.b,
                isChecked = selectedAnswer == currentQuestion.b || currentQuestion.answer == "b",
                onSelected = { },
                selectedAnswer = selectedAnswer,
                correctAnswer = correctAnswer
            )
            AnswerOptionRow(
                text = currentQuestion.c,
                isChecked = selectedAnswer == currentQuestion.c || currentQuestion.answer == "c",
                onSelected = { },
                selectedAnswer = selectedAnswer,
                correctAnswer = correctAnswer
            )
        }

        // While the next question loads, the real button is swapped for a placeholder with an
        // empty click handler, so nextQuestionClick cannot fire again from this view.
        if (nextQuestionLoading) {
            NextQuestionLoadingButton()
        } else {
            Button(
                onClick = nextQuestionClick,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    contentColor = Color.White
                )
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    text = stringResource(
                        if (showViewScoreButton) R.string.ai_quiz_result_view_score
                        else R.string.ai_quiz_button_next_question
                    )
                )
            }
        }
    }
}

/**
 * Picking an option only moves the local index; nothing is reported until the answer button is
 * pressed, which sends the option's text, not its letter or index.
 */
@Composable
fun AIQuizMultipleChoice(
    title: String,
    questionTitle: String,
    options: List<String>,
    selectedAnswer: String?,
    correctAnswer: String?,
    answerQuestionClick: (String) -> Unit
) {
    // -1 means nothing is picked and keeps the answer button disabled. It is remembered without
    // keys, so the index survives recompositions and resets only when this view leaves
    // composition.
    val selectedOption = remember { mutableIntStateOf(-1) }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6,
        )
        Text(
            text = questionTitle,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
        // Each row is checked by comparing its index with the local pick. The state's
        // selectedAnswer is passed down as well; once it is non-null, the radio buttons switch to
        // the answered look and ignore isChecked.
        options.forEachIndexed { index, option ->
            AnswerOptionRow(
                text = option,
                isChecked = selectedOption.value == index,
                onSelected = { selectedOption.value = index },
                selectedAnswer = selectedAnswer,
                correctAnswer = correctAnswer
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The button is disabled at -1, so a click only happens with a picked index; the
        // empty-string fallback only covers an index outside the list.
        Button(
            onClick = { answerQuestionClick(options.getOrNull(selectedOption.value) ?: "") },
            enabled = selectedOption.value != -1,
            colors = ButtonDefaults.buttonColors(
                contentColor = Color.White
            )
        ) {
            Text(
                text = stringResource(id = R.string.ai_answer)
            )
        }
    }
}

/**
 * The whole row is clickable and calls onSelected directly, while the radio button inside forwards
 * taps only before an answer exists. Row taps therefore stay live after answering, and the result
 * view passes a no-op for them.
 */
@Composable
private fun AnswerOptionRow(
    text: String,
    isChecked: Boolean,
    onSelected: () -> Unit,
    selectedAnswer: String?,
    correctAnswer: String?
) {
    Row(
        modifier = Modifier.clickable { onSelected() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        AnswerRadioButton(
            isChecked = isChecked,
            optionAnswer = text,
            correctAnswer = correctAnswer,
            userSelectedAnswer = selectedAnswer,
            onAnswerSelected = { onSelected() }
        )
        Text(text = text)
    }
}

/**
 * Reports the literal strings "true" and "false" on tap, with no local selection step; both labels
 * are uppercased from their string resources.
 */
@Composable
fun AIQuizTrueFalse(title: String, questionTitle: String, answerQuestionClick: (String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6,
        )
        Text(
            text = questionTitle,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = { answerQuestionClick("true") },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = Color.White
                )
            ) {
                Text(text = stringResource(id = R.string.ai_quiz_true).uppercase())
            }
            Spacer(modifier = Modifier.width(8.dp))
            Button(
                onClick = { answerQuestionClick("false") },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Red,
                    contentColor = Color.White
                )
            ) {
                Text(text = stringResource(id = R.string.ai_quiz_false).uppercase())
            }
        }
    }
}

/**
 * Shows the score as score/expectedQuestionCount and picks one of three descriptions from the
 * percentage of those two numbers. The new-questions button appears only when the caller asks for
 * it.
 */
@Composable
fun AIQuizEnded(
    tryAgainClick: () -> Unit,
    nextQuestionsClick: () -> Unit,
    score: Int,
    expectedQuestionCount: Int,
    shouldDisplayNewQuestionsButton: Boolean,
    loadingNextQuestions: Boolean = false
) {
    val scoreText = "$score/$expectedQuestionCount"

    // The zero guard avoids dividing by zero, and a count of 0 gives 0f and the low description.
    // E.g. 1 of 3 is 33.3, above 33, so intermediate; 2 of 3 is 66.7, above 66, so good; 1 of 4 is
    // 25, so bad.
    val scorePercentage = if (expectedQuestionCount > 0) (score.toFloat() / expectedQuestionCount) * 100 else 0f

    val desc = when {
        scorePercentage <= 33 -> R.string.ai_quiz_result_description_bad
        // Both upper bounds are inclusive, so exactly 33 percent counts as low and exactly 66 as
        // intermediate.
        scorePercentage > 33 && scorePercentage <= 66 -> R.string.ai_quiz_result_description_intermediate
        else -> R.string.ai_quiz_result_description_good
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.ai_quiz_result_title),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6,
        )
        // The description and the formatted score are joined with a space; the score resource
        // takes the "score/count" string as its format argument.
        Text(
            text = stringResource(id = desc) + " " + stringResource(id = R.string.ai_quiz_result_description).format(
                scoreText
            ),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Button(
                onClick = tryAgainClick,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    contentColor = Color.White
                )
            ) {
                // The try-again button has only an icon, so its content description carries the
                // label for accessibility.
                Icon(
                    painter = painterResource(id = R.drawable.ic_replay),
                    contentDescription = stringResource(id = R.string.ai_quiz_result_try_again)
                )
            }

            if(shouldDisplayNewQuestionsButton) {
                // Loading blocks the button in two ways: it is disabled, and the click handler
                // also checks the flag. The background turns light gray while loading.
                Button(
                    modifier = Modifier.animateContentSize(),
                    onClick = { if (!loadingNextQuestions) nextQuestionsClick() },
                    enabled = !loadingNextQuestions,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (loadingNextQuestions) Color.LightGray else MaterialTheme.colors.primary,
                        contentColor = Color.White
                    )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The weight gives the text whatever width the spinner leaves.
                        // AutoSizeText on one line shrinks the font to fit that width, and
                        // animateContentSize smooths the button's width change as the spinner
                        // fades in and out.
                        AutoSizeText(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.ai_quiz_button_new_questions),
                            fontSize = MaterialTheme.typography.button.fontSize,
                            maxLines = 1,
                            style = MaterialTheme.typography.button,
                            color = Color.White
                        )
                        AnimatedVisibility(
                            visible = loadingNextQuestions,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                strokeWidth = 2.dp,
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Looks like a button but does nothing: onClick is empty and the extra clickable is disabled. The
 * text color is set here and overrides the button's content color.
 */
@Composable
fun NextQuestionLoadingButton() {
    Button(
        onClick = { },
        modifier = Modifier.clickable(enabled = false) {  },
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.LightGray,
            contentColor = Color.White
        )
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 10.dp),
            text = stringResource(R.string.ai_quiz_button_loading),
            color = Color(0xFFD5D5D5)
        )
    }
}

/**
 * Works in two modes keyed on userSelectedAnswer. While it is null, selection follows isChecked,
 * the button is enabled and taps report optionAnswer. Once it is non-null, isChecked is ignored
 * and the option shows as selected if it is the user's pick or the correct one. Matching uses
 * exact string equality of the option text.
 */
@Composable
fun AnswerRadioButton(
    isChecked: Boolean,
    optionAnswer: String,
    correctAnswer: String?,
    userSelectedAnswer: String?,
    onAnswerSelected: (String) -> Unit
) {
    // Once the user has answered, the button is disabled and its color tells whether the option was right or wrong
    val selectedColor = when (userSelectedAnswer) {
        null -> MaterialTheme.colors.primary
        else -> MaterialTheme.colors.onSurface
    }

    // After an answer the button is disabled, and Material's RadioButton then paints with
    // disabledColor, so this value decides the look. E.g. pick "b" with correct "a": "a" gets the
    // correct color, "b" the wrong-pick color, and any other option stays dimmed. A right pick
    // hits the first branch and gets the correct color.
    val unselectedColor = when (userSelectedAnswer) {
        null -> MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
        else -> if (optionAnswer == correctAnswer) {
            Color(0xFF55EA99)
        } else if (optionAnswer == userSelectedAnswer) {
            Color(0xFFF9655C)
        } else {
            MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
        }
    }

    // While unanswered, selection follows isChecked; once answered, both the user's pick and the
    // correct option show as selected.
    val isSelected = when (userSelectedAnswer) {
        null -> isChecked
        else -> optionAnswer == userSelectedAnswer || optionAnswer == correctAnswer
    }
    RadioButton(
        selected = isSelected,
        onClick = {
            if (userSelectedAnswer == null) {
                onAnswerSelected(optionAnswer)
            }
        },
        colors = RadioButtonDefaults.colors(
            selectedColor = selectedColor,
            disabledColor = unselectedColor
        ),
        enabled = userSelectedAnswer == null
    )
}

/**
 * Still choosing and nothing picked: enabled and unselected.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ABCRadioButtonUnselectedPreview() {
    AnswerRadioButton(
        isChecked = false,
        optionAnswer = "a",
        correctAnswer = null,
        userSelectedAnswer = null,
        onAnswerSelected = {}
    )
}

/**
 * isChecked is true before an answer, so the option shows the primary selected look.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ABCRadioButtonSelectedPreview() {
    AnswerRadioButton(
        isChecked = true,
        optionAnswer = "a",
        correctAnswer = null,
        userSelectedAnswer = null,
        onAnswerSelected = {}
    )
}

/**
 * Answered and correct: the option equals both the pick and the correct answer, so it is selected
 * and takes the correct color.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ABCRadioButtonRightAnswerPreview() {
    AnswerRadioButton(
        isChecked = true,
        optionAnswer = "b",
        correctAnswer = "b",
        userSelectedAnswer = "b",
        onAnswerSelected = {}
    )
}

/**
 * Answered wrongly: the option equals the pick but not the correct answer, so it shows as selected
 * in the wrong-pick color.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ABCRadioButtonWrongAnswerPreview() {
    AnswerRadioButton(
        isChecked = true,
        optionAnswer = "b",
        correctAnswer = "a",
        userSelectedAnswer = "b",
        onAnswerSelected = {}
    )
}

/**
 * An unanswered true/false card; with no result and quizEnded false, the mode branch draws the two
 * buttons.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AIQuizTrueFalseCardPreview() {
    val question = QuizTrueFalseQuestion(question = "Is this a question?", answer = "answer", explanation = "explanation")
    AIQuizCard(
        aiQuizState = QuizState(
            questions = listOf(question),
            currentQuestion = question,
            quizEnded = false,
            quizMode = QuizMode.TRUE_FALSE,
            currentQuestionResult = null
        ),
        noteHidden = false
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AIQuizMultipleChoicePreview() {
    // answer matches none of the option texts, but with no selectedAnswer the options stay
    // interactive and nothing is colored.
    val question = QuizMultipleChoiceQuestion(question = "Is this a question?", answer = "answer", explanation = "explanation", a = "a answer", b = "b answer", c = "c answer")
    AIQuizCard(
        aiQuizState = QuizState(
            questions = listOf(question),
            currentQuestion = question,
            quizEnded = false,
            quizMode = QuizMode.MULTIPLE_CHOICE,
            currentQuestionResult = null,
            selectedAnswer = null
        ),
        noteHidden = false
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AIQuizMultipleChoiceWrongAnswerPreview() {
    // The state already holds a wrong pick. "b answer" is passed as the correct answer, so "a
    // answer" gets the wrong-pick color, "b answer" the correct color, and "c answer" stays
    // dimmed.
    val question = QuizMultipleChoiceQuestion(question = "Is this a question?", answer = "b answer", explanation = "explanation", a = "a answer", b = "b answer", c = "c answer")
    AIQuizCard(
        aiQuizState = QuizState(
            questions = listOf(question),
            currentQuestion = question,
            quizEnded = false,
            quizMode = QuizMode.MULTIPLE_CHOICE,
            currentQuestionResult = null,
            selectedAnswer = "a answer"
        ),
        noteHidden = false
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AIQuizMultipleChoiceRightAnswerPreview() {
    // The pick equals the answer, so only "b answer" shows as selected, in the correct color.
    val question = QuizMultipleChoiceQuestion(question = "Is this a question?", answer = "b answer", explanation = "explanation", a = "a answer", b = "b answer", c = "c answer")
    AIQuizCard(
        aiQuizState = QuizState(
            questions = listOf(question),
            currentQuestion = question,
            quizEnded = false,
            quizMode = QuizMode.MULTIPLE_CHOICE,
            currentQuestionResult = null,
            selectedAnswer = "b answer"
        ),
        noteHidden = false
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AIQuizTrueFalseCardResultNextQuestionDisabledPreview() {
    // Result screen for a true/false question: the heading comes from goodAnswer, and the body
    // shows the question's own explanation rather than the longer text held in QuestionResult.
    val question = QuizTrueFalseQuestion(question = "Is this a question?", answer = "answer", explanation = "explanation")
    AIQuizCard(
        aiQuizState = QuizState(
            questions = listOf(question),
            currentQuestion = question,
            quizEnded = false,
            quizMode = QuizMode.TRUE_FALSE,
            currentQuestionResult = QuestionResult(explanation = "This is a long explanation for a very complicated question on a very particular topic that no one cares about.", goodAnswer = R.string.ai_quiz_right_answer)
        ),
        noteHidden = false
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AIQuizTrueFalseCardResultPreview() {
    // The same result state, with nextQuestionLoading left unset, so the next button is shown
    // rather than the placeholder.
    val question = QuizTrueFalseQuestion(question = "Is this a question?", answer = "answer", explanation = "explanation")
    AIQuizCard(
        aiQuizState = QuizState(
            questions = listOf(question),
            currentQuestion = question,
            quizEnded = false,
            quizMode = QuizMode.TRUE_FALSE,
            currentQuestionResult = QuestionResult(explanation = "This is a long explanation for a very complicated question on a very particular topic that no one cares about.", goodAnswer = R.string.ai_quiz_right_answer)
        ),
        noteHidden = false
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AIQuizEndedCardPreview() {
    // End screen with 10 of 5, which gives 200 percent and lands in the good branch; the
    // new-questions button is not requested.
    val question = QuizTrueFalseQuestion(question = "Is this a question?", answer = "answer", explanation = "explanation")
    AIQuizCard(
        aiQuizState = QuizState(
            score = 10,
            questions = listOf(question),
            currentQuestion = question,
            expectedQuestionCount = 5,
            quizEnded = true,
            quizMode = QuizMode.TRUE_FALSE,
            currentQuestionResult = null
        ),
        noteHidden = false
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AIQuizEndedLoadingNewQuestionsCardPreview() {
    // Both new-questions flags are on, so the button shows disabled in light gray with the spinner
    // visible.
    val question = QuizTrueFalseQuestion(question = "Is this a question?", answer = "answer", explanation = "explanation")
    AIQuizCard(
        aiQuizState = QuizState(
            score = 10,
            questions = listOf(question),
            currentQuestion = question,
            expectedQuestionCount = 5,
            quizEnded = true,
            quizMode = QuizMode.TRUE_FALSE,
            currentQuestionResult = null,
            shouldDisplayNewQuestionsButton = true,
            loadingNextQuestions = true
        ),
        noteHidden = false
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AIQuizEndedCardNewQuestionsPreview() {
    // The new-questions button is shown and enabled, with the spinner hidden.
    val question = QuizTrueFalseQuestion(question = "Is this a question?", answer = "answer", explanation = "explanation")
    AIQuizCard(
        aiQuizState = QuizState(
            score = 10,
            questions = listOf(question),
            currentQuestion = question,
            expectedQuestionCount = 5,
            quizEnded = true,
            quizMode = QuizMode.TRUE_FALSE,
            currentQuestionResult = null,
            shouldDisplayNewQuestionsButton = true
        ),
        noteHidden = false
    )
}
