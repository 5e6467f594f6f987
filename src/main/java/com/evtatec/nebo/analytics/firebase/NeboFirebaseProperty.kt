/*
 * Firebase user properties as a closed set of nested data classes, each fixing its property name
 * through the private constructor and working out its own value.
 */
package com.evtatec.nebo.analytics.firebase

import android.os.Bundle
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.nebo.analytics.AnalyticsProperty

sealed class NeboFirebaseProperty private constructor(override val propertyName: String): AnalyticsProperty {
    data class CloudSyncProviderProperty(override val propertyValue: String): NeboFirebaseProperty("cloudsync_provider")

    /**
     * Whether the user has acquired full access ("paid") or not ("free").
     */
    data class UserTypeProperty(val acquired: Boolean): NeboFirebaseProperty("user_type") {
        /**
         * For example, UserTypeProperty(true) gives "paid" and UserTypeProperty(false) gives
         * "free".
         */
        override val propertyValue: String get() = if (acquired) "paid" else "free"
    }

    data class SessionCountProperty(val sessionCount: Int): NeboFirebaseProperty("session_count") {
        override val propertyValue: String get() = sessionCount.toString()
    }

    /**
     * Sends only the property name and value to AnalyticsController.setUserProperty; both log
     * overloads end here.
     */
    override fun log(extra: Bundle) { AnalyticsController.setUserProperty(propertyName, propertyValue) }

    override fun log(extraDelegate: Bundle.() -> Unit) {
        val extra = Bundle()
        extraDelegate(extra)
        log(extra)
    }
}
