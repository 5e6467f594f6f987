/*
 * Singleton callback that reports each sync to product analytics as a fetch event, adding a
 * conflict event with the count when conflicts occurred.
 */
package com.evtatec.nebo.grid

import com.evtatec.privacy.AnalyticsController
import com.evtatec.snt.core.dms.IAnalyticsCallback

object AnalyticsCallbackImpl : IAnalyticsCallback {
    override fun conflicts(numberOfConflicts: Int) {
        AnalyticsController.logProductAnalytics("sync/fetch requested", emptyMap())
        // Zero or negative counts log only the fetch event.
        if (numberOfConflicts > 0) {
            AnalyticsController.logProductAnalytics(
                "new conflict detected during sync",
                mapOf("number of new conflicts" to "$numberOfConflicts")
            )
        }
    }
}
