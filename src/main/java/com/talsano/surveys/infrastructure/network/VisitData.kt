package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The respondent (its uuid) and the device facts sent with each event.
 */
@Serializable
data class VisitorData(
    val uuid: String,
    @SerialName("user_traits")
    val userTraits: Map<String, String> = emptyMap(),
)

/**
 * The survey showing: its language and when it was answered.
 */
@Serializable
data class VisitData(
    val language: String?,
    @SerialName("answered_at_ms")
    val answeredAtMs: Long,
    val platform: String = "android",
)
