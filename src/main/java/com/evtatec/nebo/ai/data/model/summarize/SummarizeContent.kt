package com.evtatec.nebo.ai.data.model.summarize

import com.google.gson.annotations.SerializedName

/**
 * The text to summarize, sent as the request's "environment" object.
 */
data class SummarizeContent(
    @SerializedName("text")
    val text: String
)
