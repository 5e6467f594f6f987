/*
 * Holds a true-or-false quiz question that adds nothing to the shared fields.
 */
package com.evtatec.nebo.ai.presentation

data class QuizTrueFalseQuestion(
    override val question: String,
    override val answer: String,
    override val explanation: String?
) : QuizQuestion
