/*
 * Contract for the account backend: it reports purchases, reads and writes string values by key,
 * fetches the account and manages an app user id. getValue defaults to
 * CachePolicy.FromCacheIfOffline, so a caller that passes no policy gets the cached value while
 * the device is offline.
 */
package com.evtatec.nebo.account.backend

import com.evtatec.nebo.account.backend.entity.InAppPurchaseResponse
import com.evtatec.nebo.account.backend.entity.KeyValue
import com.evtatec.nebo.account.backend.entity.NeboAccount

interface Backend {
    suspend fun flagLegacyPurchase(): InAppPurchaseResponse?
    suspend fun sendPurchase(token: String, packageName: String, productId: String): InAppPurchaseResponse?
    suspend fun setValue(
        key: String,
        value: String,
        writeOnce: Boolean = false,
        forceCacheFallback: Boolean = false
    ): Result<String>

    suspend fun getValue(
        key: String,
        cachePolicy: CachePolicy = CachePolicy.FromCacheIfOffline
    ): Result<KeyValue>

    suspend fun resetCachedValues(keys: List<String>)
    suspend fun getNeboAccount(): NeboAccount?

    suspend fun getOrCreateAppUserId(): String?
    suspend fun resetAppUserId()
    suspend fun getAppUserId(): String?
    interface Provider {
        // The Backend is nullable, so callers must handle the case where none is provided.
        fun provideBackend(): Backend?
    }
}
