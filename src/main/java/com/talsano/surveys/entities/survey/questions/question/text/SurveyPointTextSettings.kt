/*
 * Holds the settings of a free-text point, read from JSON tagged "text" and parceled through
 * Parcelize. It carries text branching rules, a mandatory flag and the follow-up count. It has no
 * texts of its own to translate, so translatedWith only hands the translation on to the disclaimer
 * and the image.
 */
package com.talsano.surveys.entities.survey.questions.question.text

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * followUpQuestionCount is how many generated follow-up questions may follow the answer.
 */
@Parcelize
@Serializable
@SerialName("text")
data class SurveyPointTextSettings(
    val logic: List<SurveyPointTextLogic> = emptyList(),
    val mandatory: Boolean? = null,
    @SerialName("follow_up_question_count")
    val followUpQuestionCount: Int? = null,
    @SerialName("disclaimer_settings")
    override val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("display_logic_operator")
    override val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic")
    override val displayLogic: List<@Serializable(with = DisplayLogicSerializer::class) DisplayLogic> = emptyList(),
    @SerialName("point_image")
    override val surveyPointImage: SurveyPointImage? = null,
) : SurveyQuestionPointSettings {

    /**
     * A null mandatory reads as false; the value is derived on each read and not parceled.
     */
    @IgnoredOnParcel
    override val isMandatory: Boolean
        get() = mandatory == true

    /**
     * Both fields use safe calls, so a missing disclaimer or image stays missing. logic, mandatory
     * and followUpQuestionCount are copied as they are.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings = copy(
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
    )
}
