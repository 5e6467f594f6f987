/*
 * Builds two fixed headers, so a version "3.2" is sent as "Android 3.2".
 */
package com.evtatec.nebo.sso.util

internal fun computeCustomHeaders(appInstanceId: String, appVersion: String): Map<String, String> {
    return mapOf(
        "Nebo-Instance-Id" to appInstanceId,
        "Nebo-Version" to "Android $appVersion"
    )
}
