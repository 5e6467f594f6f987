/*
 * Quiz generation settings sent as the options of a QuizRequest, with each property serialized by
 * Gson under its snake_case key.
 */
package com.evtatec.nebo.ai.data.model.quiz

import com.google.gson.annotations.SerializedName

data class QuizOptions(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("question_types")
    val questionTypes: List<String>,
    @SerializedName("question_count")
    val questionCount: Int,
    @SerializedName("option_count")
    val optionCount: Int,
    @SerializedName("explanation")
    val explanation: Boolean,
    @SerializedName("content_ref")
    val contentRef: Boolean
)
