/*
 * Holds one point's translated texts, keyed by the point id. Its answers list pairs each answer id
 * with its translated text and is empty when JSON omits it.
 */
package com.talsano.surveys.entities.survey.translations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SurveyPointTranslation(
    val id: Long,
    val content: String? = null,
    val description: String? = null,
    val settings: SurveyPointSettingsTranslation? = null,
    val answers: List<AnswerTranslation> = emptyList(),
) : Parcelable {

    /**
     * Read from "possible_answer"; null when JSON omits it.
     */
    @Parcelize
    @Serializable
    data class AnswerTranslation(
        val id: Long,
        @SerialName("possible_answer")
        val possibleAnswer: String? = null,
    ) : Parcelable
}
