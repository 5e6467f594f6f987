package com.talsano.surveys.entities.survey

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The survey's own texts for its buttons and hints; a missing one falls back to the SDK string.
 */
@Parcelize
@Serializable
data class SurveyMessages(
    @SerialName("submit_text")
    val submitText: String? = null,
    @SerialName("navigation_back_text")
    val navigationBackText: String? = null,
    @SerialName("answer_required_text")
    val answerRequiredText: String? = null,
    @SerialName("input_text_placeholder")
    val inputTextPlaceholder: String? = null,
) : Parcelable {
    /**
     * Each translated text replaces the default one; a missing or blank one keeps it.
     */
    fun translatedWith(translation: SurveyMessages): SurveyMessages = SurveyMessages(
        submitText = translation.submitText?.takeIf { it.isNotBlank() } ?: submitText,
        navigationBackText = translation.navigationBackText?.takeIf { it.isNotBlank() } ?: navigationBackText,
        answerRequiredText = translation.answerRequiredText?.takeIf { it.isNotBlank() } ?: answerRequiredText,
        inputTextPlaceholder = translation.inputTextPlaceholder?.takeIf { it.isNotBlank() } ?: inputTextPlaceholder,
    )
}
