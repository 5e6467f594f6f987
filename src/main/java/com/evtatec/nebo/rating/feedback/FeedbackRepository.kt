/*
 * Suspending contract that sends feedback text and returns a FeedbackResult.
 */
package com.evtatec.nebo.rating.feedback

interface FeedbackRepository {
    suspend fun sendFeedback(text: String): FeedbackResult
}
