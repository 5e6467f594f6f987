/*
 * Maps a contact form field type to Android keyboard input flags and an autofill hint; both
 * lookups are independent exact, case-sensitive string matches.
 */
package com.talsano.surveys.presentation.form.micro

import android.text.InputType
import android.view.View

/**
 * Keyboard and autofill settings of a contact form field, by its field type.
 */
internal object MicroFormUtils {
    /**
     * Any unknown type gets plain text that capitalizes sentences.
     */
    fun getInputType(fieldType: String): Int = when (fieldType) {
        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        "phone" -> InputType.TYPE_CLASS_PHONE
        "url" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        "name" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    }

    /**
     * The "url" type and any unknown type get null, which sets no autofill hint.
     */
    fun getAutofillHint(fieldType: String): String? = when (fieldType) {
        "email" -> View.AUTOFILL_HINT_EMAIL_ADDRESS
        "phone" -> View.AUTOFILL_HINT_PHONE
        "name" -> View.AUTOFILL_HINT_NAME
        else -> null
    }
}
