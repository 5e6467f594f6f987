package com.evtatec.nebo.ai.data.model.summarize

import com.google.gson.annotations.SerializedName

/**
 * One streamed chunk of a summary: the JSON of a "data: " line of the summarize and shorter
 * responses.
 */
data class SummarizeStreamData(
    @SerializedName("content")
    val content: String
)
