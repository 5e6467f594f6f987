package com.evtatec.nebo.ai.data.model.explain

import com.google.gson.annotations.SerializedName

/**
 * One streamed chunk of an explanation: the JSON of a "data: " line of the explain response.
 */
data class ExplainStreamData(
    @SerializedName("content")
    val content: String
)
