/*
 * Builds the targeting filters for surveys and audiences out of the injected providers.
 * createDisplayFilters gives each survey its screen, event, session, recurrence and chance
 * filters, all built from the survey's own fields. createAudienceFilters turns an audience's
 * network filter entries into domain filters, one type at a time. When the audience qualifies, it
 * adds a filter that reads backend targeting results. The backendTargetingResultProvider is shared
 * by the recurrence filter and the backend audience filter.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.providers.ActiveEventProvider
import com.talsano.surveys.core.providers.ActiveScreenProvider
import com.talsano.surveys.core.providers.DelayedEventProvider
import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.core.providers.PresentationStateProvider
import com.talsano.surveys.core.providers.PresentationTimesProvider
import com.talsano.surveys.core.providers.SeenSurveysProvider
import com.talsano.surveys.core.providers.SurveyChanceStore
import com.talsano.surveys.core.targeting.audience.AudienceFilter
import com.talsano.surveys.core.targeting.audience.BackendTargetingAudienceFilter
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultProvider
import com.talsano.surveys.core.targeting.displayfilter.DisplayFilter
import com.talsano.surveys.core.targeting.displayfilter.OneSurveyInSessionDisplayFilter
import com.talsano.surveys.core.targeting.displayfilter.ScreenDisplayFilter
import com.talsano.surveys.core.targeting.displayfilter.SurveyChanceDisplayFilter
import com.talsano.surveys.core.targeting.provider.CoreUserTraitsProvider
import com.talsano.surveys.entities.survey.NetworkSurvey
import com.talsano.surveys.entities.survey.isContactMode
import com.talsano.surveys.entities.survey.audience.AudienceVisitorType
import com.talsano.surveys.entities.survey.audience.NetworkAudience
import com.talsano.surveys.entities.survey.audience.NetworkAudienceKnownUserFilter
import com.talsano.surveys.entities.survey.audience.NetworkAudienceLocaleFilter
import com.talsano.surveys.entities.survey.audience.NetworkAudiencePlatformFilter
import com.talsano.surveys.entities.survey.audience.NetworkAudienceScreenOrientationFilter
import com.talsano.surveys.entities.survey.audience.NetworkAudienceUserFilter
import com.talsano.surveys.entities.survey.audience.toDomainModel
import com.talsano.surveys.targeting.displayfilter.EventDisplayFilter
import com.talsano.surveys.targeting.displayfilter.RecurrenceDisplayFilter
import com.talsano.surveys.utils.AndroidScreenOrientationProvider
import com.talsano.surveys.utils.FeatureFlags
import com.talsano.surveys.utils.TimestampProvider

internal class TargetingFiltersFactory(
    private val activeScreenProvider: ActiveScreenProvider,
    private val activeEventProvider: ActiveEventProvider,
    private val userTraitsProvider: CoreUserTraitsProvider,
    private val seenSurveysProvider: SeenSurveysProvider,
    private val presentationTimesProvider: PresentationTimesProvider,
    private val delayedEventProvider: DelayedEventProvider,
    private val localeProvider: LocaleProvider,
    private val screenOrientationProvider: AndroidScreenOrientationProvider,
    private val presentationStateProvider: PresentationStateProvider,
    private val surveyChanceStore: SurveyChanceStore,
    private val timestampProvider: TimestampProvider,
    private val backendTargetingResultProvider: BackendTargetingResultProvider,
    private val logger: SdkLogger
) {
    /**
     * Returns the filters in a fixed order: screen, event, one-survey-in-session, recurrence,
     * chance. Each call builds new filter objects.
     */
    fun createDisplayFilters(
        survey: NetworkSurvey,
        audiences: List<NetworkAudience>
    ): List<DisplayFilter> = listOf(
        createScreenFilter(survey),
        createEventFilter(survey),
        createOneSurveyInSessionFilter(survey),
        createRecurrenceFilter(survey, audiences),
        createSurveyChanceFilter(survey)
    ).filterNotNull()

    /**
     * A null displayDelaySeconds becomes a delay of 0.
     */
    private fun createScreenFilter(survey: NetworkSurvey) = ScreenDisplayFilter(
        targetedScreens = survey.screens,
        displayDelay = survey.settings.displayDelaySeconds?.toLong() ?: 0,
        activeScreenProvider = activeScreenProvider,
        timestampProvider = timestampProvider,
    )

    private fun createEventFilter(survey: NetworkSurvey) =
        EventDisplayFilter(
            surveyId = survey.id,
            targetedEvents = survey.events,
            activeEventProvider = activeEventProvider,
            delayedEventProvider = delayedEventProvider,
            timestampProvider = timestampProvider,
        )

    /**
     * displayNotEngaged is nullable, so comparing with true treats null as false.
     */
    private fun createOneSurveyInSessionFilter(
        survey: NetworkSurvey
    ) = OneSurveyInSessionDisplayFilter(
        displayNotEngaged = survey.settings.displayNotEngaged == true,
        presentationStateProvider = presentationStateProvider
    )

    /**
     * The survey's settings object is passed in as the recurrence, and isContactMode over the
     * survey and its audiences sets isInternal.
     */
    private fun createRecurrenceFilter(
        survey: NetworkSurvey,
        audiences: List<NetworkAudience>
    ) = RecurrenceDisplayFilter(
        surveyId = survey.id,
        recurrence = survey.settings,
        isInternal = isContactMode(survey, audiences),
        backendTargetingResultProvider = backendTargetingResultProvider,
        seenSurveysProvider = seenSurveysProvider,
        presentationTimesProvider = presentationTimesProvider,
        timestampProvider = timestampProvider
    )

    /**
     * The percentage is taken from settings as-is, and the chance outcome is kept in
     * surveyChanceStore under the survey id.
     */
    private fun createSurveyChanceFilter(
        survey: NetworkSurvey
    ) = SurveyChanceDisplayFilter(
        surveyId = survey.id,
        percentage = survey.settings.percentage,
        surveyChanceStore = surveyChanceStore
    )

    /**
     * The output is grouped by filter type rather than following audience.filters. For example,
     * entries [user, locale] come out as [locale, user]. Entries of any other type are left out,
     * and an audience with no matching entries yields an empty list.
     */
    fun createAudienceFilters(audience: NetworkAudience): List<AudienceFilter> =
        ArrayList<AudienceFilter>().apply {
            addAll(audience.filters.filterIsInstance<NetworkAudienceLocaleFilter>()
                .map { it.toDomainModel(localeProvider = localeProvider) }
            )
            addAll(audience.filters.filterIsInstance<NetworkAudienceKnownUserFilter>()
                .map { it.toDomainModel(userTraitsProvider) }
            )
            addAll(audience.filters.filterIsInstance<NetworkAudiencePlatformFilter>()
                .map { it.toDomainModel() }
            )
            addAll(audience.filters.filterIsInstance<NetworkAudienceUserFilter>()
                .map {
                    it.toDomainModel(
                        userTraitsProvider = userTraitsProvider,
                        timestampProvider = timestampProvider
                    )
                }
            )
            addAll(audience.filters.filterIsInstance<NetworkAudienceScreenOrientationFilter>()
                .map { it.toDomainModel(screenOrientationProvider) }
            )
            // All three conditions must hold. A null hasBackendFilters counts as false, and the
            // feature flag is read each time this runs.
            if (audience.visitorType == AudienceVisitorType.IDENTIFIED &&
                audience.hasBackendFilters == true &&
                FeatureFlags.isBackendTargetingEnabled
            ) {
                add(createBackendTargetingFilter(audience))
            }
        }

    /**
     * The filter is keyed by the audience id, and its results come from the shared
     * backendTargetingResultProvider.
     */
    private fun createBackendTargetingFilter(audience: NetworkAudience) =
        BackendTargetingAudienceFilter(
            audienceId = audience.id,
            backendTargetingResultProvider = backendTargetingResultProvider
        )
}
