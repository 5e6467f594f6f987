/*
 * Common view of every question settings class, so a question point can read mandatory state,
 * disclaimer, display logic and image without knowing the concrete type.
 */
package com.talsano.surveys.entities.survey.questions.question

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation

/**
 * Settings of a question point; the concrete class follows the point's answer_type.
 */
interface SurveyQuestionPointSettings : Parcelable {
    /**
     * Each implementation shown computes this from a mandatory field, and a null field counts as
     * false where the field is nullable.
     */
    val isMandatory: Boolean
    val disclaimerSettings: DisclaimerSettings?
    val displayLogicOperator: SurveyLogicOperator?
    val displayLogic: List<DisplayLogic>
    val surveyPointImage: SurveyPointImage?

    fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings
}
