/*
 * Settings of a matrix question, decoded under the "matrix" type name: the column scale, logic,
 * flags, comment label and the shared question settings. Unlike the classes with nullable fields,
 * its list and flag fields default to empty, false or an empty label.
 */
package com.talsano.surveys.entities.survey.questions.question.matrix

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The point's answers are the matrix rows, scale its columns.
 */
@Parcelize
@Serializable
@SerialName("matrix")
data class SurveyPointMatrixSettings(
    val scale: List<MatrixColumn> = emptyList(),
    val logic: List<SurveyPointMatrixLogic> = emptyList(),
    @SerialName("randomize_answers")
    val randomizeAnswers: Boolean? = null,
    val mandatory: Boolean = false,
    @SerialName("comment_label")
    val commentLabel: String = "",
    @SerialName("mandatory_comment")
    val isCommentMandatory: Boolean = false,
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
     * mandatory is a plain Boolean, so it is returned directly with no null check.
     */
    @IgnoredOnParcel
    override val isMandatory: Boolean
        get() = mandatory

    /**
     * The comment label is chosen inline. A null translation, a null label or a blank label such
     * as a single space keeps the current one; otherwise the translated label replaces it, so
     * "Kommentar" replaces the default "". Column names in scale are not translated.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings = copy(
        commentLabel = translation?.commentLabel?.takeIf { it.isNotBlank() } ?: commentLabel,
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
    )
}
