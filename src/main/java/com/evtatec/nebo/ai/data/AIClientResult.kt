/*
 * Lists the events a streamed AI request can emit: a start marker, decoded payloads, a failure or
 * a completion marker.
 */
package com.evtatec.nebo.ai.data

sealed class AIClientResult<out T> {
    data object StreamingStarted : AIClientResult<Nothing>()
    data class Success<T>(val data: T) : AIClientResult<T>()
    data class Error(val error: AIClientError) : AIClientResult<Nothing>()
    data object StreamingComplete : AIClientResult<Nothing>()
}
