/*
 * Gson-keyed wrapper nesting an ExplainContent under "environment", beside a stream flag and a
 * language string.
 */
package com.evtatec.nebo.ai.data.model.explain

import com.google.gson.annotations.SerializedName

data class ExplainInput(
    @SerializedName("stream")
    val stream: Boolean,
    @SerializedName("language")
    val language: String,
    @SerializedName("environment")
    val environment: ExplainContent
)
