package com.talsano.surveys.core.targeting.backend

/**
 * The server's answer on whether this user may see a survey.
 */
data class SurveyTargetingResult(
    val surveyId: String,
    val canShow: Boolean,
)

/**
 * The server's answer on whether this user belongs to an audience.
 */
data class AudienceTargetingResult(
    val audienceId: Long,
    val isSatisfied: Boolean,
)
