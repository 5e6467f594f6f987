/*
 * Keeps one timestamp per page in a Preferences DataStore, keyed by "dc_" followed by the page
 * UUID. Reads take the first emitted snapshot of the data and fall back to 0 when the page has no
 * stored value. Writes set that single key inside one edit call. Provider lets other components
 * hand out the shared instance.
 */
package com.evtatec.nebo.datacollect

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first

/*
 * Stores the last collect date for each page in DataStore
 */
class NeboDataCollectDateStore(private val dataStore: DataStore<Preferences>) {

    suspend fun getLastCollectDate(pageUuid: String): Long {
        val preferencesKey = longPreferencesKey("$DATA_COLLECT_DATE_PREFIX$pageUuid")
        val preferences : Preferences = dataStore.data.first()
        // A page that was never written reads as 0L, the same as a page stored with timestamp 0.
        return preferences[preferencesKey] ?: 0L
    }

    suspend fun setLastCollectDate(pageUuid: String, timestamp: Long) {
        dataStore.edit { preferences ->
            preferences[longPreferencesKey("$DATA_COLLECT_DATE_PREFIX$pageUuid")] = timestamp
        }
    }

    companion object {
        private const val DATA_COLLECT_DATE_PREFIX = "dc_"
    }

    interface Provider {
        fun provideDataCollectDateStore(): NeboDataCollectDateStore
    }
}
