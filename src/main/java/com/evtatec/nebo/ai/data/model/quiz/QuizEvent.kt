/*
 * Sealed type: each event carries either a QuizInfo or a QuizResponse.
 */
package com.evtatec.nebo.ai.data.model.quiz

sealed class QuizEvent {
    data class Info(val info: QuizInfo) : QuizEvent()
    data class Question(val question: QuizResponse) : QuizEvent()
}
