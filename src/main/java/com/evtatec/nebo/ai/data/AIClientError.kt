/*
 * Lists the kinds of failure an AI request can report, carried by AIClientResult.Error.
 */
package com.evtatec.nebo.ai.data

sealed class AIClientError {
    data object NetworkError : AIClientError()
    data object ServerError : AIClientError()
    data object QuotaError : AIClientError()
    data object ContextLimitError : AIClientError()
    data object UnknownError : AIClientError()
}
