/*
 * Request body for quiz generation that bundles client info, quiz options and content for Gson
 * serialization.
 */
package com.evtatec.nebo.ai.data.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * Callers may omit questionHistory; it defaults to null.
 */
data class QuizRequest(
    @SerializedName("user")
    val user: QuizUserInfo,
    @SerializedName("options")
    val options: QuizOptions,
    @SerializedName("content")
    val content: List<QuizContent>,
    @SerializedName("question_history")
    val questionHistory: List<QuestionHistory>? = null
)
