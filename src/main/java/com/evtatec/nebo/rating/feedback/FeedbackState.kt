package com.evtatec.nebo.rating.feedback

/**
 * What the feedback dialog shows once a send has ended.
 */
sealed interface FeedbackState {
    data object Success : FeedbackState

    data class Error(val cause: Throwable) : FeedbackState
}
