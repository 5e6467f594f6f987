/*
 * Sink for exceptions and named events; logEvent defaults its parameters to an empty map.
 */
package com.evtatec.shared.datacollect

interface IDataCollectTelemetry {
    fun logException(exception: Exception)
    fun logEvent(eventName: String, params: Map<String, String> = emptyMap())
}
