/*
 * Single-method destination for finished log entries; TalsanoLogger writes through it.
 */
package com.talsano.surveys.core.logging

internal fun interface LogSink {
    fun write(entry: LogEntry)
}
