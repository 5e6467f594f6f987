/*
 * Visitor kind an audience targets, read from the JSON strings "all", "anonymous" and
 * "identified".
 */
package com.talsano.surveys.entities.survey.audience

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AudienceVisitorType {
    @SerialName("all")
    ALL,

    @SerialName("anonymous")
    ANONYMOUS,

    @SerialName("identified")
    IDENTIFIED,
}
