/*
 * Log severities; platformLog maps each one to the Log call of the same level.
 */
package com.talsano.surveys.core.logging

internal enum class SdkLogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
