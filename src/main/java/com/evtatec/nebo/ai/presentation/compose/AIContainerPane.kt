/*
 * Draws the AI overlay while AI is enabled, reading LiveData from the container view model and the
 * explain, summarize and quiz view models. Each mode pane is visible only while the container mode
 * equals its mode, and the floating action button sits in the bottom-end corner. User actions
 * leave as AIContainerEvent values through onEvent, except closing or toggling the dropdown menu,
 * which calls the container view model directly. The full-screen box measures its own height, and
 * that height caps how tall a pane may grow above the button. While the mode is minimized, the
 * button's scale comes from pulseAnimation.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.ai.domain.AIContainerEvent
import com.evtatec.nebo.ai.presentation.AIExplainViewModel
import com.evtatec.nebo.ai.presentation.AIQuizViewModel
import com.evtatec.nebo.ai.presentation.AISummarizeViewModel
import com.evtatec.nebo.ai.presentation.compose.components.AIDropdownOption
import com.evtatec.nebo.ai.presentation.compose.quiz.AIQuizChoicePromptPane
import com.evtatec.nebo.ai.presentation.compose.quiz.AIQuizPane

/**
 * The main AI container component: shows the pane of the active AI mode, the quiz choice prompt
 * and the AI floating action button.
 */
@Composable
fun AIContainerPane(
    aiContainerViewModel: AIContainerViewModel,
    aiSummarizeViewModel: AISummarizeViewModel,
    aiExplainViewModel: AIExplainViewModel,
    aiQuizViewModel: AIQuizViewModel,
    onEvent: (AIContainerEvent) -> Unit,
    fabProperties: FABProperties = FABProperties(56.dp, 16.dp),
) {
    // Each observeAsState default is used until its LiveData first emits. With false here, nothing
    // is composed until the view model reports that AI is enabled.
    val isAIEnabled by aiContainerViewModel.isAIEnabled.observeAsState(false)
    val aiContainerMode by aiContainerViewModel.mode.observeAsState(AIMode.NONE)
    val showAIDropdownMenu by aiContainerViewModel.showMenu.observeAsState(false)
    // Until availability arrives, all three flags are false.
    val actionsAvailability by aiContainerViewModel.actionsAvailability.observeAsState(
        ActionsAvailability(false, false, false)
    )
    val isExplainLoading by aiExplainViewModel.isLoading.observeAsState(false)
    val isSummarizeLoading by aiSummarizeViewModel.isLoading.observeAsState(false)
    val isQuizLoading by aiQuizViewModel.isQuizLoading.observeAsState(false)
    val isNoteHidden by aiQuizViewModel.noteHidden.observeAsState(false)
    val showAIQuizPrompt by aiQuizViewModel.showAIQuizPrompt.observeAsState(false)
    // The button receives this together with the current mode.
    val lastActiveMode by aiContainerViewModel.lastActiveMode.observeAsState(AIMode.NONE)

    // Despite its name, this holds the height of the whole full-screen box, written by
    // onGloballyPositioned below. It stays 0.dp until the first layout pass, and each new
    // measurement triggers recomposition so the pane's height limit follows it.
    var aiButtonHeight by remember { mutableStateOf(0.dp) }
    val localDensity = LocalDensity.current

    // Loops the dot count from 1 to 3 continuously
    val dotCount = remember { Animatable(1f) }
    LaunchedEffect(Unit) {
        while (true) {
            dotCount.animateTo(
                targetValue = 3f,
                animationSpec = tween(durationMillis = 600, easing = LinearEasing)
            )
            dotCount.snapTo(1f)
        }
    }

    // The background fades between a nearly opaque surface colour and transparent whenever
    // isNoteHidden flips, rather than switching instantly.
    val animatedBackgroundColor by animateColorAsState(
        if (isNoteHidden) {
            MaterialTheme.colors.surface.copy(alpha = 0.98f)
        } else {
            Color.Transparent
        }
    )
    // When AI is disabled the states are still observed, but no overlay, pane or button is laid
    // out.
    if (isAIEnabled) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    aiButtonHeight = with(localDensity) { coordinates.size.height.toDp() }
                }
                .background(animatedBackgroundColor)
                .then(
                    // Swallow taps behind the quiz prompt or the hidden-note overlay
                    if (showAIQuizPrompt || isNoteHidden) {
                        // The key is Unit, so the detector is not restarted while the modifier
                        // stays. It is added or dropped only as the condition changes, and the
                        // empty handler consumes taps that reach the background.
                        Modifier.pointerInput(Unit) { detectTapGestures {} }
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // pulseAnimation is composable and is only called while minimized, so its transition
            // leaves composition with that mode and starts again from 1 the next time.
            val scale = if (aiContainerMode == AIMode.MINIMIZED) pulseAnimation() else 1f

            // --- Mode Composables ---
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(vertical = 16.dp)
                    .padding(bottom = fabProperties.size + fabProperties.margin)
                    .sizeIn(
                        minWidth = 350.dp, maxWidth = 350.dp,
                        maxHeight = aiButtonHeight - fabProperties.size - fabProperties.margin
                    )
            ) {
                // The enclosing box is fixed at 350dp wide and lifted by the button size plus
                // margin: with the defaults, 56 + 16 = 72dp, plus 16dp of vertical padding. Its
                // height is capped at the measured height minus 72dp, so an 800dp container allows
                // 728dp. The fade lets a leaving pane overlap briefly with an entering one.
                AnimatedVisibility(
                    visible = aiContainerMode == AIMode.EXPLAIN,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Every callback is remembered with onEvent as its key, so the pane gets the
                    // same lambda instances across recompositions until a new onEvent is passed
                    // in.
                    AIExplainPane(
                        aiExplainViewModel = aiExplainViewModel,
                        closeClick = remember(onEvent) { { onEvent(AIContainerEvent.ExplainClose) } },
                        copyClick = remember(
                            onEvent
                        ) { { result: String -> onEvent(AIContainerEvent.CopyResult(result)) } },
                        addToNoteClick = remember(onEvent) { { result: String -> onEvent(AIContainerEvent.AddToNote(result)) } },
                        tryAgainClick = remember(
                            onEvent
                        ) { { onEvent(AIContainerEvent.TryAgainClick) } }
                    )
                }

                AnimatedVisibility(
                    visible = aiContainerMode == AIMode.SUMMARIZE,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The summarize pane sends the same CopyResult, AddToNote and TryAgainClick
                    // events as the explain pane, plus one event for each page scope: current,
                    // selected or all.
                    AISummarizePane(
                        aiSummarizeViewModel = aiSummarizeViewModel,
                        closeClick = remember(onEvent) { { onEvent(AIContainerEvent.SummarizeClose) } },
                        shorterClick = remember(onEvent) { { onEvent(AIContainerEvent.ShortenResult) } },
                        copyClick = remember(
                            onEvent
                        ) { { result: String -> onEvent(AIContainerEvent.CopyResult(result)) } },
                        summarizeCurrentPage = remember(
                            onEvent
                        ) { { onEvent(AIContainerEvent.SummarizeCurrentPage) } },
                        summarizePages = remember(
                            onEvent
                        ) { { onEvent(AIContainerEvent.SummarizeSelectPages) } },
                        summarizeAllPages = remember(
                            onEvent
                        ) { { onEvent(AIContainerEvent.SummarizeAllPages) } },
                        addToNoteClick = remember(
                            onEvent
                        ) { { result: String -> onEvent(AIContainerEvent.AddToNote(result)) } },
                        tryAgainClick = remember(onEvent) { { onEvent(AIContainerEvent.TryAgainClick) } }
                    )
                }

                AnimatedVisibility(
                    visible = aiContainerMode == AIMode.QUIZ,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Unlike the other panes, the quiz pane's retry sends QuizTryAgainClick.
                    // NextQuestionClick and NextQuestionsClick are separate events.
                    AIQuizPane(
                        aiQuizViewModel = aiQuizViewModel,
                        aiQuizDisclaimerAccepted = remember(
                            onEvent
                        ) { { onEvent(AIContainerEvent.QuizDisclaimerAccepted) } },
                        aiQuizDisclaimerDismissed = remember(
                            onEvent
                        ) { { onEvent(AIContainerEvent.QuizDisclaimerDismissed) } },
                        closeQuiz = remember(onEvent) { { onEvent(AIContainerEvent.CloseQuiz) } },
                        quizCurrentPage = remember(
                            onEvent
                        ) { { onEvent(AIContainerEvent.QuizCurrentPage) } },
                        quizAllPages = remember(onEvent) { { onEvent(AIContainerEvent.QuizAllPages) } },
                        quizSelectPages = remember(
                            onEvent
                        ) { { onEvent(AIContainerEvent.QuizSelectPages) } },
                        answerQuestionClick = remember(
                            onEvent
                        ) { { answer: String -> onEvent(AIContainerEvent.AnswerQuestionClick(answer)) } },
                        nextQuestionClick = remember(onEvent) { { onEvent(AIContainerEvent.NextQuestionClick) } },
                        tryAgainClick = remember(onEvent) { { onEvent(AIContainerEvent.QuizTryAgainClick) } },
                        hideNoteClick = remember(onEvent) { { onEvent(AIContainerEvent.HideNoteClick) } },
                        nextQuestionsClick = remember(
                            onEvent
                        ) { { onEvent(AIContainerEvent.NextQuestionsClick) } }
                    )
                }
            }

            // --- AI Quiz Choice Prompt ---
            AnimatedVisibility(
                visible = showAIQuizPrompt,
                enter = fadeIn(tween(300)) + scaleIn(tween(300), initialScale = 0.85f) + slideInVertically(
                    animationSpec = tween(300)
                ) { fullHeight -> fullHeight / 3 },
                exit = fadeOut(tween(200)) + slideOutVertically(
                    animationSpec = tween(200)
                ) { fullHeight -> fullHeight / 2 }
            ) {
                // On entry the prompt fades in, grows from 85% scale and rises from a third of its
                // height, all over 300 ms. On exit it fades and drops by half its height in 200
                // ms. Dismissing it sends CloseQuiz, the same event the quiz pane uses to close.
                AIQuizChoicePromptPane(
                    onDismissQuizChoicePrompt = remember(onEvent) { { onEvent(AIContainerEvent.CloseQuiz) } },
                    onTrueFalseClick = remember(
                        onEvent
                    ) { { onEvent(AIContainerEvent.TrueOrFalseClick) } },
                    onMultipleChoiceClick = remember(
                        onEvent
                    ) { { onEvent(AIContainerEvent.MultipleChoiceClick) } }
                )
            }

            // --- AI Floating Action Button ---
            val isAiLoading = isExplainLoading || isSummarizeLoading || isQuizLoading
            // Composed last in the box, the button is drawn above the panes and the prompt. Its
            // spinner state is true if any of the three view models is loading. graphicsLayer
            // scales only the drawing around its centre, so the pulse changes neither the layout
            // size nor the space reserved for the pane.
            AIFloatingActionButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .graphicsLayer(scaleX = scale, scaleY = scale),
                isLoading = isAiLoading,
                mode = aiContainerMode,
                lastActiveMode = lastActiveMode,
                showMenu = showAIDropdownMenu,
                dismissMenuRequest = remember(
                    aiContainerViewModel
                ) { { aiContainerViewModel.setMenuVisibility(false) } },
                onFabClick = remember(onEvent) { { onEvent(AIContainerEvent.FabClickHook) } },
                onMenuItemClick = remember(aiContainerViewModel, onEvent) { { action: AIDropdownOption ->
                    aiContainerViewModel.toggleMenuVisibility()
                    // The menu visibility is toggled first, which closes the open menu, and then
                    // the chosen option is turned into its click event for the container to
                    // handle.
                    when (action) {
                        AIDropdownOption.Explain -> onEvent(AIContainerEvent.ExplainClick)
                        AIDropdownOption.Summarize -> onEvent(AIContainerEvent.SummarizeClick)
                        AIDropdownOption.Quiz -> onEvent(AIContainerEvent.QuizClick)
                    }
                } },
                actionsAvailability = actionsAvailability,
                onAIButtonPositionChanged = remember(onEvent) { { bounds: android.graphics.Rect -> onEvent(AIContainerEvent.AIButtonPositionChanged(bounds)) } }
            )
        }
    }
}

/**
 * Scale factor pulsing between 1 and 1.2, used while the AI button is minimized.
 */
@Composable
private fun pulseAnimation(): Float {
    // Only tooling uses the labels on the transition and its animation; they do not change
    // behaviour.
    val infiniteTransition = rememberInfiniteTransition(label = "pulseInfiniteTransition")
    // With an 800 ms tween and reverse repeat, the scale rises from 1 to 1.2 and falls back, so
    // one full pulse takes 1.6 s. Reading value here makes the caller recompose on every animation
    // frame.
    return infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScaleAnimation"
    ).value
}
