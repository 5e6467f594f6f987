/*
 * Holds a term and its context, serialized by Gson under matching keys.
 */
package com.evtatec.nebo.ai.data.model.explain

import com.google.gson.annotations.SerializedName

data class ExplainContent(
    @SerializedName("term")
    val term: String,
    @SerializedName("context")
    val context: String
)
