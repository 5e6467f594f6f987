package com.talsano.surveys.core.utils

/**
 * Runs posted actions one after another, off the caller's thread.
 */
interface Executor {
    var onException: (Exception) -> Unit

    fun post(action: () -> Unit)
}
