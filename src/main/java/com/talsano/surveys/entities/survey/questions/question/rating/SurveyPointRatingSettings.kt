/*
 * Contract for a rating question point's settings: a nullable comment-mandatory flag, plus the
 * mandatory flag and disclaimer settings re-declared from SurveyQuestionPointSettings.
 */
package com.talsano.surveys.entities.survey.questions.question.rating

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings

interface SurveyPointRatingSettings : SurveyQuestionPointSettings {
    override val isMandatory: Boolean
    val isCommentMandatory: Boolean?
    override val disclaimerSettings: DisclaimerSettings
}
