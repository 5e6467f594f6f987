package com.talsano.surveys.core.logic.display.models

/**
 * The text entered in one form field.
 */
data class FormAnswer(
    val fieldId: Long,
    val answer: String?
)
