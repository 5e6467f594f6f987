package com.talsano.surveys.entities.survey

import com.talsano.surveys.entities.models.EventSuggestion
import com.talsano.surveys.entities.survey.audience.NetworkAudience
import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.entities.survey.translations.SurveyTranslation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Everything the surveys server holds for one workspace key: its surveys, the audiences they
 * target, their translations and the look of the survey screen.
 */
@Serializable
data class Workspace(
    val surveys: List<NetworkSurvey> = emptyList(),
    val audiences: List<NetworkAudience> = emptyList(),
    val translations: List<SurveyTranslation> = emptyList(),
    val theme: Theme? = null,
    val integrations: List<Integration> = emptyList(),
    @SerialName("panel_answer_url_template")
    val panelAnswerUrlTemplate: String? = null,
    @SerialName("event_suggestions")
    val eventSuggestions: List<EventSuggestion> = emptyList(),
    @SerialName("event_suggestions_enabled")
    val eventSuggestionsEnabled: Boolean = false,
    @SerialName("backend_targeting_enabled")
    val backendTargetingEnabled: Boolean = false,
    @SerialName("authentication_required")
    val authenticationRequired: Boolean = false,
    @SerialName("follow_up_limit")
    val followUpLimit: Int? = null,
) {
    /**
     * An outside tool that receives answers; sendInputFields lets form inputs reach it.
     */
    @Serializable
    data class Integration(
        val provider: String,
        val enabled: Boolean = false,
        @SerialName("send_input_fields")
        val sendInputFields: Boolean = false,
    )
}
