/*
 * Shows the AI quiz flow as a stack of animated cards, each one's visibility driven by LiveData
 * observed from AIQuizViewModel: a disclaimer, an error, a quiz-source picker, a loader and the
 * quiz itself. Each card decides whether it is visible on its own, so the view model controls
 * which step is on screen. User actions are not handled here; every button is passed straight to
 * the matching callback from the caller.
 */
package com.evtatec.nebo.ai.presentation.compose.quiz

import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState

import com.evtatec.nebo.ai.presentation.AIQuizViewModel
import com.evtatec.nebo.ai.presentation.QuizSourceAction
import com.evtatec.nebo.ai.presentation.compose.components.AnimatedCard
import com.evtatec.nebo.ai.presentation.compose.components.ChooseNoteDropDownMenu

@Composable
fun AIQuizPane(
    aiQuizViewModel: AIQuizViewModel,
    aiQuizDisclaimerAccepted: () -> Unit,
    aiQuizDisclaimerDismissed: () -> Unit,
    closeQuiz: () -> Unit,
    quizCurrentPage: () -> Unit,
    quizAllPages: () -> Unit,
    quizSelectPages: () -> Unit,
    answerQuestionClick: (String) -> Unit,
    nextQuestionClick: () -> Unit,
    tryAgainClick: () -> Unit,
    hideNoteClick: () -> Unit,
    nextQuestionsClick: () -> Unit
) {
    // Defaulting to false keeps these cards hidden until the LiveData first emits.
    val showAIQuizDisclaimer by aiQuizViewModel.showAIQuizDisclaimer.observeAsState(false)
    // With no initial value this is null before any emission, so the error card starts hidden.
    val aiQuizError by aiQuizViewModel.error.observeAsState()
    val chooseNoteInput by aiQuizViewModel.chooseNoteInput.observeAsState(false)
    val isQuizLoading by aiQuizViewModel.isQuizLoading.observeAsState(false)
    val noteHidden by aiQuizViewModel.noteHidden.observeAsState(false)
    val quizState by aiQuizViewModel.quizState.observeAsState()

    AnimatedCard(showAIQuizDisclaimer) {
        AIQuizDisclaimerCard(
            onQuizGetStartedClick = aiQuizDisclaimerAccepted,
            onCloseClick = aiQuizDisclaimerDismissed
        )
    }

    AnimatedCard(aiQuizError != null) {
        // Delegated properties cannot be smart-cast, so let gives the card a non-null error.
        aiQuizError?.let {
            AIQuizErrorCard(
                aiError = it,
                aiErrorClick = closeQuiz
            )
        }
    }

    AnimatedCard(chooseNoteInput) {
        ChooseNoteDropDownMenu(
            quizSourceActions = aiQuizViewModel.getQuizSourceActions(),
            onOptionSelected = {
                when (it) {
                    QuizSourceAction.CurrentPage -> quizCurrentPage()
                    QuizSourceAction.AllPages -> quizAllPages()
                    QuizSourceAction.ChoosePages -> quizSelectPages()
                }
            }
        ) {
            closeQuiz()
        }
    }

    AnimatedCard(
        visible = isQuizLoading,
        enter = scaleIn(animationSpec = tween(durationMillis = 400), initialScale = 0.85f)
                + fadeIn(animationSpec = tween(durationMillis = 400))
    ) {
        AIQuizQuestionsLoaderCard {
            closeQuiz()
        }
    }

    AnimatedCard(quizState != null) {
        // Passes the non-null state to the card as this.
        quizState?.apply {
            AIQuizCard(
                aiQuizState = this,
                noteHidden = noteHidden,
                closeClick = closeQuiz,
                aiQuizQuestionNextClick = nextQuestionClick,
                answerQuestionClick = answerQuestionClick,
                tryAgainClick = tryAgainClick,
                hideNoteClick = hideNoteClick,
                nextQuestionsClick = nextQuestionsClick
            )
        }
    }
}
