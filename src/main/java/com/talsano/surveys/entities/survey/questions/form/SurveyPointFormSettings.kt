/*
 * Settings of a form point: logic rules, a mandatory flag and an optional disclaimer and image.
 * Any key may be missing from the JSON, which gives null or false, and Parcelize writes the
 * constructor fields.
 */
package com.talsano.surveys.entities.survey.questions.form

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SurveyPointFormSettings(
    val logic: List<SurveyPointFormLogic>? = null,
    val mandatory: Boolean = false,
    @SerialName("disclaimer_settings")
    val disclaimerSettings: DisclaimerSettings? = null,
    @SerialName("point_image")
    val surveyPointImage: SurveyPointImage? = null,
) : Parcelable
