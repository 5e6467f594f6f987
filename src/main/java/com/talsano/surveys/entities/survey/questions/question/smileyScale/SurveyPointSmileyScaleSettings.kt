/*
 * Holds the settings of a smiley-scale point, read from JSON tagged "smiley_scale" and parceled
 * through Parcelize. Unlike the rating settings it implements SurveyQuestionPointSettings
 * directly, keeps isCommentMandatory as a plain field and lets disclaimerSettings be null.
 * translatedWith returns a copy with translated texts, leaving this instance as it was.
 */
package com.talsano.surveys.entities.survey.questions.question.smileyScale

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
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
 * scaleStyle defaults to the EMOJIS style with a null second argument when JSON omits
 * "scale_style"; every other field defaults to null or an empty list.
 */
@Parcelize
@Serializable
@SerialName("smiley_scale")
data class SurveyPointSmileyScaleSettings(
    val logic: List<SurveyPointRangeLogic>? = null,
    val mandatory: Boolean? = null,
    @SerialName("comment_label")
    val commentLabel: String? = null,
    @SerialName("mandatory_comment")
    val isCommentMandatory: Boolean? = null,
    @SerialName("left_text")
    val leftText: String? = null,
    @SerialName("right_text")
    val rightText: String? = null,
    @SerialName("scale_style")
    val scaleStyle: SmileyScaleStyle = SmileyScaleStyle(SmileyScaleStyleType.EMOJIS, null),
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
     * Computed from mandatory on each read, so it is not parceled; only mandatory == true makes it
     * true.
     */
    @IgnoredOnParcel
    override val isMandatory: Boolean
        get() = mandatory == true

    /**
     * Translates commentLabel, leftText and rightText through ifNullOrBlankNullable, with the
     * current text as argument. A null disclaimerSettings stays null even if the translation has
     * one, because the safe call skips translatedWith; the same holds for surveyPointImage.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings = copy(
        commentLabel = translation?.commentLabel.ifNullOrBlankNullable(commentLabel),
        leftText = translation?.leftText.ifNullOrBlankNullable(leftText),
        rightText = translation?.rightText.ifNullOrBlankNullable(rightText),
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
    )
}
