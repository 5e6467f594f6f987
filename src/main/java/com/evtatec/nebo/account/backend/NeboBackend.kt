/*
 * Wraps a Retrofit backend API behind the Backend interface and reports failures as null or
 * Result.failure, logging them rather than throwing. Key-value calls first check the current
 * network state. They use the SharedPreferences as a per-key cache that setValue, getValue and
 * resetCachedValues all share. The app user id is resolved lazily: the locally stored value first,
 * then the server, and finally a new random UUID that is written back once to the server.
 */
package com.evtatec.nebo.account.backend

import android.content.SharedPreferences
import com.evtatec.android.utils.nullableStringPref
import com.evtatec.nebo.account.backend.entity.InAppPurchasePayload
import com.evtatec.nebo.account.backend.entity.InAppPurchaseResponse
import com.evtatec.nebo.account.backend.entity.KeyValue
import com.evtatec.nebo.account.backend.entity.KeyValueParameters
import com.evtatec.nebo.account.backend.entity.NeboAccount
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.sso.model.UserDataProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID

class NeboBackend(
    httpClient: OkHttpClient,
    baseUrl: String,
    private val userDataProvider: UserDataProvider,
    private val sharedPreferences: SharedPreferences,
    private val neboNetworkStateRepository: NeboNetworkStateRepository,
    backendApi: NeboBackendApi? = null,
    val logger: TechnicalLogger? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : Backend {

    private var storedAppUserId: String? by sharedPreferences.nullableStringPref(BACKEND_APP_USER_ID_KEY, null)

    /**
     * An injected API instance takes precedence. Otherwise one is built from baseUrl and
     * httpClient with a Gson converter.
     */
    private val neboBackendApi: NeboBackendApi = backendApi
        ?: Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(NeboBackendApi::class.java)

    /**
     * Without a user it returns null and makes no network call. Any exception from the request is
     * logged and also becomes null.
     */
    override suspend fun getNeboAccount(): NeboAccount? = try {
        if (!userDataProvider.hasUser()) {
            null
        } else {
            neboBackendApi.getUser()
        }
    } catch (e: Exception) {
        logger?.logError(RuntimeException("Failed getting account", e))
        null
    }

    override suspend fun sendPurchase(
        token: String,
        packageName: String,
        productId: String,
    ): InAppPurchaseResponse? = try {
        neboBackendApi.sendPurchase(
            InAppPurchasePayload(token, packageName, productId)
        )
    } catch (e: Exception) {
        logger?.logError(RuntimeException("Failed sending purchase", e))
        null
    }

    override suspend fun flagLegacyPurchase(): InAppPurchaseResponse? = try {
        neboBackendApi.flagLegacyPurchase()
    } catch (e: Exception) {
        logger?.logError(RuntimeException("Failed flagging legacy purchase", e))
        null
    }

    override suspend fun setValue(
        key: String,
        value: String,
        writeOnce: Boolean,
        forceCacheFallback: Boolean,
    ): Result<String> = try {
        // Connectivity is read once from the repository's current state value, without waiting for
        // a change.
        val isConnected = neboNetworkStateRepository.neboNetworkState.value is NeboNetworkState.Connected
        if (!isConnected) {
            if (forceCacheFallback) {
                cache(key, value)
            }
            // This return leaves the function directly and skips the trailing also block. That is
            // why the offline case caches explicitly above and is not logged.
            return Result.failure(IllegalStateException("No internet access"))
        }
        val response =
            neboBackendApi.setValue(mapOf(key to KeyValueParameters(value, writeOnce)))
        // The result is read from the response body map under the same key. A missing body or a
        // missing key gives an empty string.
        val responseValue = response.body()?.get(key).orEmpty()
        // For write-once keys, the value returned by the server is cached, not the value that was
        // submitted.
        if (writeOnce) {
            cache(key, responseValue)
        }
        Result.success(responseValue)
    } catch (t: Throwable) {
        Result.failure(t)
    }.also { result ->
        val throwable = result.exceptionOrNull()
        // Only thrown errors reach here. With forceCacheFallback, the submitted value is cached
        // locally, so later cache reads see it even though the server write failed.
        if (throwable != null) {
            logger?.logError(RuntimeException("Failed setting '$key' value in backend", throwable))
            if (forceCacheFallback) {
                cache(key, value)
            }
        }
    }

    override suspend fun getValue(
        key: String,
        cachePolicy: CachePolicy,
    ): Result<KeyValue> = try {
        val isConnected = neboNetworkStateRepository.neboNetworkState.value is NeboNetworkState.Connected
        // FromCacheIfAvailable always checks the cache first, and FromCacheIfOffline checks it
        // only when disconnected. A missing or blank cached value falls through to the server
        // path.
        if ((!isConnected && cachePolicy == CachePolicy.FromCacheIfOffline)
            || cachePolicy == CachePolicy.FromCacheIfAvailable
        ) {
            val cached = sharedPreferences.getString(key, null)
            if (!cached.isNullOrBlank()) {
                return Result.success(KeyValue(key, cached))
            }
        }
        // A server fetch needs both a user and a connection. If both are missing, the missing
        // connection is the error reported.
        if (!userDataProvider.hasUser() || !isConnected) {
            return Result.failure(
                if (!isConnected) {
                    IllegalStateException("Trying to fetch a value from server without internet")
                } else {
                    IllegalStateException("Trying to fetch a value from server without user")
                }
            )
        }
        val keyValue = neboBackendApi.getValue(key)
        // Only non-blank server values are cached, so a blank reply never overwrites a stored
        // value.
        keyValue.value?.takeIf { it.isNotBlank() }?.let { value ->
            cache(key, value)
        }
        Result.success(keyValue)
    } catch (t: Throwable) {
        // A key unknown to the server is reported as an empty value
        if (t is HttpException && t.code() == 404) {
            Result.success(KeyValue(key, ""))
        } else {
            // Every other failure, including non-404 HTTP errors, is logged and returned as a
            // failure.
            logger?.logError(RuntimeException("Failed getting '$key' value in backend", t))
            Result.failure(t)
        }
    }

    override suspend fun getOrCreateAppUserId(): String? {
        if (storedAppUserId.isNullOrBlank()) {
            // getValue runs with its default cache policy. A null or blank result, including a
            // failed fetch, leads to a new id being generated.
            val backendAppUserId = getValue(BACKEND_APP_USER_ID_KEY).getOrNull()?.value
            storedAppUserId = backendAppUserId.takeUnless { it.isNullOrBlank() }
                ?: UUID.randomUUID().toString().also {
                    // The result of setValue is ignored, so the new id is stored locally even if
                    // sending it to the server fails.
                    setValue(BACKEND_APP_USER_ID_KEY, it, writeOnce = true)
                }
        }
        return storedAppUserId
    }

    override suspend fun getAppUserId(): String? {
        if (storedAppUserId.isNullOrBlank()) {
            // This may store null or blank. Because of the blank check above, the next call then
            // tries again.
            storedAppUserId = getValue(BACKEND_APP_USER_ID_KEY, CachePolicy.FromCacheIfAvailable).getOrNull()?.value
        }
        return storedAppUserId
    }

    override suspend fun resetAppUserId() {
        withContext(ioDispatcher) {
            // Clearing stores an empty string rather than null. Both count as missing in the
            // isNullOrBlank checks, so the next call fetches the id again.
            storedAppUserId = ""
        }
    }

    override suspend fun resetCachedValues(keys: List<String>) = withContext(ioDispatcher) {
        // All keys are removed in one editor, and apply() commits them asynchronously.
        sharedPreferences.edit().apply {
            keys.forEach { remove(it) }
        }.apply()
    }

    private fun cache(key: String, value: String) {
        sharedPreferences.edit().apply {
            putString(key, value)
        }.apply()
    }

    companion object {
        private const val BACKEND_APP_USER_ID_KEY = "app_user_id"
    }
}
