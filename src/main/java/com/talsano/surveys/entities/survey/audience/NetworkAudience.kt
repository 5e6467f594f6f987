package com.talsano.surveys.entities.survey.audience

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of respondents a survey may target; a respondent belongs to it when every filter
 * matches. hasBackendFilters: part of the membership is decided by the server.
 */
@Serializable
data class NetworkAudience(
    val id: Long,
    val filters: List<NetworkAudienceFilter> = emptyList(),
    @SerialName("visitor_type")
    val visitorType: AudienceVisitorType = AudienceVisitorType.ALL,
    @SerialName("has_backend_filters")
    val hasBackendFilters: Boolean? = null,
)
