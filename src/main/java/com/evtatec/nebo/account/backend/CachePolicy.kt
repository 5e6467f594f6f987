package com.evtatec.nebo.account.backend

/**
 * Cache policy when you request value from the backend
 */
enum class CachePolicy {
    /**
     * If the device is connected, it will fetch the value from the backend, otherwise it will fetch the value from the cache
     */
    FromCacheIfOffline,

    /**
     * If a cache value is available, it will fetch the value from the cache even if the device is connected, otherwise it will fetch the value from the backend
     */
    FromCacheIfAvailable
}
