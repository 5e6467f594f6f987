package com.talsano.surveys.entities.survey

import com.talsano.surveys.core.targeting.audience.AudienceFilter
import com.talsano.surveys.core.targeting.displayfilter.DisplayFilter
import com.talsano.surveys.entities.survey.audience.NetworkAudience
import com.talsano.surveys.entities.survey.questions.SurveyPoint

/**
 * A survey ready to be shown: the network survey with its audiences and the targeting filters
 * built for it. It may show when every display filter passes and, if it targets audiences, every
 * filter of at least one of them passes.
 */
class Survey internal constructor(
    val networkSurvey: NetworkSurvey,
    val audiences: List<NetworkAudience>,
    internal val displayFilters: List<DisplayFilter>,
    internal val audienceFilters: List<List<AudienceFilter>>,
) {
    val id: String get() = networkSurvey.id
    val name: String? get() = networkSurvey.name
    val points: List<SurveyPoint> get() = networkSurvey.points

    internal fun isTargeted(): Boolean =
        displayFilters.all { it.isSatisfied() } &&
            (audienceFilters.isEmpty() || audienceFilters.any { filters -> filters.all { it.isSatisfied() } })
}
