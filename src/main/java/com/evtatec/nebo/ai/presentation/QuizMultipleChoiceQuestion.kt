/*
 * Holds a multiple-choice quiz question with three option texts beside the shared fields.
 */
package com.evtatec.nebo.ai.presentation

data class QuizMultipleChoiceQuestion(
    override val question: String,
    override val answer: String,
    override val explanation: String?,
    val a: String,
    val b: String,
    val c: String
) : QuizQuestion
