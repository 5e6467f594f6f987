package com.talsano.surveys.presentation.page

/**
 * Implemented by questions that can intercept the submit action.
 */
internal interface SubmitInterceptingQuestion {
    /**
     * A var, so the handler can be set after the question is created.
     */
    var onSubmitRequested: (() -> Unit)?

    /**
     * Returns whether the submit was intercepted.
     */
    fun interceptSubmit(): Boolean
}
