/*
 * CTA settings that close the survey: button text, an optional disclaimer and image, and no next
 * point.
 */
package com.talsano.surveys.entities.survey.questions.cta

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ends the survey once the point is submitted.
 */
@Parcelize
@Serializable
@SerialName("button_close")
data class ButtonCloseCtaSettings(
    @SerialName("text")
    override val buttonText: String? = null,
    @SerialName("disclaimer_settings")
    val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("point_image")
    val surveyPointImage: SurveyPointImage? = null,
) : CtaSettings {

    /**
     * Always null, since closing has no following point. As a getter with no backing field it is
     * neither serialized nor parcelled.
     */
    @IgnoredOnParcel
    override val nextSurveyPointId: Long?
        get() = null

    /**
     * Disclaimer and image are translated only when already present; a translation's disclaimer or
     * image is dropped if this one is null.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): CtaSettings = copy(
        buttonText = translation?.buttonText.ifNullOrBlankNullable(buttonText),
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
    )
}
