/*
 * Saves a success or failure chance result per survey id and finds it again, possibly returning
 * null.
 */
package com.talsano.surveys.core.providers

import com.talsano.surveys.core.targeting.SurveyChanceResult

internal interface SurveyChanceStore {

    fun saveChanceResult(surveyId: String, result: SurveyChanceResult)

    fun findChanceResult(surveyId: String): SurveyChanceResult?

}
