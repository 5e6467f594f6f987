package com.talsano.surveys.utils

import android.content.Context
import android.util.Patterns
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField

object ContactFormValidatorFactory {
    /**
     * A check of the text of field: the error to show, or null when it is valid. An empty
     * required field is an error; an empty optional field is valid; e-mail, phone and URL fields
     * must hold one.
     */
    fun createValidator(field: SurveyFormField, context: Context): (String) -> String? = { text ->
        val value = text.trim()
        when {
            value.isEmpty() -> if (field.required) context.getString(R.string.talsano_micro_field_required) else null
            field.fieldType == "email" && !Patterns.EMAIL_ADDRESS.matcher(value).matches() ->
                context.getString(R.string.talsano_micro_field_invalid_email)
            field.fieldType == "phone" && !Patterns.PHONE.matcher(value).matches() ->
                context.getString(R.string.talsano_micro_field_invalid_phone)
            field.fieldType == "url" && !Patterns.WEB_URL.matcher(value).matches() ->
                context.getString(R.string.talsano_micro_field_invalid_url)
            else -> null
        }
    }
}
