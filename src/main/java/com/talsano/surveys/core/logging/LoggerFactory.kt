/*
 * Builds a TalsanoLogger whose entries go to logcat via ConsoleLogSink.
 */
package com.talsano.surveys.core.logging

internal fun createLogger(sdkVersion: String, config: LoggerConfig): SdkLogger = TalsanoLogger(
    sink = ConsoleLogSink(sdkVersion = sdkVersion),
    config = config
)
