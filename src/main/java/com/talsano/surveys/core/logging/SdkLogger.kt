package com.talsano.surveys.core.logging

/**
 * The SDK's logger; tag names the area ("Targeting", "Respondent", ...).
 */
interface SdkLogger {
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String, metadata: Map<String, String> = emptyMap())
    fun warn(tag: String, message: String, throwable: Throwable? = null)
    fun error(tag: String, message: String, throwable: Throwable? = null)
}
