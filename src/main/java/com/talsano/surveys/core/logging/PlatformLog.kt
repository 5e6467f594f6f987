/*
 * Turns a LogEntry into an Android logcat call: logcatTag builds the tag from the SDK version,
 * logcatBody builds the text, and the entry's level chooses Log.d, Log.i, Log.w or Log.e.
 */
package com.talsano.surveys.core.logging

import android.util.Log
import java.net.UnknownHostException

private const val EXCEPTION_PREFIX = "Talsano SDK Exception: "
private const val NO_NETWORK_HINT = " (no network connection)"

internal fun platformLog(entry: LogEntry, sdkVersion: String) {
    val tag = logcatTag(sdkVersion)
    val body = logcatBody(entry)
    // The when covers every SdkLogLevel, so each entry reaches exactly one Log call, always with
    // the entry's throwable.
    when (entry.level) {
        SdkLogLevel.DEBUG -> Log.d(tag, body, entry.throwable)
        SdkLogLevel.INFO -> Log.i(tag, body, entry.throwable)
        SdkLogLevel.WARN -> Log.w(tag, body, entry.throwable)
        SdkLogLevel.ERROR -> Log.e(tag, body, entry.throwable)
    }
}

internal fun logcatTag(sdkVersion: String): String = "TalsanoSDK/$sdkVersion"

/**
 * Example: tag "Net", message "failed", metadata {id=7} and an UnknownHostException give
 * "Talsano SDK Exception: [Net] failed {id=7} (no network connection)".
 */
internal fun logcatBody(entry: LogEntry): String {
    val builder = StringBuilder("[")
    builder.append(entry.tag).append("] ").append(entry.message)
    if (entry.metadata.isNotEmpty()) {
        builder.append(' ').append(formatMetadata(entry.metadata))
    }
    if (entry.throwable is UnknownHostException) {
        builder.append(NO_NETWORK_HINT)
    }
    val body = builder.toString()
    // The exception prefix is added only when a throwable is present, after the network hint is
    // appended, so the prefix leads the whole body.
    return if (entry.throwable != null) EXCEPTION_PREFIX + body else body
}
