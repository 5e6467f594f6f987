package com.talsano.surveys.infrastructure.network.ai

/**
 * Asks the surveys server for a follow-up question to a text answer; null when it has none or
 * cannot be reached.
 */
interface FollowUpQuestionRepository {
    suspend fun requestFollowUpQuestion(dialogs: List<FollowUpDialog>, language: String?): String?
}
