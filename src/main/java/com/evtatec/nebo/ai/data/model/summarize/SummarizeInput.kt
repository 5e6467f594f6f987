/*
 * Gson maps each field to the JSON key of the same name: a stream flag, a language and
 * SummarizeContent.
 */
package com.evtatec.nebo.ai.data.model.summarize

import com.google.gson.annotations.SerializedName

data class SummarizeInput(
    @SerializedName("stream")
    val stream: Boolean,

    @SerializedName("language")
    val language: String,

    @SerializedName("environment")
    val environment: SummarizeContent
)
