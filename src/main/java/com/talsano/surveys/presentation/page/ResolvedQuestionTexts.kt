/*
 * Holds a question's display texts, already resolved to plain strings.
 */
package com.talsano.surveys.presentation.page

data class ResolvedQuestionTexts(
    val title: String,
    val introduction: String,
    val answerRequiredLabel: String,
    val commentHint: String
)
