package com.talsano.surveys.core.targeting.displayfilter

import com.talsano.surveys.core.providers.PresentationStateProvider

/**
 * With displayNotEngaged the survey shows only to respondents who saw no survey in this session.
 */
internal class OneSurveyInSessionDisplayFilter(
    private val displayNotEngaged: Boolean,
    private val presentationStateProvider: PresentationStateProvider,
) : DisplayFilter {
    override fun isSatisfied(): Boolean =
        !displayNotEngaged || !presentationStateProvider.wasAnySurveyPresentedInSession()
}
