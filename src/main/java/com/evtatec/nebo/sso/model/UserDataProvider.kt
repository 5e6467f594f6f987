/*
 * Keeps the signed-in user's profile, tokens and flags in one SharedPreferences file through
 * property delegates. It offers them as a one-off snapshot (getUserData) and as a Flow that
 * rebuilds the whole snapshot whenever any key in the file changes. The per-field flows derive
 * from that one flow and drop repeated values. Building an instance ensures an app instance ID is
 * stored, taking it from a legacy JSON header map when one exists. logout clears every key,
 * including the instance ID, which only init assigns again.
 */
package com.evtatec.nebo.sso.model

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtatec.android.utils.booleanPref
import com.evtatec.android.utils.longPref
import com.evtatec.android.utils.stringPref
import java.util.UUID
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * uuidGenerator is called only from init, when no instance ID is stored and the legacy map is
 * absent, empty or lacks the ID entry.
 */
class UserDataProvider(
    private val sharedPreferences: SharedPreferences,
    uuidGenerator: () -> String = { UUID.randomUUID().toString() }
) {

    /**
     * Uses the application's private "sso" shared preferences.
     */
    constructor(application: Application) : this(
        application.getSharedPreferences(
            SSO_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )
    )

    // User properties
    var login: String by sharedPreferences.stringPref(LOGIN_KEY, "")

    var mail: String by sharedPreferences.stringPref(EMAIL_KEY, "")

    var firstName: String by sharedPreferences.stringPref(FIRST_NAME_KEY, "")

    var lastName: String by sharedPreferences.stringPref(LAST_NAME_KEY, "")

    var appConnectionKey: String by sharedPreferences.stringPref(APP_CONNECTION_KEY, "")

    var isAccountActivated: Boolean by sharedPreferences.booleanPref(HAS_BEEN_ACTIVATED_KEY, false)

    var isNotesSharingActivated: Boolean by sharedPreferences.booleanPref(SHARE_NOTES_KEY, false)

    var notesSharingRequestDate: Long by sharedPreferences.longPref(SHARE_NOTES_REQUEST_DATE_KEY, 0L)

    var isNewPrivacyAccepted: Boolean by sharedPreferences.booleanPref(NEW_PRIVACY_ACCEPTED_KEY, false)

    var refreshToken: String by sharedPreferences.stringPref(REFRESH_TOKEN_KEY, "")

    var accessToken: String by sharedPreferences.stringPref(TOKEN_KEY, "")

    // Read-only through this class. Here its key is only ever removed, by logout's clear.
    val dropboxToken: String by sharedPreferences.stringPref(DROPBOX_TOKEN_KEY, "")

    var dropboxCredential: String by sharedPreferences.stringPref(DROPBOX_CREDENTIAL_KEY, "")

    var gDriveAuthCode: String by sharedPreferences.stringPref(GDRIVE_AUTH_CODE_KEY, "")

    var publicAuthorId: String by sharedPreferences.stringPref(PUBLIC_AUTHOR_ID_KEY, "")

    var isInstrumentedFeatureActivated: Boolean by sharedPreferences.booleanPref(INSTRUMENTED_FEATURE_ACTIVATED_KEY, false)

    var organizationLastFetch: Long by sharedPreferences.longPref(ORGANIZATION_LAST_FETCH_KEY, 0L)

    var appInstanceId: String by sharedPreferences.stringPref(APP_INSTANCE_ID_KEY, "")
        private set // To ensure only the UserDataProvider can assign a new ID

    // Read straight from preferences rather than through a delegate, but it lives in the same
    // file, so changing it still triggers userDataFlow's listener.
    fun hasOrganizationOpenApp(): Boolean {
        return sharedPreferences.getBoolean(ORGANIZATION_OPEN_APP_KEY, false)
    }

    fun saveOrganizationOpenApp(openApp: Boolean) {
        sharedPreferences.edit {
            putBoolean(ORGANIZATION_OPEN_APP_KEY, openApp)
        }
    }

    // Any stored login, even a single space, counts as a user. After logout the login reads back
    // as "" and this returns false.
    fun hasUser(): Boolean {
        return login.isNotEmpty()
    }

    // Wipes every key in the file, not just user fields, so appInstanceId also reads "" until a
    // new instance runs init.
    fun logout() {
        sharedPreferences.edit {
            clear()
        }
    }

    // Each getter reads preferences separately at call time. Arguments are positional, so their
    // order must match the UserData constructor.
    fun getUserData(): UserData {
        return UserData(
            login,
            mail,
            firstName,
            lastName,
            appConnectionKey,
            isAccountActivated,
            isNotesSharingActivated,
            notesSharingRequestDate,
            isNewPrivacyAccepted,
            refreshToken,
            accessToken,
            dropboxToken,
            dropboxCredential,
            gDriveAuthCode,
            publicAuthorId,
            isInstrumentedFeatureActivated,
            organizationLastFetch,
            appInstanceId,
            hasOrganizationOpenApp()
        )
    }

    // Every collector registers its own listener. The listener fires once per changed key, so an
    // edit that writes three keys sends three full snapshots. conflate keeps only the newest one
    // for a slow collector. onStart gives each collector the current state before any change
    // happens.
    val userDataFlow: Flow<UserData> = callbackFlow {
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                trySend(getUserData())
            }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // Keeps the producer alive until the collector cancels, then unregisters the listener.
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart { emit(getUserData()) }
        .conflate()

    // distinctUntilChanged stops unrelated edits from re-emitting here. For example, changing mail
    // gives a new snapshot but the same login, so loginFlow stays quiet.
    val loginFlow = userDataFlow.map { it.login }.distinctUntilChanged()
    val mailFlow = userDataFlow.map { it.mail }.distinctUntilChanged()

    val accessTokenFlow = userDataFlow.map { it.accessToken }.distinctUntilChanged()
    val isAccountActivatedFlow = userDataFlow.map { it.isAccountActivated }.distinctUntilChanged()
    val hasUserFlow = userDataFlow.map { it.hasUser }.distinctUntilChanged()

    val isNotesSharingActivatedFlow = userDataFlow.map { it.isNotesSharingActivated }.distinctUntilChanged()
    val isNewPrivacyAcceptedFlow = userDataFlow.map { it.isNewPrivacyAccepted }.distinctUntilChanged()

    // Runs after the property delegates above are set up, because it is declared after them.
    init {
        if (appInstanceId.isBlank()) {
            // Reuse the instance ID from the legacy request headers if present, otherwise generate a new one
            val deprecatedAppRequestHeaders = sharedPreferences.getString(LEGACY_DEPRECATED_APP_REQUEST_HEADERS_KEY, null)

            // Example: if "user_agent" holds {"Nebo-Instance-Id":"abc"}, appInstanceId becomes
            // "abc". A null or empty stored value gets a fresh UUID instead.
            appInstanceId = if (deprecatedAppRequestHeaders.isNullOrEmpty()) {
                uuidGenerator()
            } else {
                // The legacy key is removed before parsing, so the migration is attempted only
                // once.
                sharedPreferences.edit {
                    remove(LEGACY_DEPRECATED_APP_REQUEST_HEADERS_KEY)
                }

                val headers: Map<String, String> =
                    Gson().fromJson(
                        deprecatedAppRequestHeaders,
                        object : TypeToken<Map<String, String>>() {}.type
                    )

                // A map without that entry falls back to a generated ID.
                headers["Nebo-Instance-Id"] ?: uuidGenerator()
            }
        }
    }

    interface Provider {
        fun provideUserData(): UserDataProvider
    }

    companion object {
        /**
         * Used only by the secondary constructor; all keys below live in this one file.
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
        private const val INSTRUMENTED_FEATURE_ACTIVATED_KEY = "instrumented_feature_activated"
        private const val ORGANIZATION_LAST_FETCH_KEY = "organization_last_fetch"
        private const val ORGANIZATION_OPEN_APP_KEY = "organization_open_app"
        private const val APP_INSTANCE_ID_KEY = "app_instance_id"

        /**
         * Read only in init and deleted there on first use.
         */
        @Deprecated(message = "Use SSOManager to retrieve the Http headers and APP_INSTANCE_ID_KEY to just retrieve the app instance ID instead")
        private const val LEGACY_DEPRECATED_APP_REQUEST_HEADERS_KEY = "user_agent" // stored in shared preferences as a JSON map
    }
}
