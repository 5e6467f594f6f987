/*
 * Forwards each log entry to logcat through platformLog, tagged with the SDK version.
 */
package com.talsano.surveys.core.logging

internal class ConsoleLogSink(private val sdkVersion: String) : LogSink {
    override fun write(entry: LogEntry) {
        platformLog(entry, sdkVersion)
    }
}
