package com.talsano.surveys.core.targeting.displayfilter

import com.talsano.surveys.core.providers.SurveyChanceStore
import com.talsano.surveys.core.targeting.SurveyChanceResult
import com.talsano.surveys.core.utils.DefaultRandomGenerator
import com.talsano.surveys.core.utils.RandomGenerator

/**
 * A survey shown to percentage % of respondents: the draw is made once per survey and kept, so a
 * respondent stays in or out.
 */
internal class SurveyChanceDisplayFilter(
    private val surveyId: String,
    private val percentage: Double?,
    private val surveyChanceStore: SurveyChanceStore,
    private val randomGenerator: RandomGenerator = DefaultRandomGenerator(),
) : DisplayFilter {
    override fun isSatisfied(): Boolean {
        val result = surveyChanceStore.findChanceResult(surveyId)
            ?: SurveyChanceResult.fromPercentage(randomGenerator.randomPercent(), percentage).also {
                surveyChanceStore.saveChanceResult(surveyId, it)
            }
        return result == SurveyChanceResult.SUCCESS
    }
}
