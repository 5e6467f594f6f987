/*
 * Holds one quiz question decoded by Gson from JSON, with its stem, correct answer and optional
 * extras.
 */
package com.evtatec.nebo.ai.data.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * Answer choices may come as separate a, b and c fields or as the options list, all nullable. The
 * noteId property reads the JSON key noted_id.
 */
data class QuizResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("noted_id")
    val noteId: String,
    @SerializedName("note_lang")
    val noteLang: String,
    @SerializedName("page_id")
    val pageId: String?,
    @SerializedName("stem")
    val stem: String,
    @SerializedName("a")
    val a: String?,
    @SerializedName("b")
    val b: String?,
    @SerializedName("c")
    val c: String?,
    @SerializedName("options")
    val options: List<String>?,
    @SerializedName("correct_answer")
    val correctAnswer: String,
    @SerializedName("explanation")
    val explanation: String?,
    @SerializedName("content_ref")
    val contentRef: String?
)
