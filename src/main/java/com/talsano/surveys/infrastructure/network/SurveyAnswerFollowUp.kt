package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.Serializable

/**
 * A generated follow-up question of a text answer and the reply to it.
 */
@Serializable
data class SurveyAnswerFollowUp(
    val question: String,
    val answer: String?,
)
