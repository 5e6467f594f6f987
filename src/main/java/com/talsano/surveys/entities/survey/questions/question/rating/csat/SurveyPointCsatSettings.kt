/*
 * Settings of a CSAT rating question, decoded under the "csat" type name and exposed through
 * SurveyPointRatingSettings. Unlike the sibling settings classes, its disclaimer is never null,
 * because it defaults to an empty DisclaimerSettings.
 */
package com.talsano.surveys.entities.survey.questions.question.rating.csat

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.questions.question.rating.SurveyPointRatingSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isCommentMandatory overrides a member of SurveyPointRatingSettings, since
 * SurveyQuestionPointSettings does not declare it. The logic rules are range rules, the same type
 * the NPS settings use.
 */
@Parcelize
@Serializable
@SerialName("csat")
data class SurveyPointCsatSettings(
    val logic: List<SurveyPointRangeLogic>? = null,
    val mandatory: Boolean? = null,
    @SerialName("comment_label")
    val commentLabel: String? = null,
    @SerialName("mandatory_comment")
    override val isCommentMandatory: Boolean? = null,
    @SerialName("disclaimer_settings")
    override val disclaimerSettings: DisclaimerSettings = DisclaimerSettings(),
    @SerialName("display_logic_operator")
    override val displayLogicOperator: SurveyLogicOperator? = null,
    @SerialName("display_logic")
    override val displayLogic: List<@Serializable(with = DisplayLogicSerializer::class) DisplayLogic> = emptyList(),
    @SerialName("point_image")
    override val surveyPointImage: SurveyPointImage? = null,
) : SurveyPointRatingSettings {

    /**
     * null and false both give false; only mandatory = true makes the point mandatory.
     */
    @IgnoredOnParcel
    override val isMandatory: Boolean
        get() = mandatory == true

    /**
     * Because disclaimerSettings is non-null, its translatedWith always runs without a safe call,
     * so the translation's disclaimer is always passed to it. The image, however, is still
     * translated only when present.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings = copy(
        commentLabel = translation?.commentLabel.ifNullOrBlankNullable(commentLabel),
        disclaimerSettings = disclaimerSettings.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
    )
}
