package com.talsano.surveys.traits

import kotlinx.serialization.Serializable

/**
 * A fact about the app's user (key and value) that audiences can target. timestampMs is when it
 * was set; throttledToMs, when set, is when a throttled update may be sent.
 */
@Serializable
data class UserTrait(
    val key: String,
    val value: String,
    val timestampMs: Long? = System.currentTimeMillis(),
    var throttledToMs: Long? = null,
)
