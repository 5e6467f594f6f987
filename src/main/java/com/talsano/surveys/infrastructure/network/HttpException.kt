package com.talsano.surveys.infrastructure.network

/**
 * The surveys server answered with an error status.
 */
class HttpException(
    val responseCode: Int,
    message: String,
) : Exception("HTTP $responseCode: $message")

/**
 * Server errors, timeouts and rate limits may pass on a later try; other client errors never will.
 */
fun HttpException.canRetry(): Boolean =
    responseCode >= 500 || responseCode == 408 || responseCode == 429
