package com.talsano.surveys.entities.views

/**
 * An input that can check its content and show the error itself.
 */
interface InputValidationView {
    fun validate(): Boolean
}
