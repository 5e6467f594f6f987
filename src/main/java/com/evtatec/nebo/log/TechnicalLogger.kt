/*
 * Contract for a technical log sink: traces, key/value pairs, user properties and errors.
 */
package com.evtatec.nebo.log

interface TechnicalLogger {

  fun logTrace(trace: String)

  fun setKeyValue(key: String, value: String?)

  fun setUserProperty(key: String, value: String)

  fun logError(exception: Exception)
}
