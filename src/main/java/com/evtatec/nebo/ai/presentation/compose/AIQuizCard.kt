/*
 * Draws a quiz card with Compose Material from a QuizState supplied by the caller. The card holds
 * only two bits of local UI state: whether the note menu is open, and which multiple-choice row is
 * picked before it is confirmed. AIQuizCard stacks a menu row above AIQuizCardContent, which draws
 * exactly one screen: the current question's result, the end summary, a true/false question or a
 * multiple-choice question, checked in that order. Every user action goes back out through a
 * callback, so the card changes only when the caller passes in a new QuizState. AnswerRadioButton
 * colours each option by comparing it with the chosen and correct answers, and the preview
 * functions build sample states for each screen.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.evtatec.nebo.ai.R
import com.evtatec.nebo.ai.presentation.QuestionResult
import com.evtatec.nebo.ai.presentation.QuizMode
import com.evtatec.nebo.ai.presentation.QuizMultipleChoiceQuestion
import com.evtatec.nebo.ai.presentation.QuizState
import com.evtatec.nebo.ai.presentation.QuizTrueFalseQuestion

/**
 * The card is a fixed 350dp wide. The note menu's open flag is created here and passed down, so
 * AIQuizCardMenu keeps no state of its own. noteHidden only changes the menu label; the actual
 * hiding is left to onHideToggleNote.
 */
@Composable
fun AIQuizCard(
    aiQuizState: QuizState,
    noteHidden: Boolean,
    aiQuizQuestionCloseClick: () -> Unit = {},
    aiQuizQuestionNextClick: () -> Unit = {},
    tryAgainClick: () -> Unit = {},
    onHideToggleNote: () -> Unit = {}
) {
    // The state is destructured into a value and a setter so the setter can be passed as the
    // (Boolean) -> Unit callback. remember has no keys, so the flag survives recomposition but
    // starts closed again whenever the card re-enters the composition.
    val (showNoteMenu, setShowNoteMenu) = remember { mutableStateOf(false) }

    Card(
        modifier = Modifier.width(350.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            AIQuizCardMenu(
                modifier = Modifier.fillMaxWidth(),
                noteHidden = noteHidden,
                showNoteMenu = showNoteMenu,
                onShowNoteMenuChange = setShowNoteMenu,
                onHideToggleNote = onHideToggleNote,
                aiQuizQuestionCloseClick = aiQuizQuestionCloseClick
            )

            Spacer(Modifier.height(16.dp))

            AIQuizCardContent(
                aiQuizState = aiQuizState,
                aiQuizQuestionNextClick = aiQuizQuestionNextClick,
                tryAgainClick = tryAgainClick
            )
        }
    }
}

/**
 * Draws one screen chosen from the state. When questions is empty, nothing is drawn below the
 * menu, even if quizEnded or currentQuestionResult is set.
 */
@Composable
fun AIQuizCardContent(
    aiQuizState: QuizState,
    aiQuizQuestionNextClick: () -> Unit,
    tryAgainClick: () -> Unit
) {
    if (aiQuizState.questions.isNotEmpty()) {
        // A pending question result takes precedence over every other flag. A state that has both
        // a result and quizEnded shows the result, and the end screen appears only after the
        // caller clears currentQuestionResult.
        if (aiQuizState.currentQuestionResult != null) {
            AIQuizQuestionResult(
                title = aiQuizState.cardTitle,
                questionResult = aiQuizState.currentQuestionResult,
                quizButtonResultDisabled = aiQuizState.quizButtonResultDisabled,
                nextQuestionClick = aiQuizQuestionNextClick
            )
        } else if (aiQuizState.quizEnded) {
            // A null finalResult becomes an empty score, so the end screen still renders, with a
            // blank where the score would go.
            AIQuizEnded(
                tryAgainClick = tryAgainClick,
                score = aiQuizState.finalResult ?: "",
                shouldDisplayNewQuestionsButton = aiQuizState.shouldDisplayNewQuestionsButton
            )
        } else if (aiQuizState.quizMode == QuizMode.TRUE_FALSE) {
            // Only the title and the question text are passed. This screen gets no answer or
            // selection data, so in this mode feedback appears only through the
            // currentQuestionResult branch above.
            AIQuizTrueFalse(
                title = aiQuizState.cardTitle,
                questionTitle = aiQuizState.currentQuestion.question,
                onTrueClick = {

                },
                onFalseClick = {

                }
            )
        } else if (aiQuizState.quizMode == QuizMode.MULTIPLE_CHOICE) {
            // The cast requires currentQuestion to be a QuizMultipleChoiceQuestion whenever
            // quizMode is MULTIPLE_CHOICE; any other subtype throws ClassCastException here. After
            // the cast, Kotlin smart-casts question, so b and c need no further cast. The list
            // order a, b, c fixes the indexes 0 to 2 that AIQuizMultipleChoice stores as
            // selectedOption.
            aiQuizState.currentQuestion.let { question ->
                AIQuizMultipleChoice(
                    title = aiQuizState.cardTitle,
                    questionTitle = question.question,
                    options = listOf(
                        (question as QuizMultipleChoiceQuestion).a,
                        question.b,
                        question.c
                    ),
                    quizButtonResultDisabled = aiQuizState.quizButtonResultDisabled,
                    selectedAnswer = aiQuizState.selectedAnswer,
                    answer = question.answer,
                    nextQuestionClick = aiQuizQuestionNextClick
                )
            }
        }
    }
}

/**
 * Stateless menu row. Whether the dropdown is open comes in as showNoteMenu, and every open or
 * close goes out through onShowNoteMenuChange, so the caller must feed the new value back in for
 * the menu to appear or disappear.
 */
@Composable
fun AIQuizCardMenu(
    modifier: Modifier = Modifier,
    noteHidden: Boolean,
    showNoteMenu: Boolean,
    onShowNoteMenuChange: (Boolean) -> Unit,
    onHideToggleNote: () -> Unit,
    aiQuizQuestionCloseClick: () -> Unit
) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box holds both the icon and the DropdownMenu, so the popup is anchored at the more
        // icon rather than at the row's edge.
        Box(contentAlignment = Alignment.TopStart) {
            IconButton(
                onClick = { onShowNoteMenuChange(true) },
                modifier = Modifier.size(18.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_icon_24_navigationmore),
                    contentDescription = stringResource(id = R.string.note_card_menu_description),
                    tint = MaterialTheme.colors.onSurface
                )
            }
            DropdownMenu(
                expanded = showNoteMenu,
                onDismissRequest = { onShowNoteMenuChange(false) }
            ) {
                // The menu is closed before onHideToggleNote runs, so the popup does not stay open
                // after the note is toggled.
                DropdownMenuItem(onClick = {
                    onShowNoteMenuChange(false)
                    onHideToggleNote()
                }) {
                    // The label reflects the current state: while the note is hidden the item
                    // offers to show it, otherwise it offers to hide it.
                    Text(
                        text = stringResource(
                            id = if (noteHidden) R.string.note_card_menu_show_note else R.string.note_card_menu_hide_note
                        )
                    )
                }
            }
        }

        Spacer(Modifier.width(8.dp))

        // The close icon forwards straight to aiQuizQuestionCloseClick; the card itself keeps no
        // closed state.
        IconButton(
            onClick = aiQuizQuestionCloseClick,
            modifier = Modifier.size(18.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_icon_24_close),
                contentDescription = stringResource(id = R.string.ai_quiz_card_answer_close_button_desc),
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}

/**
 * Shows the title and explanation of an answered question. A null explanation is drawn as empty
 * text rather than being left out, so the spacing of the column stays the same.
 */
@Composable
fun AIQuizQuestionResult(
    title: String,
    questionResult: QuestionResult,
    quizButtonResultDisabled: Boolean,
    nextQuestionClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )

        Text(
            text = questionResult.explanation ?: "",
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )

        // While quizButtonResultDisabled is true, the next button is swapped for the spinner
        // button. This keeps nextQuestionClick from being called until the caller clears the flag.
        if (quizButtonResultDisabled) {
            NextQuestionLoadingButton()
        } else {
            Button(
                onClick = nextQuestionClick,
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(text = stringResource(id = R.string.ai_quiz_card_next_question_button_text))
            }
        }
    }
}

/**
 * Two selections live side by side. selectedOption is the local pick, which is not yet confirmed;
 * selectedAnswer comes from the caller and marks the question as answered. While selectedAnswer is
 * null the rows behave as a radio group. Once it is set, each row shows its result colour and the
 * bottom button switches to next question.
 */
@Composable
fun AIQuizMultipleChoice(
    title: String,
    questionTitle: String,
    options: List<String>,
    selectedAnswer: String?,
    answer: String?,
    quizButtonResultDisabled: Boolean,
    nextQuestionClick: () -> Unit
) {
    // Index into options of the locally picked row, with -1 meaning nothing picked yet. It is
    // keyed on the question and its options, so it starts over when the question changes.
    val selectedOption = remember(questionTitle, options) { mutableIntStateOf(-1) }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = questionTitle,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )

        // Each row's click stores its own index, so tapping another row moves the mark. Two
        // options with equal text still get separate indexes. For example, tapping the third row
        // sets selectedOption to 2, and only that row is drawn as selected.
        options.forEachIndexed { index, option ->
            AnswerOptionRow(
                optionAnswer = option,
                isSelected = (selectedOption.intValue == index),
                onClick = { selectedOption.intValue = index },
                correctAnswer = answer,
                selectedAnswer = selectedAnswer
            )
        }

        Spacer(Modifier.height(16.dp))

        // selectedAnswer picks the bottom button. When it is null, the answer button shows,
        // enabled only after a row has been picked (selectedOption is not -1). When it is set, the
        // next-question button shows, or the spinner while quizButtonResultDisabled is true.
        if (selectedAnswer == null) {
            Button(
                onClick = { },
                enabled = selectedOption.intValue != -1,
            ) {
                Text(text = stringResource(id = R.string.ai_quiz_card_answer_button_text))
            }
        } else {
            if (quizButtonResultDisabled) {
                NextQuestionLoadingButton()
            } else {
                Button(
                    onClick = nextQuestionClick,
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text(text = stringResource(id = R.string.ai_quiz_card_next_question_button_text))
                }
            }
        }
    }
}

/**
 * The whole row and its radio button call the same onClick, so tapping either the label or the
 * button picks the option. The row's clickable is not gated on selectedAnswer. Once an answer
 * exists, however, AnswerRadioButton ignores isSelected, so later taps change no visible mark.
 */
@Composable
private fun AnswerOptionRow(
    optionAnswer: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    selectedAnswer: String?,
    correctAnswer: String?
) {
    Row(
        modifier = Modifier.clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The String that AnswerRadioButton passes to onAnswerSelected is dropped here; the parent
        // tracks the selection by index, not by text.
        AnswerRadioButton(
            isSelected = isSelected,
            optionAnswer = optionAnswer,
            correctAnswer = correctAnswer,
            selectedAnswer = selectedAnswer,
            onAnswerSelected = { onClick() }
        )
        Text(optionAnswer)
    }
}

/**
 * Stateless true/false screen showing the title, the question text and two buttons that forward to
 * onTrueClick and onFalseClick. The false button uses fixed red-on-white colours instead of the
 * theme's, so it keeps those colours in every theme.
 */
@Composable
fun AIQuizTrueFalse(
    title: String,
    questionTitle: String,
    onTrueClick: () -> Unit,
    onFalseClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = questionTitle,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )

        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = onTrueClick,
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(text = stringResource(id = R.string.answer_card_true_button_text))
            }

            Spacer(Modifier.width(8.dp))

            Button(
                onClick = onFalseClick,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Red,
                    contentColor = Color.White
                )
            ) {
                Text(text = stringResource(id = R.string.answer_card_false_button_text))
            }
        }

    }
}

/**
 * End screen. The result line is a fixed phrase followed by a formatted description. The try-again
 * button always shows; the second button depends on shouldDisplayNewQuestionsButton.
 */
@Composable
fun AIQuizEnded(
    tryAgainClick: () -> Unit,
    score: String,
    shouldDisplayNewQuestionsButton: Boolean
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(id = R.string.ai_quiz_result_title),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.ai_quiz_result_description_good),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )

            Spacer(Modifier.width(4.dp))

            // String.format places score into the resource's format string using the default
            // locale. For example, the end previews pass finalResult "5/10", which reaches here
            // unchanged as score.
            Text(
                text = String.format(
                    stringResource(id = R.string.ai_quiz_result_description),
                    score
                ),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = tryAgainClick,
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(text = stringResource(id = R.string.ai_quiz_card_try_again_button_text))
            }

            Spacer(Modifier.width(8.dp))

            // When the flag is false only the try-again button and the trailing spacer remain, so
            // the row keeps its start alignment.
            if (shouldDisplayNewQuestionsButton) {
                Button(
                    onClick = { },
                    modifier = Modifier.clickable(true) { },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.LightGray)
                ) {
                    Text(text = stringResource(id = R.string.ai_quiz_card_new_questions_button_text))
                }
            }
        }

    }
}

/**
 * Grey button holding a small spinner. Both the result screen and the multiple-choice screen show
 * it in place of the next-question button while quizButtonResultDisabled is set, so the two
 * screens look the same while waiting.
 */
@Composable
fun NextQuestionLoadingButton() {
    Button(
        onClick = { },
        modifier = Modifier.clickable(enabled = false) { },
        shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.LightGray,
            contentColor = Color.White
        )
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.Gray,
            strokeWidth = 1.dp,
            backgroundColor = Color.White
        )
    }
}

/**
 * Draws one option in two phases. Before an answer exists (selectedAnswer is null), the button is
 * enabled and marked by isSelected in the primary colour. After that it is disabled, and a
 * disabled Material RadioButton draws with disabledColor whether or not it is selected. So
 * disabledColor, not selectedColor, is what shows the right or wrong result.
 */
@Composable
fun AnswerRadioButton(
    isSelected: Boolean,
    optionAnswer: String,
    correctAnswer: String?,
    selectedAnswer: String?,
    onAnswerSelected: (String) -> Unit
) {
    val isAnswerTapped = selectedAnswer != null

    val selectedColor =
        if (isAnswerTapped) {
            MaterialTheme.colors.onSurface
        } else {
            MaterialTheme.colors.primary
        }

    // The correct check comes first, so on a right pick, where both match, the correct-answer
    // colour wins. Example with correctAnswer "b answer" and selectedAnswer "a answer": row a
    // matches only the pick and gets the wrong-pick colour; row b gets the correct-answer colour;
    // row c falls through to the faded onSurface.
    val disabledColor = when {
        !isAnswerTapped -> MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
        optionAnswer == correctAnswer -> Color(0xff55ea99)
        optionAnswer == selectedAnswer -> Color(0xfff9655c)
        else -> MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
    }

    // After answering, at most two rows are marked: the pick and the correct answer, which are the
    // same row on a right pick. A null correctAnswer never equals a non-null option, so in that
    // case only the pick is marked.
    val selected = if (isAnswerTapped) {
        optionAnswer == selectedAnswer || optionAnswer == correctAnswer
    } else {
        isSelected
    }

    // Both the guard in onClick and enabled = !isAnswerTapped block changing the answer once
    // selectedAnswer is set.
    RadioButton(
        selected = selected,
        onClick = {
            if (!isAnswerTapped) {
                onAnswerSelected(optionAnswer)
            }
        },
        enabled = !isAnswerTapped,
        colors = RadioButtonDefaults.colors(
            selectedColor = selectedColor,
            disabledColor = disabledColor
        )
    )
}

/**
 * This preview and the three after it cover the radio button's four cases: untouched, picked
 * before answering, right pick and wrong pick.
 */
@Preview
@Composable
fun ABCRadioButtonUnselectedPreview() {
    AnswerRadioButton(
        isSelected = false,
        optionAnswer = "a",
        correctAnswer = null,
        selectedAnswer = null,
        onAnswerSelected = {}
    )
}

@Preview
@Composable
fun ABCRadioButtonSelectedPreview() {
    AnswerRadioButton(
        isSelected = true,
        optionAnswer = "a",
        correctAnswer = null,
        selectedAnswer = null,
        onAnswerSelected = {}
    )
}

@Preview
@Composable
fun ABCRadioButtonRightAnswerPreview() {
    AnswerRadioButton(
        isSelected = true,
        optionAnswer = "b",
        correctAnswer = "b",
        selectedAnswer = "b",
        onAnswerSelected = {}
    )
}

@Preview
@Composable
fun ABCRadioButtonWrongAnswerPreview() {
    AnswerRadioButton(
        isSelected = true,
        optionAnswer = "b",
        correctAnswer = "a",
        selectedAnswer = "b",
        onAnswerSelected = {}
    )
}

/**
 * The bare false is a positional argument, placed between named ones, for the QuizState parameter
 * declared in that position. Kotlin accepts this only while the positional argument stays in its
 * declared place, so reordering QuizState's parameters breaks every preview.
 */
@Preview
@Composable
fun AIQuizTrueFalseCardPreview() {
    val quiz = listOf(
        QuizTrueFalseQuestion(
            "Is this a question?",
            "answer",
            "explanation"
        )
    )
    AIQuizCard(
        QuizState(
            cardTitle = "Question 1/10",
            questions = quiz,
            currentQuestion = quiz.first(),
            quizEnded = false,
            quizMode = QuizMode.TRUE_FALSE,
            quizButtonResultDisabled = false,
            shouldDisplayNewQuestionsButton = false,
            false,
            currentQuestionResult = null
        ),
        noteHidden = false
    )
}

@Preview
@Composable
fun AIQuizMultipleChoicePreview() {
    val quiz = listOf(
        QuizMultipleChoiceQuestion(
            "Is this a question?",
            "answer",
            "explanation",
            "a answer",
            "b answer",
            "c answer"
        )
    )
    AIQuizCard(
        QuizState(
            cardTitle = "Question 1/10",
            questions = quiz,
            currentQuestion = quiz.first(),
            quizEnded = false,
            quizMode = QuizMode.MULTIPLE_CHOICE,
            quizButtonResultDisabled = false,
            shouldDisplayNewQuestionsButton = false,
            false,
            currentQuestionResult = null,
            selectedAnswer = null
        ),
        noteHidden = false
    )
}

/**
 * The pick "a answer" against the correct "b answer" marks row a with the wrong-pick colour and
 * row b with the correct one. Because selectedAnswer is set and the button flag is false, the
 * next-question button shows.
 */
@Preview
@Composable
fun AIQuizMultipleChoiceWrongAnswerPreview() {
    val quiz = listOf(
        QuizMultipleChoiceQuestion(
            "Is this a question?",
            "b answer",
            "explanation",
            "a answer",
            "b answer",
            "c answer"
        )
    )
    AIQuizCard(
        QuizState(
            cardTitle = "Wrong answer 😢",
            questions = quiz,
            currentQuestion = quiz.first(),
            quizEnded = false,
            quizMode = QuizMode.MULTIPLE_CHOICE,
            quizButtonResultDisabled = false,
            shouldDisplayNewQuestionsButton = false,
            false,
            currentQuestionResult = null,
            selectedAnswer = "a answer"
        ),
        noteHidden = false
    )
}

/**
 * Here the pick and the correct answer are the same text, so only row b is marked, in the
 * correct-answer colour.
 */
@Preview
@Composable
fun AIQuizMultipleChoiceRightAnswerPreview() {
    val quiz = listOf(
        QuizMultipleChoiceQuestion(
            "Is this a question?",
            "b answer",
            "explanation",
            "a answer",
            "b answer",
            "c answer"
        )
    )
    AIQuizCard(
        QuizState(
            cardTitle = "Right answer 🎉",
            questions = quiz,
            currentQuestion = quiz.first(),
            quizEnded = false,
            quizMode = QuizMode.MULTIPLE_CHOICE,
            quizButtonResultDisabled = false,
            shouldDisplayNewQuestionsButton = false,
            false,
            currentQuestionResult = null,
            selectedAnswer = "b answer"
        ),
        noteHidden = false
    )
}

/**
 * The non-null currentQuestionResult takes precedence over quizMode, so the result screen is
 * drawn. With quizButtonResultDisabled true, the spinner replaces the next button.
 */
@Preview
@Composable
fun AIQuizTrueFalseCardResultNextQuestionDisabledPreview() {
    val quiz = listOf(
        QuizTrueFalseQuestion(
            "Is this a question?",
            "answer",
            "explanation"
        )
    )

    val questionResult = QuestionResult(
        "This is a long explanation for a very complicated question on a very particular topic that no one cares about.",
        "true"
    )

    AIQuizCard(
        QuizState(
            cardTitle = "Right answer 🥳",
            questions = quiz,
            currentQuestion = quiz.first(),
            quizEnded = false,
            quizMode = QuizMode.TRUE_FALSE,
            quizButtonResultDisabled = true,
            shouldDisplayNewQuestionsButton = false,
            false,
            currentQuestionResult = questionResult,
        ),
        noteHidden = false
    )
}

/**
 * Same result screen with the button flag false, so the next-question button shows instead of the
 * spinner.
 */
@Preview
@Composable
fun AIQuizTrueFalseCardResultPreview() {
    val quiz = listOf(
        QuizTrueFalseQuestion(
            "Is this a question?",
            "answer",
            "explanation"
        )
    )

    val questionResult = QuestionResult(
        "This is a long explanation for a very complicated question on a very particular topic that no one cares about.",
        "true"
    )

    AIQuizCard(
        QuizState(
            cardTitle = "Wrong answer 😢",
            questions = quiz,
            currentQuestion = quiz.first(),
            quizEnded = false,
            quizMode = QuizMode.TRUE_FALSE,
            quizButtonResultDisabled = false,
            shouldDisplayNewQuestionsButton = false,
            false,
            currentQuestionResult = questionResult
        ),
        noteHidden = false
    )
}

/**
 * quizEnded shows the end screen because currentQuestionResult is null. finalResult "5/10" becomes
 * the score, and the second button stays hidden.
 */
@Preview
@Composable
fun AIQuizEndedCardPreview() {
    val quiz = listOf(
        QuizTrueFalseQuestion(
            "Is this a question?",
            "answer",
            "explanation"
        )
    )
    AIQuizCard(
        QuizState(
            cardTitle = "Quiz",
            questions = quiz,
            currentQuestion = quiz.first(),
            quizEnded = true,
            quizMode = QuizMode.TRUE_FALSE,
            quizButtonResultDisabled = false,
            shouldDisplayNewQuestionsButton = false,
            false,
            currentQuestionResult = null,
            finalResult = "5/10"
        ),
        noteHidden = false
    )
}

/**
 * Same end screen with shouldDisplayNewQuestionsButton true, so the grey button appears beside try
 * again.
 */
@Preview
@Composable
fun AIQuizEndedCardNewQuestionsPreview() {
    val quiz = listOf(
        QuizTrueFalseQuestion(
            "Is this a question?",
            "answer",
            "explanation"
        )
    )
    AIQuizCard(
        QuizState(
            cardTitle = "Quiz",
            questions = quiz,
            currentQuestion = quiz.first(),
            quizEnded = true,
            quizMode = QuizMode.TRUE_FALSE,
            quizButtonResultDisabled = false,
            shouldDisplayNewQuestionsButton = true,
            false,
            currentQuestionResult = null,
            finalResult = "5/10"
        ),
        noteHidden = false
    )
}
