/*
 * The single snapshot the init screen observes; defaults describe an idle, unfinished run.
 */
package com.evtatec.nebo.init

internal data class InitContentState(
    val isLoading: Boolean = false,
    val isDone: Boolean = false,
    val error: InitContentError? = null
)
