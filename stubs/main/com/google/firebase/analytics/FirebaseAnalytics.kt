// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry here
// doesn't serve: only the members the app calls. It keeps the collection switch and the user
// properties in memory and sends nothing anywhere; events are dropped.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    var isCollectionEnabled = true
        private set

    private val userProperties = mutableMapOf<String, String?>()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    fun resetAnalyticsData() = userProperties.clear()

    fun logEvent(name: String, params: Bundle?) {}

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
