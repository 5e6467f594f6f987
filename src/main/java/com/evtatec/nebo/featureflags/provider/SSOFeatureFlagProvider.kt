/*
 * Reads server feature flags from the user's JSON data and reports, per feature key, whether the
 * flag targets Android and what its activated, available, readonly and modified-by-user fields
 * hold. hasFeature parses and caches that JSON, and every other getter reads only the cache, so
 * they return defaults until hasFeature has run. New states are saved through the SSO manager.
 */
package com.evtatec.nebo.featureflags.provider

import com.evtatec.nebo.featureflags.feature.Feature
import com.evtatec.nebo.sso.UserData
import com.evtatec.nebo.sso.api.SSOManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A [com.evtatec.nebo.featureflags.provider.FeatureFlagProvider] used to provide server feature status
 */
class SSOFeatureFlagProvider (
    private val userData: UserData,
    private val ssoManager: SSOManager
) : FeatureFlagProvider {

    companion object {
        private const val ACTIVATED = "activated"
        private const val AVAILABLE = "available"
        private const val READ_ONLY = "readonly"
        private const val MODIFIED_BY_USER = "modifiedByUser"
        private const val DESCRIPTION = "description"
        private const val PLATFORMS = "platforms"
        private const val PLATFORM_ANDROID = "android"
    }

    override val priority = 1

    /**
     * Stays null until hasFeature parses; a failed parse keeps the previous value.
     */
    private var json: JSONObject? = null

    override fun hasFeature(featureKey: String): Boolean {

        try {
            json = JSONObject(userData.featureFlags)
            json?.let { root ->
                if (root.has(featureKey)) {
                    val feature: JSONObject = root.getJSONObject(featureKey)
                    val platforms: JSONArray = feature.getJSONArray(PLATFORMS)
                    for (i in 0 until platforms.length()) {
                        val platform: Any = platforms[i]
                        // A feature whose platforms lack "android" counts as absent, and a missing
                        // platforms array throws and yields false.
                        if (platform == PLATFORM_ANDROID) {
                            return true
                        }
                    }
                }
            }
        } catch (e: JSONException) {
        }

        return false
    }

    /**
     * A null from getBoolean (no cache, no entry, or a missing or non-boolean field) falls back to
     * the caller's default.
     */
    override fun isFeatureEnabled(featureKey: String, defaultValue: Boolean) = getBoolean(featureKey, ACTIVATED) ?: defaultValue

    fun isUiAvailable(feature: Feature) = getBoolean(feature.key, AVAILABLE) ?: false

    /**
     * Unlike the other flags, an unknown state defaults to true.
     */
    override fun isReadonly(feature: Feature) = getBoolean(feature.key, READ_ONLY) ?: true

    fun isModifiedByUser(feature: Feature) = getBoolean(feature.key, MODIFIED_BY_USER) ?: false

    fun getDescription(feature: Feature): String {
        return try {
            val field = json?.getJSONObject(feature.key)?.getString(DESCRIPTION)
            field ?: ""
        } catch (e: JSONException) {
            ""
        }
    }

    private fun getBoolean(featureKey: String, field: String): Boolean? {
        return try {
            json?.getJSONObject(featureKey)?.getBoolean(field)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The state is sent as the string "true" or "false", and the listener gets the manager's
     * success result.
     */
    fun setFeatureEnabled(featureKey: String, enabled: Boolean, listener: SSOManager.OnFeatureStateSaved?) {
        ssoManager.saveFeatureState(featureKey, enabled.toString()) { success ->
            listener?.onFeatureStateSaved(success)
        }
    }
}
