package com.talsano.surveys.presentation.page

/**
 * Implemented by question views that need to release resources.
 */
internal fun interface DisposableQuestion {
    /**
     * As a fun interface, a lambda can supply this single method.
     */
    fun dispose()
}
