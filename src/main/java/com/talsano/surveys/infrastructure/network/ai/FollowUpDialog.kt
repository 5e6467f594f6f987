package com.talsano.surveys.infrastructure.network.ai

import kotlinx.serialization.Serializable

/**
 * One question of a text answer's dialog and the reply given to it.
 */
@Serializable
data class FollowUpDialog(
    val text: String,
    val answer: String,
)
