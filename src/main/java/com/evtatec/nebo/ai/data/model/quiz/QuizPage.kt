package com.evtatec.nebo.ai.data.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * Single page containing id and text
 * */
data class QuizPage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("text")
    val text: String
)
