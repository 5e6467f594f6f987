package com.talsano.surveys.entities.survey

import com.talsano.surveys.entities.survey.audience.AudienceVisitorType
import com.talsano.surveys.entities.survey.audience.NetworkAudience
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A survey as the surveys server sends it: its points in order, where and when it may show
 * (screens, events, settings) and the audiences (ids) it targets.
 */
@Serializable
data class NetworkSurvey(
    val id: String,
    val name: String? = null,
    val language: String = "en",
    val points: List<SurveyPoint> = emptyList(),
    val screens: List<String> = emptyList(),
    val events: List<NetworkSurveyEvent> = emptyList(),
    val settings: Settings = Settings(),
    val messages: SurveyMessages = SurveyMessages(),
    @SerialName("audience_ids")
    val audienceIds: List<Long> = emptyList(),
) {
    /**
     * percentage: the share of respondents (0 to 100) who may see it. recurring: it may show
     * again, recurringPeriodMs after it was last shown; otherwise it shows once.
     */
    @Serializable
    data class Settings(
        @SerialName("display_delay_seconds")
        val displayDelaySeconds: Int? = null,
        @SerialName("display_not_engaged")
        val displayNotEngaged: Boolean? = null,
        val percentage: Double? = 100.0,
        val recurring: Boolean = false,
        @SerialName("recurring_period_ms")
        val recurringPeriodMs: Long? = null,
        @SerialName("show_progress_bar")
        val showProgressBar: Boolean = true,
        @SerialName("hide_footer")
        val hideFooter: Boolean = false,
        @SerialName("navigation_buttons")
        val hasNavigationButtons: Boolean = true,
        @SerialName("full_screen")
        val isFullScreen: Boolean = false,
        @SerialName("show_language_selector")
        val showLanguageSelector: Boolean = false,
    )
}

/**
 * A survey is in contact mode when one of its audiences holds identified users filtered on the
 * server; whether such a survey may show again is then the server's decision.
 */
fun isContactMode(survey: NetworkSurvey, audiences: List<NetworkAudience>): Boolean =
    audiences.any {
        it.id in survey.audienceIds && it.visitorType == AudienceVisitorType.IDENTIFIED && it.hasBackendFilters == true
    }
