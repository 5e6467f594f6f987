package com.talsano.surveys.core.logging

/**
 * When enabled is false, TalsanoLogger drops every entry before the sink.
 */
internal data class LoggerConfig(
    val enabled: Boolean
)
