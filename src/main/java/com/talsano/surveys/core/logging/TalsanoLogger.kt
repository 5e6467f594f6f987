/*
 * Implements SdkLogger by wrapping each call in a LogEntry and passing it to the sink unless
 * config.enabled is false. Debug entries carry only a tag and message, info entries add metadata,
 * and warn and error entries add an optional throwable.
 */
package com.talsano.surveys.core.logging

internal class TalsanoLogger(
    private val sink: LogSink,
    private val config: LoggerConfig
) : SdkLogger {
    override fun debug(tag: String, message: String) {
        write(level = SdkLogLevel.DEBUG, tag = tag, message = message)
    }

    override fun info(tag: String, message: String, metadata: Map<String, String>) {
        write(level = SdkLogLevel.INFO, tag = tag, message = message, metadata = metadata)
    }

    override fun warn(tag: String, message: String, throwable: Throwable?) {
        write(level = SdkLogLevel.WARN, tag = tag, message = message, throwable = throwable)
    }

    override fun error(tag: String, message: String, throwable: Throwable?) {
        write(level = SdkLogLevel.ERROR, tag = tag, message = message, throwable = throwable)
    }

    private fun write(
        level: SdkLogLevel,
        tag: String,
        message: String,
        throwable: Throwable? = null,
        metadata: Map<String, String> = emptyMap()
    ) {
        // The check runs before the entry is built, so a disabled logger creates no LogEntry and
        // the sink is never called. Because config is fixed at construction, enabling logging
        // needs a new logger.
        if (!config.enabled) return
        sink.write(
            LogEntry(
                level = level,
                tag = tag,
                message = message,
                throwable = throwable,
                metadata = metadata
            )
        )
    }
}
