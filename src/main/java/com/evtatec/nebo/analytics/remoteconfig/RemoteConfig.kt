/*
 * Typed key lookups with caller-supplied defaults, plus a single-method provider that supplies an
 * implementation.
 */
package com.evtatec.nebo.analytics.remoteconfig

interface RemoteConfig {

    fun interface Provider {
        fun provideRemoteConfig(): RemoteConfig
    }

    fun getString(key: String, default: String = ""): String
    fun getBoolean(key: String, default: Boolean = false): Boolean
}
