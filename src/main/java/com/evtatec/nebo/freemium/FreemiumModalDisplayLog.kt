/*
 * Logs the freemium modal display event, passing the given origin string as its "origin"
 * parameter.
 */
package com.evtatec.nebo.freemium

import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent

internal fun logFreemiumModalDisplay(origin: String) = NeboFirebaseEvent.FreemiumModalDisplay.log { putString("origin", origin) }
