package com.talsano.surveys.entities.models

/**
 * isSuccess: the answer may be submitted. hideDefaultSubmitButton: the submit button is not shown.
 */
data class QuestionValidationState(
    val isSuccess: Boolean,
    val hideDefaultSubmitButton: Boolean,
)
