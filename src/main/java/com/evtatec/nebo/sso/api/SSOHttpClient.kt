/*
 * Builds two OkHttp clients for SSO traffic: one for authenticated API calls and one for native
 * login. In the API client, an interceptor adds default headers and a bearer token from the shared
 * UserDataProvider. On a 401 to a bearer request, the authenticator refreshes the token through
 * the discovered token endpoint, stores it and retries. The login client adds only the default
 * headers, keeps cookies in memory and does not follow redirects.
 */
package com.evtatec.nebo.sso.api

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.sso.api.auth.SSOAuthApi
import com.evtatec.nebo.sso.api.auth.buildSSOAuthApi
import com.evtatec.nebo.sso.api.discovery.DiscoveryApi
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.sso.util.computeCustomHeaders
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Invocation

/**
 * Factory function for building an [OkHttpClient] with the SSO [Authenticator],
 * logging and authentication [Interceptor]s for authenticated endpoints as well as
 * a collection of default headers added to requests that don't already set them.
 */
@JvmOverloads
fun buildSSOHttpClient(
  userDataProvider: UserDataProvider,
  config: SSOConfiguration,
  appVersion: String,
  ssoAuthApi: SSOAuthApi = buildSSOAuthApi(userDataProvider.appInstanceId, appVersion),
  discoveryApi: DiscoveryApi,
  chuckerInterceptor: ChuckerInterceptor? = null,
  logger: TechnicalLogger? = null,
  customHeaders: Map<String, String> = computeCustomHeaders(
    userDataProvider.appInstanceId,
    appVersion
  )
): OkHttpClient {
  // Shared by all threads that use this client, so concurrent 401s run at most one refresh at a
  // time.
  val refreshLock = Any()
  val auth = Authenticator { _, response ->
    val previousRequest = response.request
    // Only requests that carried a bearer header are retried; any other 401 returns null and
    // OkHttp hands the response back unchanged.
    val unauthorized = previousRequest.header("Authorization")?.startsWith("Bearer") == true
    if (unauthorized) synchronized(refreshLock) {
      val currentAccessToken = userDataProvider.accessToken
      if (currentAccessToken.isNotBlank() &&
        previousRequest.header("Authorization") != "Bearer $currentAccessToken"
      ) {
        // Another thread already stored a new token while this one waited.
        previousRequest.newBuilder()
          .header("Authorization", "Bearer $currentAccessToken")
          .build()
      } else runBlocking {
      // The Authenticator callback is synchronous, so the refresh call is run inside runBlocking
      // on the calling thread, while the lock is still held.
      val newAccessToken = try {
        ssoAuthApi.refreshToken(
          tokenEndpoint = discoveryApi.discoverSSOConfiguration().tokenEndpoint,
          grantType = "refresh_token",
          clientId = config.clientId,
          clientSecret = config.clientSecret,
          refreshToken = userDataProvider.refreshToken
        ).accessToken
      } catch (e: HttpException) {
        val errorMessage = "Token re-negociation failed"
        logger?.logError(RuntimeException(errorMessage, e))
        userDataProvider.refreshToken = ""
        userDataProvider.accessToken = ""
        null
      }
      if (newAccessToken != null) {
        // Stored before returning, so threads waiting on the lock take the fast path above instead
        // of refreshing again.
        userDataProvider.accessToken = newAccessToken
        return@runBlocking previousRequest.newBuilder()
          .header("Authorization", "Bearer $newAccessToken")
          .build()
      } else {
        null
      }
    }
    } else null
  }

  val interceptor = HttpLoggingInterceptor()
  interceptor.level = HttpLoggingInterceptor.Level.NONE

  val apiHeaders = Interceptor { chain ->
    val originalRequest = chain.request()
    val headerBuilder = originalRequest.newBuilder()
    customHeaders.forEach { (name, value) ->
      if (originalRequest.header(name) == null) headerBuilder.addHeader(name, value)
    }
    // Retrofit tags each request with its Invocation, so an interface method marked
    // NoAuthorizationHeader skips the token. A request without that tag gets no annotation and is
    // treated as authenticated.
    val annotation =
      originalRequest
        .tag(Invocation::class.java)
        ?.method()
        ?.getAnnotation(NoAuthorizationHeader::class.java)
    val addAuthorizationHeader = annotation == null
    // Also true when only a refresh token exists; the header is then "Bearer " with an empty
    // token, and the resulting 401 starts a refresh in the authenticator.
    val tokenExists = userDataProvider.accessToken.isNotBlank() ||
        userDataProvider.refreshToken.isNotBlank()
    if (originalRequest.header("Authorization") == null &&
      addAuthorizationHeader &&
      tokenExists
    ) {
      headerBuilder.addHeader(
        "Authorization",
        "Bearer ${userDataProvider.accessToken}"
      )
    }
    chain.proceed(headerBuilder.build())
  }

  // Interceptors run in the order added, so Chucker, added last, sees the headers set by
  // apiHeaders.
  return OkHttpClient.Builder()
    .authenticator(auth)
    .addInterceptor(interceptor)
    .addInterceptor(apiHeaders)
    .readTimeout(60, TimeUnit.SECONDS)
    .apply {
      chuckerInterceptor?.let { addInterceptor(it) }
    }
    .build()
}

/**
 * Factory function for building an [OkHttpClient] to perform native login through SSO.
 *
 * Client ID and Client Secret are not added to the requests.
 */
fun buildNativeLoginHttpClient(
  userData: UserDataProvider,
  appVersion: String,
  chuckerInterceptor: ChuckerInterceptor? = null
): OkHttpClient {
  val interceptor = HttpLoggingInterceptor()
  interceptor.level = HttpLoggingInterceptor.Level.NONE

  val customHeaders = computeCustomHeaders(userData.appInstanceId, appVersion)

  val headerInterceptor = Interceptor { chain ->
    val original = chain.request()
    val builder = original.newBuilder()
    customHeaders.forEach { (name, value) ->
      if (original.header(name) == null) builder.addHeader(name, value)
    }
    val headerRequest = builder.build()
    chain.proceed(headerRequest)
  }

  // Keeps cookies in memory per host; a new cookie replaces any stored one with the same name.
  class CookieManager : CookieJar {
    /**
     * Keyed by exact host, so cookies stored for one host are never offered to a different host,
     * even a subdomain.
     */
    private val cookieStore = mutableMapOf<String, MutableList<Cookie>>()
    override fun saveFromResponse(
      url: HttpUrl,
      cookies: List<Cookie>
    ) {
      synchronized(cookieStore) {
        val host = url.host
        // A new cookie replaces a stored one with the same name. For example, stored [a=1, b=2]
        // plus response [b=3] becomes [a=1, b=3].
        val hostCookies = cookieStore.getOrPut(host) { mutableListOf() }
        for (cookie in cookies) {
          hostCookies.removeAll { it.name == cookie.name }
        }
        hostCookies += cookies
      }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
      synchronized(cookieStore) {
        val host = url.host
        // Drops stored cookies whose domain, path or secure flag do not match this URL.
        return cookieStore[host]?.filter { cookie: Cookie ->
          cookie.matches(url)
        } ?: emptyList()
      }
    }
  }

  return OkHttpClient.Builder()
    .addInterceptor(interceptor)
    .addInterceptor(headerInterceptor)
    .cookieJar(CookieManager())
    .followRedirects(false)
    .apply {
      chuckerInterceptor?.let { addInterceptor(it) }
    }
    .build()
}
