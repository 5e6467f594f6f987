/*
 * Sealed contract for quiz questions, so a when over its implementations can be checked
 * exhaustively.
 */
package com.evtatec.nebo.ai.presentation

sealed interface QuizQuestion {
    val question: String
    val answer: String
    val explanation: String?
}
