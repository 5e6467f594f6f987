package com.talsano.surveys.targeting.displayfilter

import com.talsano.surveys.core.providers.PresentationTimesProvider
import com.talsano.surveys.core.providers.SeenSurveysProvider
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultProvider
import com.talsano.surveys.core.targeting.displayfilter.DisplayFilter
import com.talsano.surveys.entities.survey.NetworkSurvey
import com.talsano.surveys.utils.TimestampProvider

/**
 * Whether the survey may show again: a survey in contact mode (isInternal) asks the server's
 * targeting result; a recurring survey waits recurringPeriodMs after it last showed; any other
 * survey shows until it was seen once.
 */
internal class RecurrenceDisplayFilter(
    private val surveyId: String,
    private val recurrence: NetworkSurvey.Settings,
    private val isInternal: Boolean,
    private val backendTargetingResultProvider: BackendTargetingResultProvider,
    private val seenSurveysProvider: SeenSurveysProvider,
    private val presentationTimesProvider: PresentationTimesProvider,
    private val timestampProvider: TimestampProvider,
) : DisplayFilter {

    override fun isSatisfied(): Boolean {
        if (isInternal) {
            return backendTargetingResultProvider.canShowSurvey(surveyId)
        }
        if (!seenSurveysProvider.wasSurveySeen(surveyId)) return true
        if (!recurrence.recurring) return false
        val period = recurrence.recurringPeriodMs ?: return true
        val lastShown = presentationTimesProvider.loadLastPresentationTimes()?.get(surveyId) ?: return true
        return timestampProvider.currentTimeMillis() - lastShown >= period
    }
}
