package com.evtatec.nebo.rating.feedback

/**
 * The outcome of sending a feedback: sent, or refused with the cause.
 */
sealed interface FeedbackResult {
    data object Success : FeedbackResult

    data class Failure(val cause: Throwable) : FeedbackResult
}
