/*
 * Backs RemoteConfig with the Firebase Remote Config singleton. instantiate sets the fetch
 * throttle, registers Experiment.defaults and starts a fetch-and-activate. Both getters read that
 * same shared instance, so they return caller defaults until a fetched value has been activated or
 * an in-app default exists for the key.
 */
package com.evtatec.nebo.analytics.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

class RemoteConfigController : RemoteConfig {

    fun instantiate() {

        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Fetches inside this interval reuse the cached values instead of contacting the
            // server.
            minimumFetchIntervalInSeconds = MINIMUM_FETCH_INTERVAL_SECONDS
        })
        remoteConfig.setDefaultsAsync(Experiment.defaults)

        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
        }
    }

    override fun getString(key: String, default: String): String {
        val value = Firebase.remoteConfig.getValue(key)

        // Firebase reports a static source when a key has neither an active fetched value nor an
        // in-app default, so the caller's default is returned in that case.
        return when (value.source) {
            FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> default
            else -> value.asString()
        }
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        val value = Firebase.remoteConfig.getValue(key)

        // Uses the same source check as getString, so an unknown key yields the caller's default
        // rather than false.
        return when (value.source) {
            FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> default
            else -> value.asBoolean()
        }
    }

    companion object {
        private const val TAG = "RemoteConfigController"

        // 12 hours
        private val MINIMUM_FETCH_INTERVAL_SECONDS = 43200L
    }
}
