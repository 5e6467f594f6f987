/*
 * Drives an OAuth authorization-code login with PKCE against an SSO server and keeps the resulting
 * tokens and account fields in the UserDataProvider. buildAuthorizeUrl creates a fresh code
 * verifier and stores it in currentCodeVerifier. Login or the native Google flow later sends that
 * verifier with the returned code, so this same instance must build the URL before the code is
 * exchanged. Endpoints come from a discovery call that is fetched once and cached. After tokens
 * are stored and the account is fetched, login listeners are notified under a lock on this
 * instance.
 */
package com.evtatec.nebo.sso.api

import android.net.Uri
import android.util.Base64
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.sso.api.ISSOManager.OnAccountReceivedListener
import com.evtatec.nebo.sso.api.ISSOManager.OnLoginListener
import com.evtatec.nebo.sso.api.ISSOManager.OnProviderTokenSaved
import com.evtatec.nebo.sso.api.ISSOManager.OnResendEmailListener
import com.evtatec.nebo.sso.api.ISSOManager.OnShareSavedListener
import com.evtatec.nebo.sso.api.auth.SSOAuthApi
import com.evtatec.nebo.sso.api.auth.AccessTokenResponse
import com.evtatec.nebo.sso.api.auth.buildSSOAuthApi
import com.evtatec.nebo.sso.api.discovery.DiscoveredSSOConfiguration
import com.evtatec.nebo.sso.api.discovery.DiscoveryApi
import com.evtatec.nebo.sso.api.entity.DropboxCredentialPayload
import com.evtatec.nebo.sso.api.entity.GDriveAuthCodePayload
import com.evtatec.nebo.sso.api.entity.ShareNotesPayload
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.sso.util.computeCustomHeaders
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The default scope runs on the main dispatcher with a SupervisorJob, so a failure in one launched
 * request does not cancel the others. When nativeLoginHttpClient is null, native Google login is
 * unavailable.
 */
class SSOManager(
    internal val userDataProvider: UserDataProvider,
    internal val config: SSOConfiguration,
    internal val appVersion: String,
    private val discoveryApi: DiscoveryApi,
    private val ssoAuthApi: SSOAuthApi = buildSSOAuthApi(userDataProvider.appInstanceId, appVersion),
    httpClient: OkHttpClient,
    nativeLoginHttpClient: OkHttpClient? = null,
    private val logger: TechnicalLogger? = null,
    private val onLoginAnalyticsEvent: (origin: String, method: String) -> Unit = { _, _ -> },
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) : ISSOManager {

    companion object {
        /**
         * Sent URL-encoded in the authorize URL and as given in the token request; the code
         * exchange needs the same redirect value in both.
         */
        const val REDIRECT_URI = "myscriptnotes://myscript.app/"
        private const val TAG = "SSOManager"
    }

    /**
     * SSO API configuration obtained from the discovery API.
     */
    private var discoveredSSOConfiguration: DiscoveredSSOConfiguration? = null

    // Empty until buildAuthorizeUrl runs, and each call replaces it, so only the verifier from the
    // latest URL matches a returned code.
    private var currentCodeVerifier: String = ""

    // Built once at construction from config.baseUrl and the supplied client; serves the account,
    // sharing, email and storage-linking calls.
    internal val ssoApi: SSOApi = Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)
        .build()
        .create(SSOApi::class.java)

    // Null when no native-login client was passed, which makes startNativeLoginWithGoogle return
    // false at once.
    private val nativeLoginApi: NativeLoginApi? = nativeLoginHttpClient?.let {
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(it)
            .build()
            .create(NativeLoginApi::class.java)
    }

    // Computed once from the instance id and app version, then returned unchanged by
    // getCustomHeaders.
    private val customHeaders: Map<String, String> =
        computeCustomHeaders(userDataProvider.appInstanceId, appVersion)

    private val loginListeners: MutableList<OnLoginListener> = mutableListOf()

    // Each call makes a new verifier, so a pending login started from an earlier URL can no longer
    // be completed. Only redirect_uri is URL-encoded, since the challenge is already URL-safe
    // Base64. The first call may trigger the discovery request to get the endpoint.
    override suspend fun buildAuthorizeUrl(): String {
        val codeVerifier = generateCodeVerifier()
        val codeChallenge = getCodeChallenge(codeVerifier)

        val params: Map<String, String> = mapOf(
            Pair("client_id", config.clientId),
            Pair("redirect_uri", URLEncoder.encode(REDIRECT_URI, Charsets.UTF_8.name())),
            Pair("scope", "openid"),
            Pair("response_type", "code"),
            Pair("code_challenge", codeChallenge),
            Pair("code_challenge_method", "S256"),
        )

        // Joins entries in the map's insertion order, giving
        // client_id=…&redirect_uri=…&scope=openid&response_type=code&code_challenge=…&code_challenge_method=S256.
        val paramsString = params.map { "${it.key}=${it.value}" }.joinToString("&")
        return "${getAuthorizeEndpoint()}?$paramsString"
    }

    private fun generateCodeVerifier(): String {
        val secureRandom = SecureRandom()
        // 64 random bytes encode to 86 unpadded URL-safe Base64 characters, inside the 43 to 128
        // characters PKCE allows for a verifier.
        val bytes = ByteArray(64)
        secureRandom.nextBytes(bytes)
        val sha = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        currentCodeVerifier = sha
        return sha
    }

    // S256 challenge: the 32-byte SHA-256 of the verifier's UTF-8 bytes, encoded as 43 unpadded
    // URL-safe Base64 characters.
    private fun getCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toByteArray(Charsets.UTF_8)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes, 0, bytes.size)
        val sha256 = messageDigest.digest()
        return Base64.encodeToString(sha256, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    override fun getCustomHeaders(): Map<String, String> = customHeaders

    // Uses whatever appConnectionKey the provider holds at call time, a value that fetchAccount
    // refreshes from the account.
    override fun getPrivacyPolicyUpdateUrl(): String =
        "${config.baseUrl}/nebo/privacy-policy/update?app_connection_key=${userDataProvider.appConnectionKey}"

    override fun getPrivacyPolicyAcceptedUrl(): String =
        "${config.baseUrl}/nebo/privacy-policy/accepted"

    override fun getPrivacyPolicyRejectedUrl(): String =
        "${config.baseUrl}/nebo/privacy-policy/rejected"

    @Deprecated("Use suspendable function getAccount instead")
    override fun getAccountAsync(listener: OnAccountReceivedListener?) {
        // Runs on the manager's scope, so the listener is called from that scope's dispatcher,
        // which is the main one by default.
        coroutineScope.launch { fetchAccount(listener) }
    }

    // Copies account fields into the provider. Null names and author id become empty strings, and
    // null consent becomes false. onAccountReceived is called only after every field is written.
    override suspend fun fetchAccount(listener: OnAccountReceivedListener?) {
        try {
            val account = ssoApi.getAccount()
            userDataProvider.login = account.login
            userDataProvider.mail = account.email
            userDataProvider.firstName = account.firstName ?: ""
            userDataProvider.lastName = account.lastName ?: ""
            userDataProvider.appConnectionKey = account.appConnectionKey
            userDataProvider.isAccountActivated = account.isActivated
            userDataProvider.isNotesSharingActivated = account.isSharedWithMyScript()
            userDataProvider.isNewPrivacyAccepted = account.isExplicitConsentTermsPrivacy ?: false
            userDataProvider.publicAuthorId = account.publicAuthorId ?: ""
            userDataProvider.isInstrumentedFeatureActivated = account.isInstrumentedFeatureActivated()
            listener?.onAccountReceived()
        } catch (e: HttpException) {
            // notify token on failure only if the code is 401(Unauthorized) or 403(forbidden)
            if ((e.code() == 401 ||
                        e.code() == 403)
            ) {
                // Other HTTP status codes fall through with no callback and no log entry. Non-HTTP
                // errors are only logged, so the listener hears nothing in those cases.
                listener?.onTokenInvalid()
            }
        } catch (e: Exception) {
            logger?.logError(RuntimeException("Failed fetching account", e))
        }
    }

    /**
     * Fetches SSO API configuration from the discovery API to init discoveredSSOConfiguration property.
     * On failure the exception is logged and a default configuration is used.
     */
    private suspend fun getOrFetchSSOConfiguration(): DiscoveredSSOConfiguration {
        // The result is cached even when it is the fallback from a failed discovery, so discovery
        // is not retried for the lifetime of this instance.
        if (discoveredSSOConfiguration == null) {
            discoveredSSOConfiguration = withContext(Dispatchers.Default) {
                try {
                    discoveryApi.discoverSSOConfiguration()
                } catch (e: Exception) {
                    logger?.logError(RuntimeException("Failed api discovery", e))
                    DiscoveredSSOConfiguration()
                }
            }
        }
        return requireNotNull(discoveredSSOConfiguration)
    }

    private suspend fun getAuthorizeEndpoint(): String = getOrFetchSSOConfiguration().authorizationEndpoint

    private suspend fun getTokenEndpoint(): String = getOrFetchSSOConfiguration().tokenEndpoint

    override suspend fun getLogoutEndpoint(): String = getOrFetchSSOConfiguration().logoutEndpoint

    private suspend fun getToken(code: String, codeVerifier: String): AccessTokenResponse {
        // Any failure, including an unreachable token endpoint, is logged when it is an Exception
        // and replaced by a default-constructed AccessTokenResponse. Callers therefore still go on
        // to store its tokens and fetch the account.
        return runCatching {
            ssoAuthApi.getToken(
                getTokenEndpoint(),
                config.clientId,
                "authorization_code",
                config.clientSecret,
                REDIRECT_URI,
                code,
                codeVerifier
            )
        }.getOrElse {
            (it as? Exception)?.let { e -> logger?.logError(e) }
            AccessTokenResponse()
        }
    }

    // Overwrites both tokens together. Both login paths call this before fetchAccount, so the
    // account request runs after the new tokens are in place.
    private fun storeTokens(accessToken: String, refreshToken: String) {
        userDataProvider.accessToken = accessToken
        userDataProvider.refreshToken = refreshToken
    }

    override fun addLoginListener(listener: OnLoginListener) {
        // Guarded by the same lock that login and logout hold while iterating, so registration
        // never overlaps a notification from another thread.
        synchronized(this) {
            loginListeners.add(listener)
        }
    }

    override fun removeLoginListener(listener: OnLoginListener) {
        synchronized(this) {
            loginListeners.remove(listener)
        }
    }

    override fun reSendEmail(listener: OnResendEmailListener?) {
        // Reports true only when the call returns without throwing; any exception, HTTP or not,
        // becomes false.
        coroutineScope.launch {
            try {
                ssoApi.reSendEmail()
                listener?.onResult(true)
            } catch (ex: Exception) {
                listener?.onResult(false)
            }
        }
    }

    override fun saveShareMyNotesSetting(shareWithMyScript: Boolean, listener: OnShareSavedListener?) {
        coroutineScope.launch {
            // Reads the login when the coroutine starts, so the payload depends on fetchAccount
            // having filled it in.
            val payload = ShareNotesPayload(userDataProvider.login, shareWithMyScript)
            try {
                val isSharedWithMyScriptUpdated = withContext(Dispatchers.IO) {
                    saveShareMyNotesSetting(payload)
                }
                // Succeeds only when the value returned by the payload overload equals the
                // requested setting; a mismatch is reported as false even though the call
                // completed.
                listener?.onShareSaved(isSharedWithMyScriptUpdated == shareWithMyScript)
            } catch (ex: Exception) {
                listener?.onShareSaved(false)
            }
        }
    }

    override fun saveDropboxCredential(clientId: String, refreshToken: String, listener: OnProviderTokenSaved?) {
        // When note sharing is off, nothing is sent and success is reported at once, on the
        // calling thread rather than on the scope.
        if (!userDataProvider.isNotesSharingActivated) {
            listener?.onProviderTokenSaved(true)
            return
        }
        coroutineScope.launch {
            val saved = try {
                ssoApi.linkDropboxAccount(DropboxCredentialPayload(refreshToken, clientId))
                true
            } catch (ex: Exception) {
                false
            }
            listener?.onProviderTokenSaved(saved)
        }
    }

    override fun saveGDriveAuthToken(authToken: String, listener: OnProviderTokenSaved?) {
        // Same gate as the Dropbox case: with sharing off, the token is not sent and true is
        // reported synchronously.
        if (!userDataProvider.isNotesSharingActivated) {
            listener?.onProviderTokenSaved(true)
            return
        }
        coroutineScope.launch {
            val saved = try {
                ssoApi.linkGDriveAccount(GDriveAuthCodePayload(authToken))
                true
            } catch (ex: Exception) {
                false
            }
            listener?.onProviderTokenSaved(saved)
        }
    }

    override suspend fun login(code: String, origin: String?) {
        withContext(Dispatchers.IO) {
            // Relies on the verifier left by the latest buildAuthorizeUrl; if none was built, the
            // empty string is sent.
            val accessTokenResponse = getToken(code, currentCodeVerifier)
            storeTokens(accessTokenResponse.accessToken, accessTokenResponse.refreshToken)
            fetchAccount()
        }
        // Analytics fires only for a non-null origin, and only after tokens and account are
        // handled, even when the token exchange fell back to a default response.
        origin?.let { onLoginAnalyticsEvent(it, "web") }
        synchronized(this) {
            // Listeners run on the caller's dispatcher while the lock on this instance is held.
            loginListeners.forEach { listener -> listener.onLogin() }
        }
    }

    override suspend fun logout() {
        withContext(Dispatchers.IO) {
            // Clearing the provider runs on the IO dispatcher, and listeners get onLogout only
            // after it returns.
            userDataProvider.logout()
        }
        synchronized(this) {
            loginListeners.forEach { listener -> listener.onLogout() }
        }
    }

    // Returns false without any network call when no native client exists, and returns false when
    // the ID token is rejected. Analytics with method native_google is sent only when the whole
    // flow succeeds.
    override suspend fun startNativeLoginWithGoogle(googleIdToken: String, origin: String?): Boolean {
        val api = nativeLoginApi
        if (api == null) {
            log("native login API not configured")
            return false
        }

        log("starting native login")

        if (!sendGoogleIdToken(api, googleIdToken)) {
            log("aborting, sendGoogleIdToken failed")
            return false
        }

        val success = startNativeLoginFlow(api)
        if (success) origin?.let { onLoginAnalyticsEvent(it, "native_google") }
        return success
    }

    /**
     * Sends the Google ID token to the backend and returns whether it was accepted.
     * Failures are logged.
     */
    private suspend fun sendGoogleIdToken(api: NativeLoginApi, idToken: String): Boolean =
        runCatching {
            // Delegates to the two-argument overload on IO; any throwable, not only HTTP errors,
            // is turned into false.
            withContext(Dispatchers.IO) {
                sendGoogleIdToken(idToken, api)
            }
        }.fold(
            onSuccess = {
                log("id token accepted (200)")
                true
            },
            onFailure = {
                val httpCode = (it as? HttpException)?.code()
                val errorBody = it.message
                log("send id token failed (HTTP $httpCode): $errorBody")
                logger?.logError(IllegalStateException("native_login: send id token failed: $it"))
                false
            }
        )

    /**
     * Calls /authorize with response_type=code, reads the authorization code from the
     * Location header of the redirect, then exchanges the code for tokens and logs in.
     */
    private suspend fun startNativeLoginFlow(api: NativeLoginApi): Boolean =
        runCatching {
            // Building the URL replaces currentCodeVerifier, and the exchange below reads it back,
            // so the verifier sent matches this request's challenge.
            val authorizeUrl = buildAuthorizeUrl()
            log("GET /authorize")
            val response = withContext(Dispatchers.IO) {
                authorizeNativeLogin(api, authorizeUrl)
            }
            log("authorize response HTTP ${response.code()}")
            // The code is read from the redirect's Location header. This only works if the
            // response returned here is the redirect itself rather than the page it points to.
            val location = response.headers()["Location"]
                ?: error("No Location header in authorize response (HTTP ${response.code()})")
            // A missing header or a missing code parameter throws through error, which the
            // surrounding runCatching turns into a logged failure and false.
            val code = Uri.parse(location).getQueryParameter("code")
                ?: error("No authorization code in redirect URI: $location")
            log("authorize succeeded, exchanging code for tokens")
            exchangeCodeAndLogin(code, currentCodeVerifier)
            log("login complete")
        }.fold(
            onSuccess = { true },
            onFailure = {
                log("FAILED: ${it.message}")
                logger?.logError(Exception("native_login: failed: ${it.message}", it))
                false
            }
        )

    // Same steps as login but without the analytics event, which the native caller sends itself.
    // getToken absorbs token failures and fetchAccount catches its own, so neither makes this
    // throw.
    private suspend fun exchangeCodeAndLogin(code: String, codeVerifier: String) {
        withContext(Dispatchers.IO) {
            val accessTokenResponse = getToken(code, codeVerifier)
            storeTokens(accessTokenResponse.accessToken, accessTokenResponse.refreshToken)
            fetchAccount()
        }
        synchronized(this) {
            loginListeners.forEach { it.onLogin() }
        }
    }

    // Diagnostic messages are discarded.
    internal fun log(message: String) {}
}
