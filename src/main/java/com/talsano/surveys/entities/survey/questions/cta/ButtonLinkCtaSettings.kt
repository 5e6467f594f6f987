/*
 * CTA settings for a link button, decoded under the "button_link" type name and parcelled by
 * Parcelize.
 */
package com.talsano.surveys.entities.survey.questions.cta

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens link once the point is submitted; the survey goes on to nextSurveyPointId.
 */
@Parcelize
@Serializable
@SerialName("button_link")
data class ButtonLinkCtaSettings(
    @SerialName("text")
    override val buttonText: String? = null,
    val link: String? = null,
    @SerialName("next_survey_point_id")
    override val nextSurveyPointId: Long? = null,
    @SerialName("disclaimer_settings")
    val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("point_image")
    val surveyPointImage: SurveyPointImage? = null,
) : CtaSettings {

    /**
     * Translation touches buttonText, disclaimer and image only; link and nextSurveyPointId stay
     * as decoded. A null disclaimer or image stays null whatever the translation holds, because
     * the safe call skips translatedWith.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): CtaSettings = copy(
        buttonText = translation?.buttonText.ifNullOrBlankNullable(buttonText),
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
    )
}
