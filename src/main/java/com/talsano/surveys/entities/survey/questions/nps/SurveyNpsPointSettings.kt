/*
 * Settings of an NPS point: logic rules, flags, an optional comment box, the labels at both ends
 * of the scale, the layout, a disclaimer and an image. Only the texts change on translation.
 */
package com.talsano.surveys.entities.survey.questions.nps

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isCommentMandatory is nullable while addComment defaults to false, so an absent
 * mandatory_comment stays null rather than becoming false.
 */
@Parcelize
@Serializable
data class SurveyNpsPointSettings(
    val logic: List<SurveyPointRangeLogic>? = null,
    val mandatory: Boolean = false,
    @SerialName("add_comment")
    val addComment: Boolean = false,
    @SerialName("comment_label")
    val commentLabel: String? = null,
    @SerialName("mandatory_comment")
    val isCommentMandatory: Boolean? = null,
    @SerialName("text_on_the_left")
    val textOnTheLeft: String? = null,
    @SerialName("text_on_the_right")
    val textOnTheRight: String? = null,
    @SerialName("answers_layout")
    val answersLayout: AnswerLayout? = null,
    @SerialName("disclaimer_settings")
    val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("point_image")
    val surveyPointImage: SurveyPointImage? = null,
) : Parcelable {

    /**
     * The comment label and the two end labels go through ifNullOrBlankNullable with their current
     * values as argument; the translation names the end labels leftText and rightText. logic,
     * mandatory, addComment, isCommentMandatory and answersLayout are kept.
     */
    fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyNpsPointSettings = copy(
        commentLabel = translation?.commentLabel.ifNullOrBlankNullable(commentLabel),
        textOnTheLeft = translation?.leftText.ifNullOrBlankNullable(textOnTheLeft),
        textOnTheRight = translation?.rightText.ifNullOrBlankNullable(textOnTheRight),
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
    )
}
