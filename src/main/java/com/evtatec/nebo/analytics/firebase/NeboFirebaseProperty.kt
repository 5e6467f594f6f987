package com.evtatec.nebo.analytics.firebase

import android.os.Bundle
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.nebo.analytics.AnalyticsProperty

sealed class NeboFirebaseProperty private constructor(override val propertyName: String): AnalyticsProperty {
    /**
     * A data class, so two instances with the same provider value are equal.
     */
    data class CloudSyncProviderProperty(override val propertyValue: String): NeboFirebaseProperty("cloudsync_provider")

    /**
     * The extra bundle is ignored here; only propertyName and propertyValue are set as a user
     * property.
     */
    override fun log(extra: Bundle) { AnalyticsController.setUserProperty(propertyName, propertyValue) }

    override fun log(extraDelegate: (Bundle) -> Unit) {
        val extra = Bundle()
        extraDelegate(extra)
        log(extra)
    }
}
