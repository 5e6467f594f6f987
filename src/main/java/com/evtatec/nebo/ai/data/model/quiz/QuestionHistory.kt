package com.evtatec.nebo.ai.data.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * Only a and b are required; c may be null, so a question can have just two answers. Gson does not
 * enforce Kotlin non-null, so absent keys still yield null.
 */
data class QuestionHistory(
    @SerializedName("lang")
    val lang: String,                   // Question language
    @SerializedName("stem")
    val stem: String,                   // Question text
    @SerializedName("page_id")
    val pageId: String?,                // Source page id
    @SerializedName("note_id")
    val noteId: String?,                // Source note id
    @SerializedName("note_lang")
    val noteLang: String?,              // Source note language
    @SerializedName("type")
    val type: String,                   // Question type
    @SerializedName("a")
    val a: String,                      // Answer A
    @SerializedName("b")
    val b: String,                      // Answer B
    @SerializedName("c")
    val c: String?,                     // Answer C
    @SerializedName("correct_answer")
    val correctAnswer: String           // Correct answer
)
