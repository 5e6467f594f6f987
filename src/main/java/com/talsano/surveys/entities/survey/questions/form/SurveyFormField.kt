package com.talsano.surveys.entities.survey.questions.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One field of a contact form; fieldType is "text", "email", "phone", "name", "company" or "url".
 */
@Parcelize
@Serializable
data class SurveyFormField(
    val id: Long,
    val label: String,
    @SerialName("field_type")
    val fieldType: String,
    val required: Boolean = false,
) : Parcelable
