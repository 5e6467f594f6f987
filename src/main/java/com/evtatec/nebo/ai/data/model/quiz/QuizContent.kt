/*
 * Gson-mapped item with type, id and name; pages and text default to null, so JSON may omit
 * either.
 */
package com.evtatec.nebo.ai.data.model.quiz

import com.google.gson.annotations.SerializedName

data class QuizContent(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("pages")
    val pages: List<QuizPage>? = null,
    @SerializedName("text")
    val text: String? = null
)
