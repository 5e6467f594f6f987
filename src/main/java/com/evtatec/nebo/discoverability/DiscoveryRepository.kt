/*
 * Stores per-feature discovery flags in a Preferences DataStore, using two boolean keys per
 * feature: one marks the feature as discovered and one marks its prerequisite as met. Reads use
 * the first snapshot from the data flow. Writes go through atomic edit transactions.
 */
package com.evtatec.nebo.discoverability

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull

class DiscoveryRepository(private val discoveryDataStore: DataStore<Preferences>) : IDiscoveryRepository {

    interface Provider {
        fun provideDiscoveryRepository(): DiscoveryRepository
    }

    override suspend fun isDiscovered(feature: IDiscoverableFeature): Boolean {
        // If the flow emits nothing or the key is missing, the result is false, so a feature that
        // was never recorded counts as undiscovered.
        return discoveryDataStore.data.firstOrNull()?.let {
            it[booleanPreferencesKey(feature.discoveryKey)]
        } ?: false
    }

    override suspend fun discover(feature: IDiscoverableFeature) {
        discoveryDataStore.edit {
            it[booleanPreferencesKey(feature.discoveryKey)] = true
        }
    }

    override suspend fun isDiscoverable(feature: IDiscoverableFeature, defaultValue: Boolean): Boolean {
        // Unlike isDiscovered, a missing prerequisite key returns the caller's defaultValue
        // instead of false.
        return discoveryDataStore.data.firstOrNull()?.let {
            it[booleanPreferencesKey(feature.prerequisiteKey)]
        } ?: defaultValue
    }

    override suspend fun setDiscoverable(feature: IDiscoverableFeature) {
        discoveryDataStore.edit {
            it[booleanPreferencesKey(feature.prerequisiteKey)] = true
        }
    }

    override suspend fun clear() {
        // This removes every key in this DataStore, including both flags for all features.
        discoveryDataStore.edit {
            it.clear()
        }
    }

}
