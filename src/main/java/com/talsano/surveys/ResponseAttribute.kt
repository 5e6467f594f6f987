package com.talsano.surveys

import kotlinx.serialization.Serializable

/**
 * A name and value the app attaches to a survey response.
 */
@Serializable
data class ResponseAttribute(
    val name: String,
    val value: String,
)
