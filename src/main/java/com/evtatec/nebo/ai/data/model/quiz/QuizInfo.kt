/*
 * Gson-mapped provider and model names with an expected question count and expected generation
 * time in milliseconds.
 */
package com.evtatec.nebo.ai.data.model.quiz

import com.google.gson.annotations.SerializedName

data class QuizInfo(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("expected_question_count")
    val expectedQuestionCount: Int,
    @SerializedName("expected_generation_time_ms")
    val expectedGenerationTimeMs: Int
)
