/*
 * Defines the closed set of events for the AI container: explain, summarize and quiz actions with
 * their page scopes, quiz-card steps and result-card actions. Cases with no payload are data
 * objects, each a single instance, while those carrying a Rect or a String are data classes
 * compared by value.
 */
package com.evtatec.nebo.ai.domain

import android.graphics.Rect

/**
 * Because the interface is sealed, a when over it can be exhaustive without an else branch, so
 * adding a case breaks such whens until they handle it.
 */
sealed interface AIContainerEvent {
    data object ExplainClick : AIContainerEvent
    data object ExplainClose : AIContainerEvent
    data object SummarizeClick : AIContainerEvent
    data object SummarizeClose : AIContainerEvent
    data object QuizClick : AIContainerEvent
    data object QuizSelectPages : AIContainerEvent
    data object QuizCurrentPage : AIContainerEvent
    data object QuizAllPages : AIContainerEvent
    data object SummarizeSelectPages : AIContainerEvent
    data object SummarizeCurrentPage : AIContainerEvent
    data object SummarizeAllPages : AIContainerEvent
    data object UpdateAvailableActions : AIContainerEvent
    /**
     * Two of these are equal when their Rects hold the same four edges.
     */
    data class AIButtonPositionChanged(val targetRect: Rect) : AIContainerEvent
    data object FabClickHook : AIContainerEvent
    data object QuizDisclaimerAccepted : AIContainerEvent
    data object QuizDisclaimerDismissed : AIContainerEvent

    // Quiz Card Events
    data object MultipleChoiceClick : AIContainerEvent
    data object TrueOrFalseClick : AIContainerEvent
    data object CloseQuiz : AIContainerEvent
    data class AnswerQuestionClick(val answer: String) : AIContainerEvent
    data object NextQuestionClick : AIContainerEvent
    data object NextQuestionsClick : AIContainerEvent
    data object QuizTryAgainClick : AIContainerEvent

    // Result Card Events
    data object TryAgainClick : AIContainerEvent
    data object ShortenResult : AIContainerEvent
    data object CloseResultCard : AIContainerEvent
    data object HideNoteClick : AIContainerEvent
    data class AddToNote(val text: String) : AIContainerEvent
    data class CopyResult(val text: String) : AIContainerEvent
}
