/*
 * An NPS point that reads isMandatory, the disclaimer and the image from its settings and
 * delegates the translation of those settings to them.
 */
package com.talsano.surveys.entities.survey.questions.nps

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.translations.SurveyPointTranslation
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A net promoter score question: a score from 0 to 10.
 */
@Parcelize
@Serializable
data class SurveyNpsSurveyPoint(
    override val id: Long,
    @SerialName("answer_type")
    override val answerType: String,
    override val content: String? = null,
    override val description: String? = null,
    val settings: SurveyNpsPointSettings = SurveyNpsPointSettings(),
) : SurveyPoint() {

    /**
     * settings defaults to SurveyNpsPointSettings(), so a point with no settings in the JSON is
     * not mandatory.
     */
    @IgnoredOnParcel
    override val isMandatory: Boolean
        get() = settings.mandatory

    @IgnoredOnParcel
    override val disclaimerSettings: DisclaimerSettings?
        get() = settings.disclaimerSettings

    @IgnoredOnParcel
    override val surveyPointImage: SurveyPointImage?
        get() = settings.surveyPointImage

    /**
     * content and description are translated here, and translation.settings, even when null, is
     * handed to settings.translatedWith for the labels, disclaimer and image.
     */
    override fun translatedWith(translation: SurveyPointTranslation): SurveyPoint = copy(
        content = translation.content.ifNullOrBlankNullable(content),
        description = translation.description.ifNullOrBlankNullable(description),
        settings = settings.translatedWith(translation.settings)
    )
}
