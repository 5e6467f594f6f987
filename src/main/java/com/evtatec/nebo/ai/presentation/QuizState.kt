/*
 * Holds one snapshot of a quiz session: the questions, the current question, score, answer result
 * and loading or button flags.
 */
package com.evtatec.nebo.ai.presentation

/**
 * Only questions and quizMode lack defaults, so every construction must supply them.
 */
data class QuizState(
    val expectedQuestionCount: Int = 0,
    val questions: List<QuizQuestion>,
    val currentQuestion: QuizQuestion? = null,
    val score: Int = 0,
    val quizEnded: Boolean = false,
    val quizMode: QuizMode,
    val currentQuestionResult: QuestionResult? = null,
    val selectedAnswer: String? = null,
    val shouldDisplayNewQuestionsButton: Boolean = false,
    val nextQuestionLoading: Boolean = false,
    val loadingNextQuestions: Boolean = false,
    val showViewScoreButton: Boolean = false
)
