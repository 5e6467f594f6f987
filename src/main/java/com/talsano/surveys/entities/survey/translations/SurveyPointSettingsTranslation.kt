package com.talsano.surveys.entities.survey.translations

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Translated texts of a point's settings; each missing one keeps the default language text.
 */
@Parcelize
@Serializable
data class SurveyPointSettingsTranslation(
    @SerialName("comment_label")
    val commentLabel: String? = null,
    @SerialName("text")
    val buttonText: String? = null,
    @SerialName("left_text")
    val leftText: String? = null,
    @SerialName("right_text")
    val rightText: String? = null,
    @SerialName("disclaimer_settings")
    val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("point_image")
    val surveyPointImage: SurveyPointImage? = null,
) : Parcelable
