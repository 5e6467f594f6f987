package com.talsano.surveys.utils

/**
 * Fills {survey_id} and {response_uuid} in the workspace's panel link template; null without one.
 */
object PanelAnswerUrlBuilder {
    fun build(template: String?, surveyId: String, responseUuid: String): String? =
        template?.takeIf { it.isNotBlank() }
            ?.replace("{survey_id}", surveyId)
            ?.replace("{response_uuid}", responseUuid)
}
