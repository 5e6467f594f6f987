/*
 * Keeps the user's profile, tokens, flags and timestamps in one private SharedPreferences file
 * named by SSO_PREFERENCES_NAME. Most fields are property delegates, each tied to one key constant
 * and a default. Two values are handled by hand through the editor instead: the organization
 * open-app flag, and the request-header map, which Gson turns to and from JSON text. logout wipes
 * the whole file. After that, hasUser reports false because login falls back to its empty default.
 */
package com.evtatec.nebo.sso

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.evtatec.android.utils.booleanPref
import com.evtatec.android.utils.longPref
import com.evtatec.android.utils.stringPref

class UserData(application: Application) {
    /**
     * Every accessor below shares this one preferences file.
     */
    private val sharedPreferences: SharedPreferences =
        application.getSharedPreferences(SSO_PREFERENCES_NAME, Context.MODE_PRIVATE)

    var login by sharedPreferences.stringPref(LOGIN_KEY, "")
    var mail by sharedPreferences.stringPref(EMAIL_KEY, "")
    var firstName by sharedPreferences.stringPref(FIRST_NAME_KEY, "")
    var lastName by sharedPreferences.stringPref(LAST_NAME_KEY, "")
    var appConnectionKey by sharedPreferences.stringPref(APP_CONNECTION_KEY, "")

    var isAccountActivated by sharedPreferences.booleanPref(HAS_BEEN_ACTIVATED_KEY, false)
    var isNotesSharingActivated by sharedPreferences.booleanPref(SHARE_NOTES_KEY, false)
    /**
     * Stored as a long that reads 0 when never written; organizationLastFetch follows the same
     * rule.
     */
    var notesSharingRequestDate by sharedPreferences.longPref(SHARE_NOTES_REQUEST_DATE_KEY, 0)
    var isNewPrivacyAccepted by sharedPreferences.booleanPref(NEW_PRIVACY_ACCEPTED_KEY, false)

    var refreshToken by sharedPreferences.stringPref(REFRESH_TOKEN_KEY, "")
    var accessToken by sharedPreferences.stringPref(TOKEN_KEY, "")

    /**
     * Declared val, so this class only exposes the stored Dropbox token for reading.
     */
    val dropboxToken by sharedPreferences.stringPref(DROPBOX_TOKEN_KEY, "")
    var dropboxCredential by sharedPreferences.stringPref(DROPBOX_CREDENTIAL_KEY, "")

    var gDriveAuthCode by sharedPreferences.stringPref(GDRIVE_AUTH_CODE_KEY, "")

    var publicAuthorId by sharedPreferences.stringPref(PUBLIC_AUTHOR_ID_KEY, "")

    var featureFlags by sharedPreferences.stringPref(FEATURE_FLAGS_KEY, "")

    var organizationLastFetch by sharedPreferences.longPref(ORGANIZATION_LAST_FETCH_KEY, 0)
    /**
     * Read directly rather than through a delegate; it gives false when the key is absent,
     * including after logout.
     */
    fun hasOrganizationOpenApp(): Boolean = sharedPreferences.getBoolean(ORGANIZATION_OPEN_APP_KEY,
        false )
    fun saveOrganizationOpenApp(openApp: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(ORGANIZATION_OPEN_APP_KEY, openApp)
            // apply changes the in-memory values at once and writes to disk in the background, so
            // a later hasOrganizationOpenApp call sees the new value.
            apply()
        }
    }

    /**
     * Relies on login defaulting to the empty string, so a missing or cleared key counts as no
     * user.
     */
    fun hasUser(): Boolean = login.isNotEmpty()


    fun logout() {
        with(sharedPreferences.edit()) {
            // clear removes every key in this file, not only the credentials: the headers,
            // organization flags and feature flags go too.
            clear()
            apply()
        }
    }

    /**
     * Builds a new map on each call, so changes made to the returned map are not stored;
     * setAppRequestHeaders must be called to persist them.
     */
    val appRequestHeaders: MutableMap<String, String>
        get() {
            val headersStr = sharedPreferences.getString(APP_REQUEST_HEADERS_KEY, null)
            val requestHeaders: MutableMap<String, String>
            // Absent or empty stored text gives an empty map and is never passed to Gson.
            if (headersStr == null || headersStr.isEmpty()) {
                requestHeaders = mutableMapOf()
            } else {
                val gson = GsonBuilder().create()
                val stringType = object : TypeToken<Map<String?, String?>?>() {
                }.type
                requestHeaders = gson.fromJson<MutableMap<String, String>>(headersStr, stringType)
            }
            return requestHeaders
        }

    /**
     * Replaces the whole stored map. For example, mapOf("A" to "1") is saved as {"A":"1"}, and any
     * earlier keys are dropped.
     */
    fun setAppRequestHeaders(appRequestHeaders: Map<String, String>) {
        val gson = GsonBuilder().create()
        val map: MutableMap<String?, String?> = HashMap()
        map.putAll(appRequestHeaders)
        val headerStr = gson.toJson(map)
        with(sharedPreferences.edit()) {
            putString(APP_REQUEST_HEADERS_KEY, headerStr)
            apply()
        }
    }

    /**
     * Lets components obtain a UserData without constructing one themselves.
     */
    interface Provider {
        fun provideUserData(): UserData
    }

    companion object {
        /**
         * These names are what is on disk, so renaming one leaves values already stored under the
         * old name unreachable.
         */
        private const val SSO_PREFERENCES_NAME = "sso"
        private const val LOGIN_KEY = "user_login"
        private const val EMAIL_KEY = "user_email"
        private const val FIRST_NAME_KEY = "first_name"
        private const val LAST_NAME_KEY = "last_name"
        private const val APP_CONNECTION_KEY = "app_connection_key"
        private const val HAS_BEEN_ACTIVATED_KEY = "user_has_been_activated"
        private const val SHARE_NOTES_KEY = "share_notes"
        private const val SHARE_NOTES_REQUEST_DATE_KEY = "share_notes_request_date"
        private const val NEW_PRIVACY_ACCEPTED_KEY = "new_privacy_accepted_key"
        private const val REFRESH_TOKEN_KEY = "refresh_token"
        private const val TOKEN_KEY = "user_token"
        private const val DROPBOX_TOKEN_KEY = "dropbox_token"
        private const val DROPBOX_CREDENTIAL_KEY = "dropbox_credential"
        private const val GDRIVE_AUTH_CODE_KEY = "gdrive_auth_code"
        private const val PUBLIC_AUTHOR_ID_KEY = "public_author_id"
        private const val FEATURE_FLAGS_KEY = "feature_flags"
        private const val ORGANIZATION_OPEN_APP_KEY = "organization_open_app"
        private const val ORGANIZATION_LAST_FETCH_KEY = "organization_last_fetch"
        private const val APP_REQUEST_HEADERS_KEY = "user_agent"
    }
}
