/*
 * Pairs an optional explanation with an integer for an answered question's correct answer.
 */
package com.evtatec.nebo.ai.presentation

data class QuestionResult(val explanation: String? = null, val goodAnswer: Int)
