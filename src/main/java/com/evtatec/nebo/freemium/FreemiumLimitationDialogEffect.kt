package com.evtatec.nebo.freemium

import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent

/**
 * The side effect of the limitation dialog's visibility changes: reports the premium modal
 * display, with the origin of the trigger that raised it.
 */
internal fun FreemiumLimitationDialogEffect(origin: String) {
    NeboFirebaseEvent.FreemiumModalDisplay.log { putString("origin", origin) }
}
