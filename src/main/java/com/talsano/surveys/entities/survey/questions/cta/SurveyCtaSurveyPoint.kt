/*
 * A call-to-action point that exposes the SurveyPoint members by reading them from its
 * ctaSettings. Only the constructor fields are parcelled. isMandatory, nextSurveyPointId, the
 * disclaimer and the image are getters that are recomputed from ctaSettings after unparceling.
 */
package com.talsano.surveys.entities.survey.questions.cta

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
 * A message with one button (next, link or close) and no answer to give.
 */
@Parcelize
@Serializable
data class SurveyCtaSurveyPoint(
    override val id: Long,
    @SerialName("answer_type")
    override val answerType: String,
    override val content: String? = null,
    override val description: String? = null,
    @SerialName("settings")
    val ctaSettings: CtaSettings,
) : SurveyPoint() {

    /**
     * Always false, since a CTA point has no answer that could be required.
     */
    @IgnoredOnParcel
    override val isMandatory: Boolean
        get() = false

    @IgnoredOnParcel
    val nextSurveyPointId: Long?
        get() = ctaSettings.nextSurveyPointId

    /**
     * Picks the disclaimer by concrete settings class. Any other CtaSettings implementation gets
     * null here, and likewise in surveyPointImage, unless a branch is added for it.
     */
    @IgnoredOnParcel
    override val disclaimerSettings: DisclaimerSettings?
        get() = when (val settings = ctaSettings) {
            is ButtonNextCtaSettings -> settings.disclaimerSettings
            is ButtonLinkCtaSettings -> settings.disclaimerSettings
            is ButtonCloseCtaSettings -> settings.disclaimerSettings
            else -> null
        }

    @IgnoredOnParcel
    override val surveyPointImage: SurveyPointImage?
        get() = when (val settings = ctaSettings) {
            is ButtonNextCtaSettings -> settings.surveyPointImage
            is ButtonLinkCtaSettings -> settings.surveyPointImage
            is ButtonCloseCtaSettings -> settings.surveyPointImage
            else -> null
        }

    /**
     * id and answerType are kept. content and description go through ifNullOrBlankNullable with
     * the current text as argument, and translation.settings, which may be null, is handed to the
     * settings' own translatedWith.
     */
    override fun translatedWith(translation: SurveyPointTranslation): SurveyPoint = copy(
        content = translation.content.ifNullOrBlankNullable(content),
        description = translation.description.ifNullOrBlankNullable(description),
        ctaSettings = ctaSettings.translatedWith(translation.settings)
    )
}
