package com.talsano.surveys.core.logging

/**
 * DEBUG and INFO entries from TalsanoLogger never carry a throwable.
 */
internal data class LogEntry(
    val level: SdkLogLevel,
    val tag: String,
    val message: String,
    val throwable: Throwable? = null,
    val metadata: Map<String, String> = emptyMap()
)
